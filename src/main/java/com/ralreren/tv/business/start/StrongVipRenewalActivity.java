/*
 * Shows a full-screen VIP renewal prompt with a background image, confirm and cancel buttons, and
 * a tip about days left or days past expiry. Two static launchers start it and each report a
 * "vipRenewEntrance" event. initView reads the extras, and setVipExpireDays fills in the tip from
 * the "nowTime" extra and the login state. Confirm either opens an H5 page at jumpUrl or starts
 * VIP payment, depending on switchType, and then closes the screen; cancel only closes it.
 */
package com.ralreren.tv.business.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.pay.control.focus.themefocus.ThemeFocusBase;
import com.ralreren.pay.control.focus.themefocus.DefaultThemeFocus;
import com.ralreren.tv.R;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.start.viewholder.VipButtonHolder;
import com.ralreren.tv.h5.H5CommonActivity;

import java.util.HashMap;

public class StrongVipRenewalActivity extends RalreRenActivity implements View.OnClickListener {

    /**
     * These switchType values pick what the confirm button does; any value other than
     * SWITCH_TYPE_PICTURE takes the payment path.
     */
    public static final int SWITCH_TYPE_DEFAULT = 100;//默认跳购买会员页面的方式
    public static final int SWITCH_TYPE_PICTURE = 101;//跳转H5的方式
    private ImageView ivMembershipRenewalBg;
    private TextView tvRenewalOk;
    private TextView tvRenewalCancel;
    private TextView tvRenewalTip;
    private static final String TAG = StrongVipRenewalActivity.class.getSimpleName();
    private ThemeFocusBase mFocus;
    private int switchType = SWITCH_TYPE_DEFAULT;//跳转样式
    private String jumpUrl = "";//H5跳转地址
    private String tvQRUrl = "";//二维码地址


