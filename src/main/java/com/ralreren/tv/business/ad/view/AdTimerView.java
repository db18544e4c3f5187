/*
 * Shows the remaining advertisement time as whole seconds in a child TextView, colouring the text
 * in two parts. onFinishInflate must run before setLeftTime, because it looks up the TextView that
 * setLeftTime writes to.
 */
package com.ralreren.tv.business.ad.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;

public class AdTimerView extends ScaleLinearLayout {

    private TextView mTimeView;

    public AdTimerView(Context context) {
        super(context);
    }

    public AdTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks the child up by id once after inflation and caches it for every later setLeftTime
        // call.
        mTimeView = (TextView) findViewById(R.id.ad_play_tips_left_time);
    }

    public void setLeftTime(int time) {
        // Converts milliseconds to seconds and rounds any remainder up. For example, 4500 gives 4
        // and then 5, while 5000 stays 5.
        int leftTime = time / 1000;
        leftTime = time % 1000 > 0 ? leftTime + 1 : leftTime;
        String content = String.format(getResources().getString(R.string.ad_play_time), leftTime);
        // The spans are placed around the first occurrence of this character in the formatted
        // string. The first span colours red from the start up to the character before the one
        // just before it. The second span colours white from that character up to, but not
        // including, the last character.
        int index = content.indexOf("秒");
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(content);
        spannable.setSpan(new ForegroundColorSpan(0xffff0000), 0, index - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xffffffff), index, content.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTimeView.setText(spannable);
    }
}
