/*
 * Renders one row per OlympicScheduleTableEntity: start time, a live badge, the event name, a
 * discipline icon, and either a China-participation mark or counts of gold, silver and bronze
 * medals. getView looks up each child view directly on every bind, with no holder. All four marker
 * views are hidden first, then shown according to the entity's flags and medal list.
 */
package com.ralreren.tv.business.channel.adapter.olympic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.model.OlympicScheduleTableEntity;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;

import java.util.List;

public class OlympicScheduleTableChildrenViewAdapter extends BaseAdapter {
    private static final String TAG = "HallAdapter";
    /**
     * Read on every call to getCount and getView, so a caller that changes this list must notify
     * the adapter.
     */
    List<OlympicScheduleTableEntity> data;


    public OlympicScheduleTableChildrenViewAdapter(List<OlympicScheduleTableEntity> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the entity; code that needs the entity must index into
        // the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View baseView = null;
        if (convertView == null) {
            // Inflated from the application context with no parent, so the parent applies no
            // layout parameters from the row XML's root.
            baseView = View.inflate(RalreRenApplication.getApplication(),
                    R.layout.ralreren_view_olympic_schedule_table_item, null);
        } else {
            baseView = convertView;
        }

        ScaleTextView tv_time = (ScaleTextView) baseView.findViewById(R.id.tv_olympic_schedule_table_item_time);
        ScaleTextView tv_status = (ScaleTextView) baseView.findViewById(R.id.tv_olympic_schedule_table_item_status);
        ScaleTextView tv_race_name = (ScaleTextView) baseView.findViewById(R.id.tv_olympic_schedule_table_item_race_name);
        ScaleTextView tv_gold = (ScaleTextView) baseView.findViewById(R.id.tv_olympic_schedule_table_item_gold);
        ScaleTextView tv_silver = (ScaleTextView) baseView.findViewById(R.id.tv_olympic_schedule_table_item_silver);
        ScaleTextView tv_bronze = (ScaleTextView) baseView.findViewById(R.id.tv_olympic_schedule_table_item_bronze);
        ScaleTextView tv_zhongguo = (ScaleTextView) baseView.findViewById(R.id.tv_olympic_schedule_table_item_china_join);
        ScaleImageView iv = (ScaleImageView) baseView.findViewById(R.id.iv_olympic_schedule_table_item_discipline_icon);

        OlympicScheduleTableEntity entity = data.get(position);
        if (entity != null) {
            // startTime is converted to a string and formatted as month-day hour:minute.
            tv_time.setText(TimeFormatUtil.getTimeFormat("" + entity.startTime, "MM-dd HH:mm"));
            if (entity.isLive == 1) {
//                直播状态 1表示直播中 0表示未直播
                tv_status.setVisibility(View.VISIBLE);
            } else {
                tv_status.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(entity.name)) {
                // When the name starts with the localized word from the resource, its first four
                // characters are dropped. The entity itself is changed, so later binds of the same
                // entity see the shortened name.
                if (entity.name.startsWith(RalreRenApplication.getApplication().getString(R.string.ralreren_olympic_schedule_table_olympic_word))) {
                    entity.name = entity.name.substring(4, entity.name.length());
                }
                tv_race_name.setText(entity.name);
            }

            // An empty URL leaves the icon view unchanged.
            if (!TextUtils.isEmpty(entity.disciplineUrl)) {
                ImageUtil.loadImageDefault(parent.getContext(), entity.disciplineUrl, iv);
            }

            // Every marker starts hidden so a recycled row keeps nothing from its previous entity.
            tv_zhongguo.setVisibility(View.GONE);
            tv_gold.setVisibility(View.GONE);
            tv_silver.setVisibility(View.GONE);
            tv_bronze.setVisibility(View.GONE);

//            1表示有中国 0表示没有中国
            if (entity.hasChinaFlag == 1 && CollectionUtils.size(entity.medalList) <= 0) {
                tv_zhongguo.setVisibility(View.VISIBLE);
                tv_gold.setVisibility(View.GONE);
                tv_silver.setVisibility(View.GONE);
                tv_bronze.setVisibility(View.GONE);
            }

//            0表示金牌，1表示银牌，2表示铜牌
            if (CollectionUtils.size(entity.medalList) > 0) {
//                有奖牌时不显示中国参赛标记
                tv_zhongguo.setVisibility(View.GONE);
                // Codes other than 0, 1 and 2 are not counted. A medal list holding only such
                // codes matches none of the branches below, so every marker stays hidden.
                int gNum = 0;
                int sNum = 0;
                int bNum = 0;
                for (int i = 0; i < entity.medalList.size(); i++) {
                    if (entity.medalList.get(i) == 0) {
                        gNum++;
                    } else if (entity.medalList.get(i) == 1) {
                        sNum++;
                    } else if (entity.medalList.get(i) == 2) {
                        bNum++;
                    }
                }

                // Each of the seven non-empty combinations of counts shows just those badges, each
                // labelled "X" plus its count. For a list of 0, 0, 2 the gold badge reads X2 and
                // the bronze badge X1.
                if (gNum > 0 && sNum == 0 && bNum == 0) {
                    tv_gold.setVisibility(View.VISIBLE);
                    tv_gold.setText("X" + gNum);
                    tv_silver.setVisibility(View.GONE);
                    tv_bronze.setVisibility(View.GONE);
                    tv_zhongguo.setVisibility(View.GONE);
                } else if (gNum == 0 && sNum > 0 && bNum == 0) {
                    tv_gold.setVisibility(View.GONE);
                    tv_silver.setVisibility(View.VISIBLE);
                    tv_silver.setText("X" + sNum);
                    tv_bronze.setVisibility(View.GONE);
                    tv_zhongguo.setVisibility(View.GONE);
                } else if (gNum == 0 && sNum == 0 && bNum > 0) {
                    tv_gold.setVisibility(View.GONE);
                    tv_silver.setVisibility(View.GONE);
                    tv_bronze.setVisibility(View.VISIBLE);
                    tv_bronze.setText("X" + bNum);
                    tv_zhongguo.setVisibility(View.GONE);
                } else if (gNum > 0 && sNum > 0 && bNum == 0) {
                    tv_gold.setVisibility(View.VISIBLE);
                    tv_silver.setVisibility(View.VISIBLE);
                    tv_gold.setText("X" + gNum);
                    tv_silver.setText("X" + sNum);
                    tv_bronze.setVisibility(View.GONE);
                    tv_zhongguo.setVisibility(View.GONE);
                } else if (gNum > 0 && sNum == 0 && bNum > 0) {
                    tv_gold.setVisibility(View.VISIBLE);
                    tv_silver.setVisibility(View.GONE);
                    tv_bronze.setVisibility(View.VISIBLE);
                    tv_gold.setText("X" + gNum);
                    tv_bronze.setText("X" + bNum);
                    tv_zhongguo.setVisibility(View.GONE);
                } else if (gNum == 0 && sNum > 0 && bNum > 0) {
                    tv_gold.setVisibility(View.GONE);
                    tv_silver.setVisibility(View.VISIBLE);
                    tv_bronze.setVisibility(View.VISIBLE);
                    tv_zhongguo.setVisibility(View.GONE);
                    tv_silver.setText("X" + sNum);
                    tv_bronze.setText("X" + bNum);
                } else if (gNum > 0 && sNum > 0 && bNum > 0) {
                    tv_gold.setVisibility(View.VISIBLE);
                    tv_silver.setVisibility(View.VISIBLE);
                    tv_bronze.setVisibility(View.VISIBLE);
                    tv_zhongguo.setVisibility(View.GONE);
                    tv_gold.setText("X" + gNum);
                    tv_silver.setText("X" + sNum);
                    tv_bronze.setText("X" + bNum);
                }
            }
        }

        return baseView;
    }

}