    /**
     * This shorter launcher sends no switchType, jumpUrl or tvQRUrl, so the screen falls back to
     * SWITCH_TYPE_DEFAULT and reads those two URLs as null.
     */
    public static void gotoStrongVipRenewalActivity(Context from, String imageUrl, String confirmButtonText, long nowTime){
        Intent intent = new Intent(from, StrongVipRenewalActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("confirmButtonText", confirmButtonText);
        intent.putExtra("nowTime", nowTime);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
        HashMap<String,String> mapParam = new HashMap<>();
        mapParam.put("paymentSource", "StrongVipRenewalActivity");
        // The entrance event is reported on every launch call, right after startActivity.
        EventReporter.getInstance().reportEvent("vipRenewEntrance",mapParam);
    }

    public static void gotoStrongVipRenewalActivity(Context from, String imageUrl, String confirmButtonText, long nowTime,int switchType,String jumpUrl,String tvQRUrl) {
        Intent intent = new Intent(from, StrongVipRenewalActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("tvQRUrl", tvQRUrl);
        intent.putExtra("confirmButtonText", confirmButtonText);
        intent.putExtra("nowTime", nowTime);
        intent.putExtra("switchType", switchType);
        intent.putExtra("jumpUrl", jumpUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
        HashMap<String,String> mapParam = new HashMap<>();
        mapParam.put("paymentSource", "StrongVipRenewalActivity");
        EventReporter.getInstance().reportEvent("vipRenewEntrance",mapParam);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strong_vip_renewal);
        mFocus = new DefaultThemeFocus(this);
        mLogger.setTag(TAG);
        initView();
    }

    private void initView(){
        ivMembershipRenewalBg = (ImageView) findViewById(R.id.iv_vip_renewal_bg);
        tvRenewalTip = (TextView) findViewById(R.id.tv_vip_vip_dead_date);
        TextPaint paint = tvRenewalTip.getPaint();
        // Fake bold is applied through the paint instead of a typeface style.
        if(paint != null) paint.setFakeBoldText(true);
        tvRenewalOk = (TextView) findViewById(R.id.tv_vip_renewal_ok);
        tvRenewalCancel = (TextView) findViewById(R.id.tv_vip_renewal_cancel);
        tvRenewalOk.setOnClickListener(this);
        tvRenewalCancel.setOnClickListener(this);
        new VipButtonHolder(tvRenewalOk);
        new VipButtonHolder(tvRenewalCancel);
        // A missing extra gives SWITCH_TYPE_DEFAULT here, but the string reads below replace the
        // fields' "" defaults with null when their extras are absent.
        switchType = getIntent().getIntExtra("switchType",SWITCH_TYPE_DEFAULT);
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        tvQRUrl = getIntent().getStringExtra("tvQRUrl");

        String imageUrl = getIntent().getStringExtra("imageUrl");
        mLogger.i("switchType : "+ switchType);
        mLogger.i("jumpUrl : "+ jumpUrl);
        mLogger.i("imageUrl : "+ imageUrl);
        mLogger.i("tvQRUrl : "+ tvQRUrl);
        // ralreren_default_icon is passed as the fallback image for the background.
        ImageUtil.loadImage(this, imageUrl, ivMembershipRenewalBg,R.drawable.ralreren_default_icon);
        String text = getIntent().getStringExtra("confirmButtonText");
        // A null or empty confirmButtonText falls back to the renewal_confirm_button_text string
        // resource.
        tvRenewalOk.setText(TextUtils.isEmpty(text)? getString(R.string.renewal_confirm_button_text): text);
        setVipExpireDays();
    }

    /**
     * 计算会员过期倒计时
     */
    private void setVipExpireDays() {

        // nowTime defaults to 0 when the launcher did not pass it.
        long nowTime = getIntent().getLongExtra("nowTime", 0);
        // The branches below treat the result by sign: negative means days still left, zero means
        // the end falls on this day, and positive means days already past expiry.
        int diffDays = LoginUtils.getRemainingDays(nowTime);
        // The tip is hidden when the user is logged out or has an end time of 0, even though
        // diffDays has already been computed.
        if(!LoginUtils.isLoggedIn() || LoginUtils.getSportEndTime() == 0){
            mLogger.i("没有登录或者登录后重来没有开通过VIP");
            tvRenewalTip.setVisibility(View.GONE);
            return ;
        }
        tvRenewalTip.setVisibility(View.VISIBLE);
        // For example, diffDays of -3 shows the will-expire tip with 3.
        if(diffDays < 0){
            //会员即将到期，显示剩余天数
            tvRenewalTip.setText(Html.fromHtml(getString(R.string.vip_will_expire_tip, Math.abs(diffDays))));
            return;
        }
        if(diffDays == 0){
            //会员当天到期且仍然有效
            if(nowTime <= LoginUtils.getSportEndTime()){
                tvRenewalTip.setText(Html.fromHtml(getString(R.string.vip_is_expire_tip)));
            } else {
            //会员已经过期，按过期 1 天显示
                tvRenewalTip.setText(Html.fromHtml(getString(R.string.vip_expire_tip, 1)));
            }
            return;
        }
        // At this point only positive values remain, so this test always passes; diffDays of 5
        // shows the expired tip with 5.
        if(diffDays > 0){
            //会员已经过期，显示过期天数
            tvRenewalTip.setText(Html.fromHtml(getString(R.string.vip_expire_tip, diffDays)));
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_vip_renewal_ok:{
                // SWITCH_TYPE_PICTURE opens H5CommonActivity with jumpUrl, which can be null when
                // the short launcher was used; every other value starts VIP payment with a
                // callback that does nothing.
                switch(switchType){
                    case SWITCH_TYPE_PICTURE:{
                        H5CommonActivity.gotoH5CommonActivity(this, jumpUrl);
                    }
                    break;
                    default:{
                        PayUtils.payVip("StrongVipRenewalActivity", new PayCallback() {
                            @Override
                            public void callback(int code, String payway) {
                            }
                        });
                    }
                    break;
                }
                // The screen closes right after the H5 page or payment is started, without waiting
                // for any result.
                finish();
            }
            break;
            case R.id.tv_vip_renewal_cancel:{
                finish();
            }
            break;
        }
    }
}
