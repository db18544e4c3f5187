/*
 * Binds one program to a list item: the title, the formatted last-update date, a cover image
 * chosen by the holder's type, a click handler and focus handling. The type is TYPE_NORMAL unless
 * the two-argument constructor supplies another value. The type decides both the image variant and
 * whether three is added to the reported click position. Unlike ProgramHeadViewHolder, this holder
 * installs its own focus listener in setData. Each setData call replaces both listeners, so only
 * the latest binding stays active.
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
import com.ralreren.tv.utils.FocusUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 节目页面的viewholder
 */
public class ProgramItemViewHolder extends RalreRenViewHolder {
    private static final String TAG = "ProgramItemViewHolder";

    /**
     * These type values choose the image variant in setData and decide whether the click position
     * is offset.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_NORMAL = 2;
    public View mProgramContentView;
    private final ScaleImageView mLogo;
    private TextView mTitle;
    private TextView mUpdateTime;
    private int mType = TYPE_NORMAL;

    public ProgramItemViewHolder(View baseView) {
        super(baseView);
        mLogo = (ScaleImageView) mBaseView.findViewById(R.id.ralreren_program_item_logo);
        mTitle = (TextView) mBaseView.findViewById(R.id.ralreren_program_item_title);
        mUpdateTime = (TextView) mBaseView.findViewById(R.id.ralreren_program_item_time);
        mProgramContentView = mBaseView.findViewById(R.id.program_content_view);

    }

    /**
     * Does the same lookups as the one-argument constructor and also stores the type; any type
     * other than the two constants loads no image.
     */
    public ProgramItemViewHolder(View baseView, int type) {
        super(baseView);
        this.mType = type;
        mProgramContentView = mBaseView.findViewById(R.id.program_content_view);
        mLogo = (ScaleImageView) mBaseView.findViewById(R.id.ralreren_program_item_logo);
        mTitle = (TextView) mBaseView.findViewById(R.id.ralreren_program_item_title);
        mUpdateTime = (TextView) mBaseView.findViewById(R.id.ralreren_program_item_time);
    }

    /**
     * 填充数据
     *
     * @param data 数据类
     */
    public void setData(final ProgramModel data) {
        if (data != null) {
            mTitle.setText(!TextUtils.isEmpty(data.getName()) ? data.getName() : "");
            // Parses the latest time as digits running from year to second; if a ParseException
            // occurs, the date shown is empty.
            SimpleDateFormat sformat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = null;
            try {
                date = sformat.parse(data.getLatestTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String updateDate = date != null ? new SimpleDateFormat("yyyy-MM-dd").format(date) : "";
            String description = mContext.getResources().getString(R.string.program_list_update_info, updateDate);
            mUpdateTime.setText(description);
            if (data.getImages() != null) {
                // Head items load getImage399532 and normal items load getImage400225; any other
                // type leaves the logo unchanged.
                switch (mType) {
                    case TYPE_HEAD:
                        ImageUtil.loadImageDefault(mContext, data.getImages().getImage399532(), mLogo);
                        break;
                    case TYPE_NORMAL:
                        ImageUtil.loadImageDefault(mContext, data.getImages().getImage400225(), mLogo);
                        break;
                    default:

                        break;
                }

            }
            mProgramContentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Normal items add 3 to their position (0 becomes 3, 2 becomes 5), while head
                    // items report their position unchanged.
                    int position = getPosition();
                    if (mType == TYPE_NORMAL) {
                        position += 3;
                    }
                    TvLogger.info(TAG, "position : " + position);
                    // Only a non-negative result reports the click and opens the program page.
                    if (position > -1) {
                        ProgramAgensReport.getInstance().reportProgramClickEvent(position, data);
                        ProgramActivity.gotoProgramActivity(v.getContext(), data);
                    }
                }
            });
            // On focus gain, the parent is passed to FocusUtil.onFocusIn with factor 1.1, the item
            // is brought to the front and the parent is redrawn. On focus loss,
            // FocusUtil.onFocusOut is called on the parent.
            getFocusView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusIn();
                        if (v.getParent() instanceof View) {
                            FocusUtil.onFocusIn((View) v.getParent(), 1.1F);
                            v.bringToFront();
                            ((View) v.getParent()).invalidate();
                        }
                    } else {
                        focusOut();
                        FocusUtil.onFocusOut((View) v.getParent());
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

    /**
     * The content view serves as both the click target and the focus target.
     */
    public View getFocusView() {
        return mProgramContentView;
    }
}
