/*
 * Shows a full-screen renewal prompt built from intent extras: a background picture loaded from a
 * URL, an expire-days count, and a confirm button with its label, action and target. Callers use
 * the static launchers, which build the intent, start the screen in a new task and report an entry
 * event. The button either starts a VIP purchase or opens a web page, depending on switchType, and
 * then closes the screen. A failed picture load also closes it.
 */
package com.ralreren.tv.business.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.pay.control.focus.themefocus.DefaultThemeFocus;
import com.ralreren.pay.control.focus.themefocus.ThemeFocusBase;
import com.ralreren.tv.R;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.start.viewholder.VipButtonHolder;
import com.ralreren.tv.h5.H5CommonActivity;

import java.util.HashMap;

public class WeakVipRenewalActivity extends RalreRenActivity{
    private static final String TAG = "WeakVipRenewalActivity";
    private ImageView ivWeakVipRenewalbg;
    private TextView tvWeakVipConfirmBtn;
    private TextView tvExpireDays;
    private ThemeFocusBase mFocus;
    /**
     * The click listener reads this field when the button is clicked, not when the listener is
     * built. So assigning it from the intent after the listener is registered still takes effect.
     * It defaults to the purchase path.
     */
    private int switchType = SWITCH_TYPE_DEFAULT;
    public static final int SWITCH_TYPE_DEFAULT = 100;
    public static final int SWITCH_TYPE_PICTURE = 101;
    /**
     * onCreate overwrites this from the intent. getStringExtra returns null when the extra is
     * absent, as it is with the four-argument launcher, so the value passed to the web page
     * launcher can be null.
     */
    private String jumpUrl="";
    private String tvQRUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weak_vip_renewal);
        mFocus = new DefaultThemeFocus(this);
        mLogger.setTag(TAG);
        ivWeakVipRenewalbg = (ImageView) findViewById(R.id.iv_weak_vip_renewal_bg);
        tvExpireDays = (TextView) findViewById(R.id.tv_expire_days);
        TextPaint mTextPaintBold = tvExpireDays.getPaint();
        if (mTextPaintBold != null) {
            mTextPaintBold.setFakeBoldText(true);
        }
        tvWeakVipConfirmBtn = (TextView) findViewById(R.id.tv_weak_vip_see_btn);
        String confirmButtonText = getIntent().getStringExtra("confirmButtonText");
        // A missing or empty label falls back to the string resource, so the button still gets a
        // caption when the caller passes null or an empty string.
        tvWeakVipConfirmBtn.setText(TextUtils.isEmpty(confirmButtonText) ? getString(R.string.renewal_confirm_button_text) : confirmButtonText);
        tvWeakVipConfirmBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                switch (switchType){
                    case SWITCH_TYPE_DEFAULT:
                    // Any switchType other than SWITCH_TYPE_PICTURE takes the purchase
                    // path.
                    default:
                          PayUtils.payVip(TAG, new PayCallback(){
                              @Override
                              public void callback(int statusCode, String statusMsg) {

                              }
                          });
                        break;
                    case SWITCH_TYPE_PICTURE:
                        H5CommonActivity.gotoH5CommonActivity(WeakVipRenewalActivity.this,jumpUrl);
                        break;
                }
                // Both paths close this screen right after handing off, without waiting for the
                // purchase or page to finish.
                finish();
            }
        });
        VipButtonHolder vipButtonHolder = new VipButtonHolder(tvWeakVipConfirmBtn);
        switchType = getIntent().getIntExtra("switchType",SWITCH_TYPE_DEFAULT);
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        tvQRUrl = getIntent().getStringExtra("tvQRUrl");
        // Defaults to 0 when the extra is missing. Math.abs shows only the magnitude, so -3 and 3
        // both display as 3.
        int expireDays = getIntent().getIntExtra("expireDays", 0);
        // The count is made visible only for a logged-in user whose sport end time is non-zero;
        // otherwise it is removed from the layout.
        if (LoginUtils.isLoggedIn()
                && LoginUtils.getSportEndTime() != 0) {
            tvExpireDays.setVisibility(View.VISIBLE);
            tvExpireDays.setText(String.valueOf(Math.abs(expireDays)));
        } else {
            tvExpireDays.setVisibility(View.GONE);
            mLogger.i("没有登录");
        }

        String imageUrl = getIntent().getStringExtra("imageUrl");
        mLogger.i("switchType : " + switchType);
        mLogger.i("jumpUrl : " + jumpUrl);
        mLogger.i("imageUrl : " + imageUrl);
        mLogger.i("tvQRUrl : " + tvQRUrl);
        // Both views stay hidden until the background picture settles, so the count and button do
        // not appear over an empty background.
        tvExpireDays.setVisibility(View.INVISIBLE);
        tvWeakVipConfirmBtn.setVisibility(View.INVISIBLE);
        // Each callback returns false, which lets the image library go on with its default
        // handling of the result.
        ImageUtil.loadImageWithOptions(this, imageUrl, ivWeakVipRenewalbg, new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                tvExpireDays.setVisibility(View.INVISIBLE);
                tvWeakVipConfirmBtn.setVisibility(View.VISIBLE);
                // A picture that fails to load ends the screen instead of showing the prompt
                // without its background.
                finish();
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                tvExpireDays.setVisibility(View.VISIBLE);
                tvWeakVipConfirmBtn.setVisibility(View.VISIBLE);
                return false;
            }

        });
    }

    /**
     * Four-argument launcher. It sets no switchType, jumpUrl or tvQRUrl, so the screen uses the
     * purchase path. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. The entry event
     * is reported after startActivity, with this screen's tag as the payment source.
     */
    public static void gotoWeakVipRenewalActivity(Context context, int expireDays, String imageUrl,String confirmButtonText){
        Intent intent = new Intent(context,WeakVipRenewalActivity.class);
        intent.putExtra("expireDays",expireDays);
        intent.putExtra("imageUrl",imageUrl);
        intent.putExtra("confirmButtonText",confirmButtonText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        HashMap<String,String> attrMap = new HashMap<String,String>();
        attrMap.put("paymentSource", TAG);
        EventReporter.getInstance().reportEvent("vipRenewEntrance",attrMap);
    }

    /**
     * Full launcher. A switchType of SWITCH_TYPE_PICTURE makes the button open jumpUrl; any other
     * value makes it buy VIP.
     */
    public static void gotoWeakVipRenewalActivity(Context context, int expireDays, String imageUrl,String confirmButtonText,int switchType,String jumpUrl,String tvQRUrl){
        Intent intent = new Intent(context,WeakVipRenewalActivity.class);
        intent.putExtra("expireDays",expireDays);
        intent.putExtra("imageUrl",imageUrl);
        intent.putExtra("confirmButtonText", confirmButtonText);
        intent.putExtra("switchType", switchType);
        intent.putExtra("jumpUrl", jumpUrl);
        intent.putExtra("tvQRUrl", tvQRUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        HashMap<String,String> attrMap = new HashMap<String,String>();
        attrMap.put("paymentSource", TAG);
        EventReporter.getInstance().reportEvent("vipRenewEntrance",attrMap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the bottom slide-out animation and returns true, so the
        // default back handling does not also run. Other keys go to the base class.
        boolean isHandled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.ralreren_player_bottom_slip_keep, R.anim.ralreren_player_bottom_slip_out);
                isHandled = true;
                break;
            default:
                isHandled = super.onKeyDown(keyCode,event);
        }
        return isHandled;
    }

}
