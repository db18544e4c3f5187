/*
 * One hour mark on a time axis; it holds the hour and gives its AM/PM label, a background color
 * and a twelve-hour display value.
 */
package com.ralreren.tv.business.hall.model;

import android.content.Context;

import com.ralreren.tv.R;

import java.io.Serializable;

/**
 * 时间轴实体
 */
public class TimeAxisModel implements Serializable{
    public int hour;//小时
    public int color;//bar的颜色

    public TimeAxisModel(int hour){
        this.hour = hour;
    }

    /**
     * 转换24小时值 AM PM
     */
    public String getTimePoint(){
        String timePoint = "";
        // Only hours 0 and 12 get a label; every other hour returns an empty string.
        switch (hour){
            case 0:
                timePoint = "AM";
                break;
            case 12:
                timePoint = "PM";
                break;
        }
        return timePoint;
    }

    public int getColor(Context context){
        int bgColor;
        // Hours 6 to 16 inclusive use orange_1; all other values, including out-of-range ones, use
        // blue_1.
        if(hour >= 0 && hour < 6){
            bgColor = context.getResources().getColor(R.color.blue_1);
        }else if(hour >= 6 && hour <= 16){
            bgColor = context.getResources().getColor(R.color.orange_1);
        }else{
            bgColor = context.getResources().getColor(R.color.blue_1);
        }
        return bgColor;
    }

    /**
     * 获取小时格式值
     */
    public String getHourFormatValue(){
        // Only hours above 12 are shifted: 13 gives "1", while 12 stays "12" and 0 stays "0".
        String value = hour > 12 ? String.valueOf(hour - 12) : hour + ""; //格式化数值
        return value;
    }

    public int getHour(){
        return hour;
    }

}
