/*
 * Binds one entry of a video list: its title, its creation time, and colors that mark the selected
 * entry. setData styles the row as selected when the holder's getPosition() equals the given
 * position, and it remembers that position. focusIn and focusOut then leave such a row alone and
 * only restyle the other rows.
 */
package com.ralreren.tv.business.hour24.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.player.model.VideoModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ListPlayerItemViewHolder extends RalreRenViewHolder{
    private final TextView mTitle;
    private final TextView mTime;
    private final ScaleLinearLayout mLayout;
    /**
     * Position passed to the last setData. The focus handlers compare it with getPosition() to
     * skip the selected row.
     */
    private int mPosition;

    public ListPlayerItemViewHolder(View itemView) {
        super(itemView);
        mLayout = (ScaleLinearLayout)mBaseView.findViewById(R.id.ralreren_item_player_layout);
        mTitle = (TextView)mBaseView.findViewById(R.id.ralreren_item_player_list_title);
        mTime = (TextView)mBaseView.findViewById(R.id.ralreren_item_player_list_time);
    }

    public void setData(VideoModel videoModel, int position) {
        if(getPosition() ==  position){
            mTitle.setTextColor(mContext.getResources().getColor(R.color.select_text_color));
            mTime.setTextColor(mContext.getResources().getColor(R.color.select_text_color));
            mLayout.setBackgroundResource(R.color.select_button_bg_color);
        }else{
            mTitle.setTextColor(mContext.getResources().getColor(R.color.focus_text_color));
            mTime.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
            mLayout.setBackgroundResource(R.color.normal_button_bg_color);
        }
        mPosition = position;
        // An empty name keeps the previous title text, which on a reused holder may belong to
        // another video.
        if(!TextUtils.isEmpty(videoModel.getName())) {
            mTitle.setText(videoModel.getName().trim());
        }
        // Reads createTime as fourteen digits, from year down to second, and rewrites it with
        // dashes, a space and colons. A failed parse leaves date null, so the time shows as empty.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            date = format1.parse(videoModel.getCreateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String time = date != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date) : "";
        mTime.setText(time);
    }

    @Override
    public void focusIn() {
        if(getPosition() == mPosition)  return;
        mTitle.setTextColor(mContext.getResources().getColor(R.color.focus_text_color));
        mTime.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
        // Focus sets a translucent background color directly. focusOut restores the normal
        // background but leaves the focused text colors as they are.
        mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white_20));
    }

    @Override
    public void focusOut() {
        if(getPosition() == mPosition)  return;
        mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.normal_button_bg_color));
    }
}
