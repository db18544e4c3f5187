/*
 * Binds one program to a header slot: the title, the formatted last-update date, a cover image
 * chosen by slot position, and a click handler. The position must be set before setData, because
 * both the image choice and the click report read it. A click reports the event with the position
 * and opens the program page for that program. focusIn and focusOut do nothing here; HeadView
 * applies the visual focus effects through getFocusView.
 */
package com.ralreren.tv.business.program.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.program.activity.ProgramActivity;
import com.ralreren.tv.business.program.model.ProgramModel;
import com.ralreren.tv.business.program.report.ProgramAgensReport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 节目ViewHolder
 */
public class ProgramHeadViewHolder extends RalreRenViewHolder {
    private static final String TAG = "ProgramHeadViewHolder";
    public View mProgramContentView;
    private final ScaleImageView mLogo;
    private TextView mTitle;
    private TextView mUpdateTime;

    public ProgramHeadViewHolder(View baseView) {
        super(baseView);
        mProgramContentView = mBaseView.findViewById(R.id.program_content_view);
        mLogo = (ScaleImageView) mBaseView.findViewById(R.id.ralreren_program_item_logo);
        mTitle = (TextView) mBaseView.findViewById(R.id.ralreren_program_item_title);
        mUpdateTime = (TextView) mBaseView.findViewById(R.id.ralreren_program_item_time);
    }

    /**
     * 设置数据
     *
     * @param data 节目数据
     */
    public void setData(final ProgramModel data) {
        if (data != null) {
            // A null or empty name is shown as empty text.
            mTitle.setText(!TextUtils.isEmpty(data.getName()) ? data.getName() : "");

            // Parses the latest time as year, month, day, hour, minute and second digits, then
            // reformats it as year-month-day; only ParseException is caught.
            SimpleDateFormat sformat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = null;
            try {
                date = sformat.parse(data.getLatestTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing failed, the update text is still shown, with an empty date in it.
            String updateDate = date != null ? new SimpleDateFormat("yyyy-MM-dd").format(date) : "";

            String description = mContext.getResources().getString(R.string.program_list_update_info, updateDate);
            mUpdateTime.setText(description);
            if (data.getImages() != null) {
                // Slots at positions 3 and 4 load getImage400225, and all other positions load
                // getImage399532; with no images object the logo is left unchanged.
                if (getPosition() == 3 || getPosition() == 4) {
                    ImageUtil.loadImageDefault(mContext, data.getImages().getImage400225(), mLogo);
                } else {
                    ImageUtil.loadImageDefault(mContext, data.getImages().getImage399532(), mLogo);
                }
            }
            mProgramContentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so a later setPosition changes
                    // what is reported; a negative position neither reports nor navigates.
                    int position = getPosition();
                    TvLogger.info(TAG, "position : " + position);
                    if (position > -1) {
                        ProgramAgensReport.getInstance().reportProgramClickEvent(position, data);
                        ProgramActivity.gotoProgramActivity(v.getContext(), data);
                    }
                }
            });
        }
    }

    @Override
    public void focusIn() {

    }

    @Override
    public void focusOut() {

    }

    public View getFocusView() {
        return mProgramContentView;
    }

    public View getProgramTitle() {
        return mTitle;
    }

}
