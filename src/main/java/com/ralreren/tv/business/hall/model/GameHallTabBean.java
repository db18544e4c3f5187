package com.ralreren.tv.business.hall.model;

import java.io.Serializable;

/**
 * 赛事单TAB实体 控制星期与日期
 */
public class GameHallTabBean implements Serializable {
    /**
     * Plain serializable tab data for one day of the schedule, with public fields read directly.
     */
    public int week;// 星期
    public String date; // 日期
    public int gameCount;//　赛事個數


}
