/*
 * Shows the logged-in user's account page on the TV: name, avatar, VIP state and expiry, an
 * activity tip, and entries to detail pages, the agreement and logout. onCreate finds the views,
 * sets their pay-dependent visibility, registers this activity as a login-state listener, asks for
 * an account refresh and then calls requestUserInfo. requestUserInfo fills the header and starts
 * two network requests tagged with TAG. Each login-state callback reruns requestUserInfo, or
 * closes the page once the user is logged out. onDestroy unregisters the listener and cancels
 * requests tagged with TAG, and the pay switch in SpRalreRenApp decides both which views show and
 * which clicks act.
 */
package com.ralreren.tv.business.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.focus.themefocus.DefaultThemeFocus;
import com.ralreren.pay.model.action.callback.ActionResultCallback;
import com.ralreren.pay.model.entity.MemberActivityModel;
import com.ralreren.pay.view.activity.UserAgreementActivity;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.business.usercenter.model.UserModel;
import com.ralreren.tv.business.usercenter.view.UserCircleview;
import com.ralreren.tv.business.usercenter.viewholder.UserActionHolder;
import com.ralreren.tv.sp.SpRalreRenApp;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserActivity extends RalreRenActivity implements View.OnClickListener, LoginUtils.BoolCallback {
    /**
     * Also used as the request tag for both API calls, so onDestroy can cancel them by this value.
     */
    private final String TAG = "UserActivity";
    private TextView mUserInfoTv;
    private TextView mPayRecordTv;
    private TextView mAgreenmentTv;
    private TextView mBenefitsTv;
    private TextView mExitTv;
    /**
     * Bound to this activity in onCreate, then unbound and cleared in onDestroy.
     */
    private DefaultThemeFocus mFocus;

    private UserCircleview mVipUserAvatar;
    private TextView mVipUserNameTv;
    private ImageView mVipStateImg;
    private TextView mVipInfoState;
    private TextView mVipEndTimeTv;
    /**
     * Holds the last basic-info response; each response overwrites it, possibly with null.
     */
    private UserModel mUserModel;

    private View mVipUserTv;
    /**
     * Wraps the VIP layout and receives either the activity tip text or null from initActionText.
     */
    private UserActionHolder actionHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLogger.setTagName(TAG);
        mLogger.i("onCreate()");
        setContentView(R.layout.ralreren_activity_user);
        mFocus = new DefaultThemeFocus();
        mFocus.bindActivity(this);
        initViews();
        //添加登录状态更新的监听器
        LoginUtils.addListener(this);

        //更新用户信息
        LoginUtils.updateAccountInfo();

        // Must run after initViews, because it writes into the view fields found there.
        requestUserInfo();
    }

    /**
     * Fills the header from LoginUtils state, then fetches the activity tip and the avatar; when
     * not logged in it finishes the activity instead. It runs from onCreate and from callBack, so
     * each run overwrites the texts, colors and visibility set by the previous run.
     */
    private void requestUserInfo() {
        if (LoginUtils.isLoggedIn()) {
            final String userId = LoginUtils.getUid();
            // Concatenating with an empty string gives a String for the emptiness check; the
            // empty-user tip is shown only when that result is empty.
            String userName = "" + LoginUtils.getLoginName();

            mVipUserNameTv.setText(TextUtils.isEmpty(userName) ? getString(R.string.empty_user_info_tip) : userName);
            // isSportSuperVip is tested before isSportVip, so it decides the state when both hold,
            // and its branch shows the expire texts in the expire color.
            if (SpRalreRenApp.getInstance().isOpenPay()) {
                if (LoginUtils.isSportSuperVip()) {
                    mLogger.d("user deadDate  is Expire");
                    mVipInfoState.setText(getString(R.string.usercenter_vip_expire));
                    mVipInfoState.setTextColor(getResources().getColor(R.color.sport_vip_user_expire_color));
                    mVipEndTimeTv.setTextColor(getResources().getColor(R.color.sport_vip_user_expire_color));
                    mVipEndTimeTv.setText(getString(R.string.usercenter_not_vip_endtime));
                } else if (LoginUtils.isSportVip()) {
                    mLogger.d("user deadDate  is SportVip");
                    mVipStateImg.setVisibility(View.VISIBLE);
                    mVipInfoState.setText(getString(R.string.usercenter_vip_info));
                    mVipInfoState.setTextColor(Color.WHITE);

                    // The end time is treated as milliseconds since the epoch and formatted with a
                    // resource pattern in the default locale and time zone.
                    long endTime = LoginUtils.getSportEndTime();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(R.string.user_birth_day_format));
                    String fomatValue = simpleDateFormat.format(new Date(endTime));
                    mVipEndTimeTv.setTextColor(Color.WHITE);
                    mVipEndTimeTv.setText(getString(R.string.navigation_vip_user_expire_date, fomatValue));
                } else {
                    mLogger.d("user deadDate  is not  SportVip");
                    mVipStateImg.setVisibility(View.GONE);
                    mVipInfoState.setText(getString(R.string.usercenter_not_vip_info));
                    mVipInfoState.setTextColor(getResources().getColor(R.color.sport_vip_user_expire_color));
                    mVipEndTimeTv.setText(getString(R.string.usercenter_not_vip_endtime));
                    mVipEndTimeTv.setTextColor(getResources().getColor(R.color.sport_vip_user_expire_color));
                }
            } else {
                // With pay off, the divider, the VIP texts and the agreement and benefits entries
                // are hidden, leaving only name and avatar in the header.
                findViewById(R.id.tv_user_indivder).setVisibility(View.GONE);

                mVipStateImg.setVisibility(View.GONE);
                mVipInfoState.setVisibility(View.GONE);
                mVipEndTimeTv.setVisibility(View.GONE);

                mAgreenmentTv.setVisibility(View.GONE);
                mBenefitsTv.setVisibility(View.GONE);
            }
            //拉取活动信息
            initActionText();

            //请求用户信息
            UserTVApi.getInstance().getUserBasicInfoByUid(TAG, userId, new ApiCallback<ApiBeans.DataModel>() {

                @Override
                public void onLoading() {
                }

                @Override
                public void onResponse(ApiBeans.DataModel response) {
                    // A null data field only logs, and the avatar keeps whatever image it already
                    // had.
                    mUserModel = response.data;
                    if (mUserModel != null) {
                        String userPicture = "" + mUserModel.getPicture();
                        if (!TextUtils.isEmpty(userPicture)) {
                            // The picture field holds comma-separated values and only the second
                            // one is loaded: "a,b" loads "b", while a value with no comma loads
                            // nothing.
                            String[] splits = userPicture.split(",");
                            if (splits.length > 1) {
                                String urls = splits[1];
                                ImageUtil.loadImageDefault(getBaseContext(), urls, mVipUserAvatar);
                            }
                        }
                    } else {
                        mLogger.i("requestUserInfo userInfo is null");
                    }
                }

                @Override
                public void onError() {
                    mLogger.i("requestUserInfo error");
                }

                @Override
                public void onEmptyData() {
                    mLogger.i("requestUserInfo onEmptyData");
                }
            });

        } else {
            finish();
        }
    }

    /**
     * 获取活动文本
     */
    private void initActionText() {
        // Only status 0 with a non-null activity and tip message sets the button text from
        // getLiveBtnText; any other outcome, such as status 1 or a missing tip message, passes
        // null to the holder.
        PayUtils.fetchMemberActivity(TAG, new ActionResultCallback<MemberActivityModel>() {
            @Override
            public void action(int status, MemberActivityModel result) {
                //成功且有活动文字
                if (status == 0 && result != null && result.getActivity() != null
                        && result.getActivity().getTipMessage() != null) {
                    mLogger.i("initActionText : " + result.toString());
                    actionHolder.setData(result.getActivity().getTipMessage().getLiveBtnText());
                } else {
                    mLogger.i("initActionText 失败");
                    actionHolder.setData(null);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Looks up the views, attaches this activity as their click listener and shows or hides the
     * pay-related entries according to the pay switch.
     */
    protected void initViews() {
        findViewById(R.id.user_center_top_layout).setBackgroundColor(getResources().getColor(R.color.top_navigation_bg));
        ((TextView) findViewById(R.id.ralreren_title)).setText(getString(R.string.navigation_persion));

        mVipUserAvatar = (UserCircleview) findViewById(R.id.iv_user_vip_avatar);
        mVipUserNameTv = (TextView) findViewById(R.id.iv_user_vip_name);

        mVipStateImg = (ImageView) findViewById(R.id.iv_user_vip_icon);
        mVipInfoState = (TextView) findViewById(R.id.tv_user_vip_info);
        mVipEndTimeTv = (TextView) findViewById(R.id.tv_user_vip_end_time);

        mUserInfoTv = (TextView) findViewById(R.id.ralreren_tab_user_grow_up);
        mUserInfoTv.setOnClickListener(this);

        mVipUserTv = findViewById(R.id.ralreren_tab_user_vip_layout);
        // The holder receives the same layout view as mVipUserTv, so hiding mVipUserTv also hides
        // the tip.
        actionHolder = new UserActionHolder(findViewById(R.id.ralreren_tab_user_vip_layout), TAG);

        mPayRecordTv = (TextView) findViewById(R.id.ralreren_tab_user_pay_record);
        mPayRecordTv.setOnClickListener(this);

        mAgreenmentTv = (TextView) findViewById(R.id.ralreren_tab_user_pay_agreement);
        mAgreenmentTv.setOnClickListener(this);

        mExitTv = (TextView) findViewById(R.id.ralreren_tab_user_exit);
        mExitTv.setOnClickListener(this);

        mBenefitsTv = (TextView) findViewById(R.id.ralreren_tab_user_benefits);
        mBenefitsTv.setOnClickListener(this);
        //运营管理开打开开关支付功能的时候才显示
        if (SpRalreRenApp.getInstance().isOpenPay()) {
            mVipUserTv.setVisibility(View.VISIBLE);
            mPayRecordTv.setVisibility(View.VISIBLE);
            mAgreenmentTv.setVisibility(View.VISIBLE);
            mBenefitsTv.setVisibility(View.VISIBLE);
        }else{
        	mVipUserTv.setVisibility(View.GONE);
            mPayRecordTv.setVisibility(View.GONE);
            mAgreenmentTv.setVisibility(View.GONE);
            mBenefitsTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // With pay on, all five entries act; with pay off, only the grow-up and exit entries act
        // and other ids fall to default.
        if (SpRalreRenApp.getInstance().isOpenPay()){
        	 switch (view.getId()) {
             case R.id.ralreren_tab_user_grow_up:
                 UserDetailActivity.gotoUserInfoActivity(this);
                 break;
             case R.id.ralreren_tab_user_pay_record:
                 UserDetailActivity.gotoUserPayRecordsActivity(this);
                 break;
             case R.id.ralreren_tab_user_benefits:
                 UserDetailActivity.gotoUserBenefitsActivity(this);
                 break;
             case R.id.ralreren_tab_user_pay_agreement:
            	gotoUserAgreementActivity();
     			break;
             case R.id.ralreren_tab_user_exit:
                 if (LoginUtils.isLoggedIn()) {
                     // Nothing is finished here; closing is left to callBack, which finishes the
                     // activity when isLoggedIn returns false.
                     LoginUtils.logout();
                 }
                 break;

             default:
                 break;
         }
        }else{
        	switch (view.getId()) {
            case R.id.ralreren_tab_user_grow_up:
            	UserDetailActivity.gotoUserInfoActivity(this);
                break;       
            case R.id.ralreren_tab_user_exit:
                if (LoginUtils.isLoggedIn()) {
                    LoginUtils.logout();
                }
                break;
            default:break;
        	}
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除监听器
        LoginUtils.removeListener(this);

        // Cancels the basic-info and activity requests started with TAG, so their callbacks do not
        // run after the activity is destroyed.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        // The null check and the reset let cleanup run without failing when mFocus was never set.
        if (mFocus != null) {
            mFocus.unBindListener();
        }
        mFocus = null;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void callBack(boolean result) {
        //刷新用户信息
        if (LoginUtils.isLoggedIn()) {
            requestUserInfo();
        } else {
            finish();
        }
    }
    /**
     * The NEW_TASK flag allows a caller to start this activity from a non-activity context.
     */
    public static void startUserActivity(Context context) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    /**
     * Opens the agreement page in a new task; it is reachable only through the pay-on branch of
     * onClick.
     */
    public void gotoUserAgreementActivity(){
    	Intent intent = new Intent(this, UserAgreementActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
    }
}
