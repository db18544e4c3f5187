/*
 * Top navigation bar that inflates its own layout of a search icon, a login area showing either an
 * avatar or login text, a member tip and a settings button, then binds them in onFinishInflate.
 * Clicks open search, the user center or login, or settings. Focus changes swap icons and, for the
 * login area, rebuild its look from the current login and VIP state. displayUserInfo picks the
 * avatar and then calls updataMemeberAction, which fetches member activity and shows the tip
 * either as a pay button or as a status bubble, rewiring the sixth main tab's right-focus target
 * to match.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.pay.model.action.callback.ActionResultCallback;
import com.ralreren.pay.model.entity.MemberActivityModel;
import com.ralreren.tv.R;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.search.SearchActivity;
import com.ralreren.tv.business.setting.SettingActivity;
import com.ralreren.tv.business.usercenter.activity.UserActivity;
import com.ralreren.tv.sp.SpRalreRenApp;

/**
 * 顶部导航条
 */
public class RalrerenNavigation extends ScaleLinearLayout implements View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * Log tag passed to TvLogger.info and as the request tag to the PayUtils calls.
     */
    private static final String TAG = "MainActivity";
    private ImageView ivSearch;
    private ImageView ivUserAvatar;
    private TextView tvRalrerenVipUserTip;
    private TextView tvLogin;
    private ImageView mGoSetBtn;
    private View mLoginLayout;
    /**
     * Starts true; setViewFocusable skips the children when the requested value equals it.
     */
    private boolean mViewFocusable = true;
    /**
     * Instance logger used only for the member-tip messages; other logging goes through the static
     * TvLogger methods with TAG.
     */
    private TvLogger mLogger = new TvLogger("RalrerenNavigation");

    public RalrerenNavigation(Context context) {
        super(context);
        init();
        // A view built in code never passes through XML inflation, so onFinishInflate is called by
        // hand here to bind the children and listeners; the XML constructors leave that call to
        // the inflater.
        onFinishInflate();
    }

    public RalrerenNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RalrerenNavigation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Passing this as root attaches the inflated layout as a child, so findViewById in
        // onFinishInflate can reach its views.
        LayoutInflater.from(getContext()).inflate(R.layout.ralreren_navigation_menu, this);
    }

    @Override
    protected void onFinishInflate() {
        // Must run after init has inflated the children; every findViewById below assumes the id
        // exists in ralreren_navigation_menu.
        super.onFinishInflate();
        ivSearch = (ImageView) findViewById(R.id.navigation_search_icon);

        ivUserAvatar = (ImageView) findViewById(R.id.iv_navigation_user_avatar);
        tvRalrerenVipUserTip = (TextView) findViewById(R.id.ralreren_navigation_ralreren_vip_tip);
        tvLogin = (TextView) findViewById(R.id.tv_navigation_login);
        mLoginLayout = findViewById(R.id.ralreren_navigation_login_layout);

        mGoSetBtn = (ImageView) findViewById(R.id.ralreren_navigation_set_btn);

        // Clicks and focus changes on these controls route to this view's onClick and
        // onFocusChange, which branch on view id.
        ivSearch.setOnClickListener(this);
        mLoginLayout.setOnClickListener(this);
        mGoSetBtn.setOnClickListener(this);

        ivSearch.setOnFocusChangeListener(this);
        mLoginLayout.setOnFocusChangeListener(this);
        mGoSetBtn.setOnFocusChangeListener(this);
        // tvLogin's id matches no case in onFocusChange, so its focus changes leave the bar
        // unchanged.
        tvLogin.setOnFocusChangeListener(this);
        // Consuming DPAD_RIGHT on both key down and key up keeps focus from moving right out of
        // the settings button.
        mGoSetBtn.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return true;
                }
                return false;
            }
        });
        updateTimeByMinutes();
        // Runs last, so the avatar and member tip reflect the login state as soon as the views are
        // bound.
        displayUserInfo();
    }


    /**
     * 显示用户信息
     */
    public void displayUserInfo() {
        // The VIP avatar is used only for a sport VIP with payment open in SpRalreRenApp. Both VIP
        // branches set the same unfocused image, and the focused variants come from
        // updateLoginFocusStatus.
        if (LoginUtils.isLoggedIn()) {
            TvLogger.info(TAG, "RalreRenUC: displayUserInfo 用户已登录");
            if (LoginUtils.isSportVip() && SpRalreRenApp.getInstance().isOpenPay()) {
                if (LoginUtils.isSportSuperVip()) {
                    TvLogger.info(TAG, "RalreRenUC: displayUserInfo 用户是过期体育VIP会员");
                    ivUserAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_vip_user_image));
                } else {
                    TvLogger.info(TAG, "RalreRenUC: displayUserInfo 用户是体育VIP会员");
                    ivUserAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_vip_user_image));
                }
            } else {
                TvLogger.info(TAG, "RalreRenUC: displayUserInfo 用户是不是体育VIP会员");
                ivUserAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_normal_user_image));
            }
            ivUserAvatar.setVisibility(VISIBLE);
            // Logged-in users see only the avatar and signed-out users only the login text; GONE
            // keeps the hidden one from taking space.
            tvLogin.setVisibility(GONE);
        } else {
            TvLogger.info(TAG, "RalreRenUC: displayUserInfo 用户没有登录");
            ivUserAvatar.setVisibility(GONE);
            tvLogin.setVisibility(VISIBLE);
        }
        // Refreshes the member tip on every call, which means a new member-activity request
        // whenever the user is logged in.
        updataMemeberAction();
    }

    public void updateTimeByMinutes() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_search_icon:
                SearchActivity.startSearchActivity(getContext());
                break;
            case R.id.ralreren_navigation_login_layout:
                // The login state is read at click time, so the same area opens the user center
                // when logged in and starts login otherwise.
                if (LoginUtils.isLoggedIn()) {
                    TvLogger.debug("RalrerenNavigation", "用户已登录");
                    UserActivity.startUserActivity(getContext());
                } else {
                    TvLogger.debug("RalrerenNavigation", "用户没有登录，然后重新登录");
                    LoginUtils.login();
                }
                break;
            case R.id.ralreren_navigation_set_btn:
                SettingActivity.startSettingActivity(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Only the login area and settings button get the up target; the search icon keeps whatever it
     * had.
     */
    public void setNextFocusUpViewId(int viewId) {
        mLoginLayout.setNextFocusUpId(viewId);
        mGoSetBtn.setNextFocusUpId(viewId);
    }

    /**
     * 设置主菜单几个View对下的关系
     *
     * @param viewId
     */
    public void setNextFocusDownViewId(int viewId) {

        // Unlike the up direction, all three controls point down at viewId.
        mLoginLayout.setNextFocusDownId(viewId);
        mGoSetBtn.setNextFocusDownId(viewId);
        ivSearch.setNextFocusDownId(viewId);
    }

    public void setViewFocusable(boolean viewFocusable) {
        // Acts only on a change, and sets both focusable flags on each control together so keypad
        // and touch-mode focus stay in step.
        if (mViewFocusable != viewFocusable) {
            mViewFocusable = viewFocusable;
            mLoginLayout.setFocusable(viewFocusable);
            mGoSetBtn.setFocusable(viewFocusable);
            ivSearch.setFocusable(viewFocusable);
            mLoginLayout.setFocusableInTouchMode(viewFocusable);
            mGoSetBtn.setFocusableInTouchMode(viewFocusable);
            ivSearch.setFocusableInTouchMode(viewFocusable);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The search and settings icons swap between focus and normal drawables by hasFocus. The
        // login area delegates because its look also depends on login and VIP state.
        switch (v.getId()) {
            case R.id.navigation_search_icon:
                if (hasFocus) {
                    ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_search_icon_focus));
                } else {
                    ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_search_icon));
                }
                break;
            case R.id.ralreren_navigation_login_layout:
                updateLoginFocusStatus();
                break;
            case R.id.ralreren_navigation_set_btn:
                if (hasFocus) {
                    mGoSetBtn.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_user_setting_icon_focus));
                } else {
                    mGoSetBtn.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_user_setting_icon));
                }
                break;
        }
    }

    /**
     * 更新Focus变化导致的布局变动
     */
    public void updateLoginFocusStatus() {
        // Reading focus from the login area itself, rather than taking hasFocus, lets this public
        // method run outside a focus callback.
        boolean focus = mLoginLayout.isFocused();
        if (LoginUtils.isLoggedIn()) {
            TvLogger.info(TAG, "updateLoginFocusStatus 用户已登录");
            // Visibility is reapplied here too, so a login-state change since displayUserInfo
            // shows up on the next focus change.
            ivUserAvatar.setVisibility(VISIBLE);
            tvLogin.setVisibility(GONE);
            // Same VIP test as displayUserInfo; both VIP sub-branches below pick the same focused
            // and unfocused images.
            if (LoginUtils.isSportVip() && SpRalreRenApp.getInstance().isOpenPay()) {
                TvLogger.info(TAG, "updateLoginFocusStatus 用户是体育VIP会员");
                if (LoginUtils.isSportSuperVip()) {// 已经过期体育VIP的会员
                    if (focus) {
                        ivUserAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_vip_user_focus_image));
                    } else {
                        ivUserAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_vip_user_image));
                    }
                } else {// 体育VIP会员
                    if (focus) {
                        ivUserAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_vip_user_focus_image));
                    } else {
                        ivUserAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_vip_user_image));
                    }
                }
            } else {
                TvLogger.info(TAG, "updateLoginFocusStatus 用户不是体育VIP会员");
                if (focus) {
                    ivUserAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_user_image_default_focus));
                } else {
                    ivUserAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_normal_user_image));
                }
            }
        } else {// 未登录
            TvLogger.info(TAG, "updateLoginFocusStatus 用户没有登录");
            ivUserAvatar.setVisibility(GONE);
            tvLogin.setVisibility(VISIBLE);
            // When signed out the login text carries the focus look, with its background and text
            // color switching and white text while focused.
            if (focus) {
                tvLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_ralreren_nav_member_focus_bg));
                tvLogin.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_ralreren_nav_member_un_focus_bg));
                tvLogin.setTextColor(getResources().getColor(R.color.normal_text_color));
            }
        }
    }

    /**
     * 请求会员活动
     */
    public void updataMemeberAction() {
        // For logged-in users the tip is configured inside the fetchMemberActivity callback; for
        // signed-out users it is configured directly in the else branch.
        if (LoginUtils.isLoggedIn()) {// 登录情况
            PayUtils.fetchMemberActivity(TAG, new ActionResultCallback<MemberActivityModel>() {
                @Override
                public void action(int status, MemberActivityModel model) {
                    // The tip counts as available only when status is 0 and the activity, its tip
                    // message and a non-empty live button text are all present; anything else
                    // takes the fallback branch.
                    if (status == 0 && model.getActivity() != null && model.getActivity().getTipMessage() != null && !TextUtils.isEmpty(model.getActivity().getTipMessage().getLiveBtnText())) {
                        tvRalrerenVipUserTip.setVisibility(VISIBLE);
                        tvRalrerenVipUserTip.setFocusable(true);
                        tvRalrerenVipUserTip.setFocusableInTouchMode(true);
                        tvRalrerenVipUserTip.setText(model.getActivity().getTipMessage().getLiveBtnText());
                        tvRalrerenVipUserTip.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_ralreren_nav_member_normal));
                        if ((getContext() instanceof MainActivity)) {
                            MainActivity activity = ((MainActivity) getContext());
                            // The length check guards the fixed index 5. The sixth tab's
                            // right-focus target points at the tip while it is focusable and at
                            // the login area otherwise.
                            if (activity.getTabs().length > 5 && activity.getTabs()[5] != null) {
                                activity.getTabs()[5].setNextFocusRightId(tvRalrerenVipUserTip.getId());
                            }
                        }
                        mLogger.info("updataMemeberAction 请求到数据并且该控件VISIBILE");
                        // Focused text is black and unfocused text is the member gold, the same
                        // gold the fallback branch sets.
                        tvRalrerenVipUserTip.setOnFocusChangeListener(new OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    tvRalrerenVipUserTip.setTextColor(getResources().getColor(R.color.color_000000));
                                } else {
                                    tvRalrerenVipUserTip.setTextColor(getResources().getColor(R.color.color_member_gold));
                                }
                            }
                        });
                        tvRalrerenVipUserTip.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicking the tip starts the VIP payment; the callback ignores
                                // the result.
                                PayUtils.payVip(TAG, new PayCallback() {
                                    @Override
                                    public void callback(int status, String message) {
                                    }
                                });
                            }
                        });
                    } else {
                        // In the fallback the tip stops being focusable and loses its listeners,
                        // so it becomes a passive bubble.
                        tvRalrerenVipUserTip.setFocusable(false);
                        tvRalrerenVipUserTip.setFocusableInTouchMode(false);
                        if ((getContext() instanceof MainActivity)) {
                            MainActivity activity = ((MainActivity) getContext());
                            if (activity.getTabs().length > 5 && activity.getTabs()[5] != null) {
                                activity.getTabs()[5].setNextFocusRightId(mLoginLayout.getId());
                            }
                        }
                        tvRalrerenVipUserTip.setOnFocusChangeListener(null);
                        tvRalrerenVipUserTip.setOnClickListener(null);
                        tvRalrerenVipUserTip.setTextColor(getResources().getColor(R.color.color_member_gold));
                        tvRalrerenVipUserTip.setBackgroundDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_vip_tip_bubble));
                        // Only a VIP with payment open gets the bubble shown, with the expired or
                        // active VIP text chosen by isSportSuperVip. For everyone else the tip's
                        // visibility is left as it was.
                        if (LoginUtils.isSportVip() && SpRalreRenApp.getInstance().isOpenPay()) {
                            tvRalrerenVipUserTip.setVisibility(VISIBLE);
                            if (LoginUtils.isSportSuperVip()) {// 已经过期体育VIP的会员
                                tvRalrerenVipUserTip.setText(getResources().getString(R.string.navigation_vip_user_expire));
                            } else {
                                tvRalrerenVipUserTip.setText(getResources().getString(R.string.navigation_vip_user));
                            }
                        }
                        mLogger.info("updataMemeberAction 请求数据失败");
                    }
                }
            });
        } else {// 未登录
            // INVISIBLE rather than GONE keeps the tip's space in the layout while the user is
            // signed out.
            tvRalrerenVipUserTip.setVisibility(INVISIBLE);
            tvRalrerenVipUserTip.setFocusable(false);
            tvRalrerenVipUserTip.setFocusableInTouchMode(false);
            if ((getContext() instanceof MainActivity)) {
                MainActivity activity = ((MainActivity) getContext());
                if (activity.getTabs().length > 5 && activity.getTabs()[5] != null) {
                    activity.getTabs()[5].setNextFocusRightId(mLoginLayout.getId());
                }
            }
            tvRalrerenVipUserTip.setTextColor(getResources().getColor(R.color.color_member_gold));
            mLogger.info("updataMemeberAction 用户没有登录");
            tvRalrerenVipUserTip.setOnFocusChangeListener(null);
            tvRalrerenVipUserTip.setOnClickListener(null);
            tvRalrerenVipUserTip.setBackgroundDrawable(getResources().getDrawable(R.drawable.ralreren_navigation_vip_tip_bubble));
        }
    }

    /**
     * Reattaches the same click, focus and key listeners that onFinishInflate set, and pairs with
     * unRegisterListener.
     */
    public void registerListener() {
        ivSearch.setOnClickListener(this);
        mLoginLayout.setOnClickListener(this);
        mGoSetBtn.setOnClickListener(this);

        ivSearch.setOnFocusChangeListener(this);
        mLoginLayout.setOnFocusChangeListener(this);
        mGoSetBtn.setOnFocusChangeListener(this);
        tvLogin.setOnFocusChangeListener(this);
        mGoSetBtn.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The member tip's listeners are not touched here; updataMemeberAction manages them.
     */
    public void unRegisterListener() {
        ivSearch.setOnClickListener(null);
        mLoginLayout.setOnClickListener(null);
        mGoSetBtn.setOnClickListener(null);

        ivSearch.setOnFocusChangeListener(null);
        mLoginLayout.setOnFocusChangeListener(null);
        mGoSetBtn.setOnFocusChangeListener(null);
        tvLogin.setOnFocusChangeListener(null);
        mGoSetBtn.setOnKeyListener(null);
    }
}
