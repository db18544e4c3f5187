/*
 * Screen that steers a user toward login, buying the sports VIP, or claiming a free VIP. onCreate
 * reads the jump type and cid from the intent and sorts the user into a VipType. It then builds
 * the buttons, registers itself as a login listener, fetches a promotion picture for the cid and
 * reports where the user came from. Clicks start login, payment or the free VIP claim. A
 * PayCallback with ret 1 returns result 1 with the jump type and finishes, while cancel and back
 * return 2. Login changes arrive in callBack, which re-sorts the user, may finish or start a
 * payment, then redraws the buttons.
 */
package com.ralreren.tv.business.player.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.player.model.PayGuideModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 权益开通引导界面
 */
public class PayGuideActivity extends RalreRenActivity implements View.OnClickListener, View.OnFocusChangeListener,
		LoginUtils.BoolCallback {

	private static final String TAG = "PayGuideActivity";

	/**
	 * Same value as the literal result code 2 passed to setResult on cancel and on the back key.
	 */
	public static final int CANCEL = 2;
	public static final String JUMP_CID = "cid";
	public static final int VIDEO_TYPE = 1;
	/**
	 * Same value as the literal result code 1 set when payment succeeds or the user turns out to
	 * be a VIP already.
	 */
	public static final int AUTHENTICATION_SUCCESS = 1;
	/** 跳转类型 */
	public static final String JUMP_TYPE = "jump_type";
	/** 0广告类型 */
	public static final int AD_TYPE = 0;
	/** 2试看结束类型 */
	public static final int VIDEO_TRYLOOK = 2;

	public static final int PAY_GUIDE_NOT_VIP_TYPE = 0;
	public static final int PAY_GUIDE_CAN_GOT_VIP_TYPE = 1;
	public static final int PAY_GUIDE_STREAM_TYPE = 2;
	public static final int PAY_GUIDE_MULTISTREAM_TYPE = 3;
	public static final int PAY_GUIDE_RALREREN_TYPE = 4;

	public static final String GUIDE_TIPS = "payguide_tips";

	/**
	 * Pixel amount the focus animation grows or shrinks a button by. It is scaled from a 16dp
	 * dimension in onCreate.
	 */
	private int scaleSize;
	private ImageView mPromotionImage;
	private TextView mGuideTitle;
	private TextView mBtnLogin;
	private TextView mBtnVip;
	private TextView mBtnCancelPay;
	private TextView mUserName;
	private int mJumpType;
	private String mCid = "";
	/**
	 * True only after the login button was clicked. callBack reads it to skip starting a payment
	 * automatically, then resets it.
	 */
	private boolean mLoginBtnClicked = false;
	/**
	 * Taken from the first item of the picture response. It becomes null when the list is empty or
	 * the response has no data.
	 */
	private String mPromotionImageUrl;

	public static enum TipType {
		CANNOT_TRY_LOOK, TRY_LOOK, TRY_LOOK_END, CHARGE_STREAM
	}

	private TipType mTipType;

	private enum VipType {
		NOT_LOGIN, CAN_GOT_VIP, RALREREN_VIP, LOGIN_NOT_VIP
	}

	/**
	 * Drives the branch taken in openVip_onClick and the button texts in showBtn. It is set in
	 * onCreate and refreshed in callBack.
	 */
	private VipType mVipType;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			FocusAnimUtil.getInstance().focusWithSize(v, scaleSize);
		} else {
			FocusAnimUtil.getInstance().unfocusWithSize(v, scaleSize);
		}
	}

	/**
	 * Starts the screen with no extras, so mJumpType falls back to AD_TYPE and mCid to the empty
	 * string.
	 */
	public static void gotoPayGuide(Context context) {
		Intent intent = new Intent(context, PayGuideActivity.class);
		context.startActivity(intent);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mJumpType = intent.getIntExtra(JUMP_TYPE,AD_TYPE);
		mLogger.d("mJumpType:" + mJumpType);

		// A missing cid becomes "", so the logging and the picture request never receive null.
		mCid = intent.getStringExtra(JUMP_CID) == null ? "" : intent.getStringExtra(JUMP_CID);
		mLogger.i("mCid : " + mCid);
        setContentView(R.layout.ralreren_activity_payguide);
        // VIP status is checked before isPresent, so a user who is already a VIP is never marked
        // CAN_GOT_VIP.
        if (LoginUtils.isLoggedIn()) {
			if(LoginUtils.isSportVip())
				mVipType = VipType.RALREREN_VIP;
			else if (LoginUtils.isPresent()) {
				mVipType = VipType.CAN_GOT_VIP;
			} else {
				mVipType = VipType.LOGIN_NOT_VIP;
			}
		} else {
			mVipType = VipType.NOT_LOGIN;
		}
        // Must follow setContentView and the VipType choice, because showBtn inside it reads both
        // the views and mVipType.
        initView();
		scaleSize = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_16dp));
        LoginUtils.addListener(this);
		// Issued after initView so the image view usually exists when the response lands; the
		// callback still null-checks it.
		requestPayGuidePic();
        // Only AD_TYPE reports "advert" and VIDEO_TRYLOOK reports "previewEnd". Any other jump
        // type, for example VIDEO_TYPE (1), reports nothing.
        if(mJumpType == AD_TYPE)
            reportEventData("advert");
        else if(mJumpType == VIDEO_TRYLOOK)
            reportEventData("previewEnd");
    }

	private void reportEventData(String paymentSource) {
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("paymentSource", paymentSource);
		EventReporter.getInstance().reportEvent("vipRenewEntrance", dataMap);
	}

    @Override
    protected void onResume() {
        super.onResume();
    }

	private void requestPayGuidePic() {
		mLogger.d("requestPayGuidePic");
		SportsTVApi api = SportsTVApi.getInstance();
		// The request is tagged with TAG so onDestroy can cancel it by that tag.
		api.getPayGuidePic(TAG, mCid, new ApiCallback<ApiBeans.PayGuideBean>() {
			@Override
			public void onLoading() {
			}

			@Override
			public void onResponse(ApiBeans.PayGuideBean response) {
				if (null != response && null != response.data) {
					ArrayList<PayGuideModel> datas = response.data;
					if (datas.size() > 0) {
						mLogger.d("get pay guide pic success");
						// Only the first entry is used; its getPic1 value becomes the promotion
						// image.
						PayGuideModel model = datas.get(0);
						mPromotionImageUrl = model.getPic1();
						if(null != mPromotionImage) {
							ImageUtil.loadImageDefault(PayGuideActivity.this, mPromotionImageUrl,
									mPromotionImage);
						}
					} else {
						mPromotionImageUrl = null;
					}
				} else {
					mLogger.d("get pay guide pic failed");
					mPromotionImageUrl = null;
				}
			}

			// On error or empty data mPromotionImageUrl keeps whatever value it had before.
			@Override
			public void onError() {
				mLogger.d("get pay guide pic error");
			}

			@Override
			public void onEmptyData() {
				mLogger.d("get pay guide pic empty data");
			}
		});
	}

    /**
     * 初始化控件
     */
    private void initView() {
		mPromotionImage = (ImageView) findViewById(R.id.ralreren_pay_guide_promotion);
		//开通VIP特权
        mBtnVip = (TextView) findViewById(R.id.btn_open_vip);
        mBtnVip.setOnClickListener(this);
        mBtnVip.setOnFocusChangeListener(this);
        //取消购买
        mBtnCancelPay = (TextView) findViewById(R.id.btn_cancel);
        mBtnCancelPay.setOnClickListener(this);
        mBtnCancelPay.setOnFocusChangeListener(this);
        //登录按钮
        mBtnLogin = (TextView) findViewById(R.id.btn_login);
        mBtnLogin.setOnClickListener(this);
        mBtnLogin.setOnFocusChangeListener(this);
        //用户名
        mUserName = (TextView) findViewById(R.id.ralreren_pay_guide_user_name);
        mGuideTitle = (TextView) findViewById(R.id.ralreren_pay_guide_title);

        // Only the try-look-end entry changes the title; other jump types keep the title from the
        // layout.
        if (mJumpType == VIDEO_TRYLOOK) {
            mGuideTitle.setText(getString(R.string.payguide_trylook_end));
        }
        showBtn();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the addListener from onCreate, then cancels pending requests registered under
		// TAG.
		LoginUtils.removeListener(this);
        RalreRenApplication.getApplication().cancelRequest(TAG);
	}

	private void openVip_onClick() {
		mLogger.d("openVip_onClick mVipType:" + mVipType);
		// Login is re-checked at click time for CAN_GOT_VIP. Every other type, including
		// NOT_LOGIN, goes straight to payVip.
		if (mVipType == VipType.CAN_GOT_VIP) {
				if (!LoginUtils.isLoggedIn()) {
					mLogger.d("not login, to login");
					LoginUtils.login();
				} else {
					PayUtils.getFreeVip(TAG, mCallBack);
				}
		} else {
			PayUtils.payVip(TAG, mCallBack);
		}
	}

	/**
	 * Shared by payVip and getFreeVip. Any ret other than 1 is only logged, and the screen stays
	 * open.
	 */
	private PayCallback mCallBack = new PayCallback() {
		@Override
		public void callback(int ret, String message) {
			if (ret == 1) {
				mLogger.d("pay success");
				Intent intent = new Intent();
				intent.putExtra(JUMP_TYPE, mJumpType);
				setResult(1, intent);
				finish();
			} else {
				mLogger.d("pay fail");
			}
		}
	};

	@Override
	public void callBack(boolean value) {
		mLogger.d("user info call back");
		if (LoginUtils.isLoggedIn() && value) {
			mLogger.d("user is login");
			mLogger.d("callBack mJumpType:" + mJumpType);
			if (mJumpType == AD_TYPE) {
				mLogger.d("ad is displaying ");
				if (LoginUtils.isSportVip()) {
					mLogger.d("ralreren vip");
					mVipType = VipType.RALREREN_VIP;
					Intent intent = new Intent();
					intent.putExtra(JUMP_TYPE, mJumpType);
					setResult(1, intent);
					finish();
				} else {
					mLogger.d("LoginUtils.canGotVip() : " + LoginUtils.isPresent());
					if (LoginUtils.isPresent()) {
						mVipType = VipType.CAN_GOT_VIP;
						if(!mLoginBtnClicked){
							PayUtils.getFreeVip(TAG, mCallBack);
						}
					} else {
						mVipType = VipType.LOGIN_NOT_VIP;
						mLogger.d("login but not vip");
						if(!mLoginBtnClicked){
							PayUtils.payVip(TAG, mCallBack);
						}
					}
				}
			} else {
				mLogger.d("user is login");
				if (LoginUtils.isSportVip()) {
					mLogger.d("ralreren vip");
					mVipType = VipType.RALREREN_VIP;
					Intent intent = new Intent();
					intent.putExtra(JUMP_TYPE, mJumpType);
					setResult(1, intent);
					finish();
				} else {
					if(LoginUtils.isPresent()) {//是否可以领取试看会员
						mLogger.d("can got vip");
						mVipType = VipType.CAN_GOT_VIP;
						if(!mLoginBtnClicked){
							PayUtils.getFreeVip(TAG, mCallBack);
						}
					} else {
						mVipType = VipType.LOGIN_NOT_VIP;
						mLogger.d("login but not vip");
						if(!mLoginBtnClicked){
							PayUtils.payVip(TAG, mCallBack);
						}
					}
				}
			}
		}
		// Runs even when the guard above fails, in which case it redraws with the unchanged
		// mVipType.
		showBtn();
		// Cleared so that a later login notification, not caused by the login button, proceeds to
		// automatic payment.
		mLoginBtnClicked = false;
	}

	/**
	 * NOT_LOGIN shows the login button and a "not logged in" name. Every other type hides the
	 * login button and shows the login name.
	 */
	private void showBtn() {
		mLogger.d("showBtn mVipType:" + mVipType);
		if (mVipType == VipType.NOT_LOGIN) {
			mBtnLogin.setVisibility(View.VISIBLE);
			mBtnVip.setText(getString(R.string.buy_immediately));
			String user = getString(R.string.user_not_login);
			mUserName.setText(getString(R.string.payguide_current_user_name, user));
		} else {
			String loginName = LoginUtils.getLoginName();
			mUserName.setText(getString(R.string.payguide_current_user_name, loginName));
			mBtnLogin.setVisibility(View.GONE);
			// A RALREREN_VIP user keeps the button text set by the layout; other logged-in users
			// see "receive" or "buy".
			if (mVipType != VipType.RALREREN_VIP) {
				if (mVipType == VipType.CAN_GOT_VIP) {
					mBtnVip.setText(getString(R.string.receive_immediately));
				} else {
					mBtnVip.setText(getString(R.string.buy_immediately));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		mLogger.d("onClick");
		// Reset on every click, so only a click on the login button leaves the flag set.
		mLoginBtnClicked = false;
		switch (v.getId()) {
			case R.id.btn_login:
				mLoginBtnClicked = true;
				login();
				break;
			case R.id.btn_open_vip:
				openVip_onClick();
				break;
			case R.id.btn_cancel:
				// Result 2 matches CANCEL; no jump type is returned here.
				setResult(2);
				finish();
				break;

			default:
				break;
		}
	}


	private void login() {
		mLogger.d("login");
		LoginUtils.login();
	}

    @Override
    protected void onPause() {
        super.onPause();
    }

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only records result 2. The super call still performs the default key handling, and
		// all other keys pass straight to it.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
                setResult(2);
                break;
            default:
                break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
