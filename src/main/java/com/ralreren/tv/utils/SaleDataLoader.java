/*
 * Caches sale, device-binding and member-activity data in static fields and uses it to pick the
 * one page to launch at startup: a device-binding page, a sale page, or a renewal prompt. initData
 * starts the sale and binding requests once, and their callbacks fill the fields asynchronously,
 * so showSalePage only sees whatever has arrived by the time it runs. Renewal prompts are
 * throttled per user by a preference string of the form "time###expireType", which
 * gotoVipRenewalPage writes and isShowVipRenewal reads. The flags isSalePageLoaded and
 * isVipRenewalPageDisplayed stop each prompt from repeating within the process, and exit cancels
 * requests tagged with TAG and empties the bind lists.
 */
package com.ralreren.tv.utils;

import android.text.TextUtils;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.prefs.SharedPrefsHelper;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.model.action.callback.ActionResultCallback;
import com.ralreren.pay.model.action.callback.TipDecisionCallback;
import com.ralreren.pay.model.entity.MemberActionModel;
import com.ralreren.pay.model.entity.MemberActivityModel;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.business.binding.activity.BindingDeviceActivity;
import com.ralreren.tv.business.binding.model.MacBindModel;
import com.ralreren.tv.business.binding.model.PhoneBindModel;
import com.ralreren.tv.business.start.SaleActivity;
import com.ralreren.tv.business.start.StrongVipRenewalActivity;
import com.ralreren.tv.business.start.VipSaleActivity;
import com.ralreren.tv.business.start.WeakVipRenewalActivity;
import com.ralreren.tv.business.start.model.SaleModel;
import com.ralreren.tv.business.start.utils.SharedPreferencesUtil;
import com.ralreren.tv.sp.SpRalreRenApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SaleDataLoader {

    /**
     * Joins the display time and the expire type in the stored renewal record; the same constant
     * splits the record when it is read back, and its characters have no special meaning to the
     * regex that String.split uses.
     */
    private static final String MEMBER_SPLIT = "###";
    private static final String MEMBERSHIP_RENEWAL_SPNAME = "MEMBERSHIP_RENEWAL";//会员续购对应的sp文件名

    /**
     * Only setSalePageLoaded changes this flag; once it is true, showSalePage(boolean) skips every
     * sale page and isVipSaleShow returns false.
     */
    private static boolean isSalePageLoaded = false;
    /**
     * These are the return values of getVipExpireType, measured on LoginUtils.getRemainingDays;
     * days below -31 map to -1, which matches none of these constants.
     */
    private final static int EXPIRE_TYPE_ONE = 1; //在[-31,-7)天内
    private final static int EXPIRE_TYPE_TWO = 2; //在[-7,0]天内
    private final static int EXPIRE_TYPE_THREE = 3; //在(0,62]天内
    private final static int EXPIRE_TYPE_FOUR = 4; //超过62天
    /**
     * Filled by a member-activity fetch; vipPormptShow passes it to PayUtils and reads its
     * timestamp, so it must be set before a prompt callback runs.
     */
    private static MemberActivityModel mActionModel;
    private static TvLogger mLogger = new TvLogger("SaleDataLoader");
    private static boolean isVipSaleInfoReady = false;

	/**
	 * Null until the first sale response that carries data; gotoVipRenewalPage and setGetVipState
	 * dereference it without checking, so they need it to be non-null.
	 */
	private static SaleModel mSaleModel;
	
	private static boolean isDeviceBindInfoReady = false;
	/**
	 * Both lists are replaced as a whole by the bind response and emptied in place by exit.
	 */
	private static List<MacBindModel> mMacBindList;
	private static List<PhoneBindModel> mPhoneBindList;
	private static boolean isBurrowPaused = false;
	
	private static final String TAG = "SaleDataLoader";
    /**
     * Makes initData one-shot; nothing resets it, and exit leaves it true, so the data is never
     * fetched a second time.
     */
    private static boolean isInitialized = false;

    /**
     * Once true, showVipRenewalPage does no fetch at all; the member-activity callbacks and the
     * renewal launches set it.
     */
    private static boolean isVipRenewalPageDisplayed = false; //会员续购提示页是否显示过

	public static void initData() {
		mLogger.info("initData");
        // The flag is set before the requests start, so a repeated call cannot start a duplicate
        // request even while the first responses are still pending.
        if(!isInitialized) {
            isInitialized = true;
            requestVipInfo();
            requestDeviceBindInfo();
        }
	}

    /**
     * Clears the cached activity and then fetches it again; result 0 stores the entity and marks
     * the renewal prompt as shown, result 2 only marks it, and any other code leaves both
     * unchanged.
     */
    private static void requestMemberActionInfo() {
        mLogger.info("requestMemberActionInfo");
        mActionModel = null;

        if (SpRalreRenApp.getInstance().isOpenPay()) {
            PayUtils.fetchMemberActivity(TAG, new ActionResultCallback<MemberActivityModel>() {
                        @Override
                        public void action(int resultCode, MemberActivityModel entity) {
                            if (resultCode == 0) {
                                mActionModel = entity;
                                setVipRenewalPageDisplayed(true);
                                mLogger.info("requestMemberActionInfo : " + entity.toString());
                            } else if (resultCode == 2) {
                                setVipRenewalPageDisplayed(true);
                            }
                        }
                    }
            );
        }
    }

    private static void requestVipInfo() {
        mLogger.info("requestVipInfo");
        // Reset before the request so the flag is true only after a response with data; error and
        // empty-data callbacks only log, so the flag stays false.
        isVipSaleInfoReady = false;
        if (SpRalreRenApp.getInstance().isOpenPay()) {
            UserTVApi.getInstance()
                    .getSaleInfo(TAG, new ApiCallback<ApiBeans.SaleBean>() {
                        @Override
                        public void onLoading() {

                        }

						@Override
						public void onResponse(final ApiBeans.SaleBean t) {
							// mSaleModel is not cleared first, so a null body or null data leaves
							// the earlier model in place.
							if(t != null && t.data != null) {
								isVipSaleInfoReady = true;
								mSaleModel = t.data;
								mLogger.info("requestVipInfo: "+mSaleModel.toString());
							}
						}
                        @Override
                        public void onError() {
                            mLogger.info("requestVipInfo: onError");
                        }

						@Override
						public void onEmptyData() {
							mLogger.info("requestVipInfo: onEmptyData");
						}
                    });
        } else {
            mLogger.info("requestVipInfo over by isOpenPay false");
        }
    }

 private static void requestDeviceBindInfo() {
	        mLogger.info("requestDeviceBindInfo");
	        // When pay is closed, no request is made and the lists keep their previous contents.
	        isDeviceBindInfoReady = false;
	        if (SpRalreRenApp.getInstance().isOpenPay()) {
	        UserTVApi.getInstance()
	                .getDeviceBindInfo(TAG, LoginUtils.getUid(), new ApiCallback<ApiBeans.BindDeviceBean>() {
	                    @Override
	                    public void onLoading() {

	                    }

						@Override
						public void onResponse(final ApiBeans.BindDeviceBean t) {
							// Only a response with a non-null data block replaces both lists, and
							// each list is taken as the response gives it.
							if(t.data != null) {
								isDeviceBindInfoReady = true;
								mMacBindList = t.data.items;
								mPhoneBindList = t.data.presentList;
								if(CollectionUtils.size(mPhoneBindList)>0) {
									// Sorts in place using the natural ordering of PhoneBindModel,
									// so the binding page receives the phone entries already in
									// that order.
									Collections.sort(mPhoneBindList); 
								}
								mLogger.debug("BindDevice mMacBindList size = "+CollectionUtils.size(mMacBindList));
								mLogger.debug("BindDevice mPhoneBindList size = "+CollectionUtils.size(mPhoneBindList));
							}
						}

						// Failures and empty data are ignored silently, so the lists and the ready
						// flag stay as they were.
						@Override
						public void onError() {

						}

						@Override
						public void onEmptyData() {

						}
	                });
	        }
	    }
 
    
    /**
     * Show VIP sale page.
     * 
     * @param gotoHomeNews
     *            Should show the VIP renewal prompt if no sale page is shown.
     */
	public static void showSalePage(boolean gotoHomeNews) {
		//先判断mac
		//1.如果mac可绑定则不判断
		if(CollectionUtils.size(mMacBindList)>0) {
			// Launches the binding page for the first sport-VIP entry that can be bound by mac;
			// entries that are null, not sport VIP, or not bindable are skipped, and the loop
			// continues with the next entry.
			for(MacBindModel macBhind : mMacBindList) {
				if(macBhind != null && macBhind.isSportVipType()) {
					if(macBhind.isBindSportVipByMac()) {
						mLogger.debug("BindDevice go to bindDevice by mac page");
						BindingDeviceActivity.startBindingDeviceActivity(RalreRenApplication.getApplication().getApplicationContext());
						return;
					} else {
						mLogger.debug("BindDevice has a service is  sportVip  but can not active");
					}
				} else {
					mLogger.debug("BindDevice has a service is not sportVip ");
				}
			}
		} else {
			mLogger.debug("BindDevice mac bind list is empty ");
		}
		
		
		//手机可绑定应该优先于购买弹窗
		
		if(CollectionUtils.size(mPhoneBindList)>0) {
			mLogger.debug("BindDevice go to  bindDevice by mobile page");
			// The cast needs the list to be an ArrayList at runtime, as the response model
			// supplies it; any other List type would throw ClassCastException here.
			BindingDeviceActivity.startBindingDeviceActivity(RalreRenApplication.getApplication().getApplicationContext(), (ArrayList<PhoneBindModel>)mPhoneBindList);
			return;
		} else {
			mLogger.debug("BindDevice mobile list is empty ");
		}
		
        // A missing model or an already shown sale page skips both sale branches and falls through
        // to the renewal step.
        if (mSaleModel == null || isSalePageLoaded) {
            mLogger.info("mSaleModel : " + mSaleModel + "  never go to vipsale or sale");
        } else {
            mLogger.info("showVipSalePage: " + mSaleModel.toString());
            // For example, with dealType 0, a picture, and a user who has not opted out, this
            // opens VipSaleActivity and marks the page as loaded. If that user has opted out, the
            // dealType-1 test also fails and control reaches the renewal step. dealType 1 opens
            // SaleActivity without setting the flag, so that page can open again on a later call.
            if (mSaleModel.getDealType() == 0
                    && !TextUtils.isEmpty(mSaleModel.getPicurl()) && checkUserChoice()) {
                setSalePageLoaded(true);
                VipSaleActivity.gotoVipSaleActivity(
                        RalreRenApplication.getApplication().getApplicationContext(),
                        mSaleModel.getPicurl(), "");
                return;
            } else if (1 == mSaleModel.getDealType()
                    && !TextUtils.isEmpty(mSaleModel.getPicurl())) {
                SaleActivity
                        .gotoSaleActivity(
                                RalreRenApplication.getApplication().getApplicationContext(),
                                mSaleModel.getPicurl());
                return;
            } else if (2 == mSaleModel.getDealType()) {

            }
        }

        // Reached only when no binding or sale page was launched.
        if (gotoHomeNews) {
            showVipRenewalPage();//弹会员续购弹窗
        } else {
            mLogger.info("当前界面为新闻页");
        }
	}

    /**
     * 弹出活动提示图片页面
     */
    public static void vipPormptShow() {
        // PayUtils decides which tip applies and calls back with its category and type; the
        // callback returns true only when it has marked the prompt as shown.
        PayUtils.executeMemberAction(RalreRenApplication.getApplication(), mActionModel, new TipDecisionCallback<MemberActionModel>() {
            @Override
            public boolean action(String tipCategory, String tipType, final MemberActionModel tipMsg) {
                if ("0".equals(tipType)) {
                    // Only an exactly empty jump URL stops the image tip; a null URL passes this
                    // test because "".equals(null) is false.
                    if (tipMsg == null || tipMsg.getTipMessage() == null || "".equals(tipMsg.getTipMessage().getJumpURL())) {
                        mLogger.info("停止图片展示");
                        return false;
                    }
                    // Category "2" opens the strong page and "1" the weak page; any other category
                    // opens nothing but still marks the prompt as shown and returns true.
                    if ("2".equals(tipCategory)) {
                        StrongVipRenewalActivity.gotoStrongVipRenewalActivity(RalreRenApplication.getApplication(),
                                tipMsg.getTipMessage().getPicUrl(), tipMsg.getTipMessage().getBtnText(),
                                Long.valueOf(mActionModel.getTimestamp()), 101, tipMsg.getTipMessage().getJumpURL(), tipMsg.getTipMessage().getJumpQRCodeURL());
                    } else if ("1".equals(tipCategory)) {
                        WeakVipRenewalActivity.gotoWeakVipRenewalActivity(RalreRenApplication.getApplication(),
                                LoginUtils.getRemainingDays(Long.valueOf(mActionModel.getTimestamp())), tipMsg.getTipMessage().getPicUrl(),
                                tipMsg.getTipMessage().getBtnText(), 101, tipMsg.getTipMessage().getJumpURL(), tipMsg.getTipMessage().getJumpQRCodeURL());
                    }
                    setVipRenewalPageDisplayed(true);
                    mLogger.info("跳转到图片展示");
                    return true;
                } else if ("2".equals(tipType)) {
                    // This branch checks for an empty timestamp instead of the jump URL, and it
                    // launches the plain strong or weak pages without any jump links.
                    if (tipMsg == null || tipMsg.getTipMessage() == null || "".equals(mActionModel.getTimestamp())) {
                        mLogger.info("停止进入收银台");
                        return false;
                    }else if ("2".equals(tipCategory)) {
                        StrongVipRenewalActivity.gotoStrongVipRenewalActivity(RalreRenApplication.getApplication(),
                                tipMsg.getTipMessage().getPicUrl(), tipMsg.getTipMessage().getBtnText(),
                                Long.valueOf(mActionModel.getTimestamp()));
                        mLogger.info("强提示");
                        setVipRenewalPageDisplayed(true);
                        return true;
                    } else if ("1".equals(tipCategory)) {
                        WeakVipRenewalActivity.gotoWeakVipRenewalActivity(RalreRenApplication.getApplication(),
                                LoginUtils.getRemainingDays(Long.valueOf(mActionModel.getTimestamp())), tipMsg.getTipMessage().getPicUrl(),
                                tipMsg.getTipMessage().getBtnText());
                        mLogger.info("弱提示");
                        setVipRenewalPageDisplayed(true);
                        return true;
                    }
                }
                // Any other tip type, or a category other than "1" or "2" in the "2" branch,
                // reports that nothing was shown.
                return false;
            }
        });
    }

    /**
     * 登陆状态下，弹出续购界面
     */
    private static void gotoVipRenewalPage() {
        // Does nothing for logged-out users; past this point mSaleModel must be non-null.
        if (!LoginUtils.isLoggedIn()) return;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String endDate = format.format(new Date(LoginUtils.getSportEndTime()));
        mLogger.info("会员截止日期:" + endDate + "   会员过期天数:" + LoginUtils.getRemainingDays(mSaleModel.getCurrenttime()));
        // The strong prompt is checked first; the weak prompt is tried only if the strong one is
        // disabled or throttled, and at most one of them opens.
        if (mSaleModel.isStrongVipRenewal() && isShowVipRenewal(mSaleModel.getCurrenttime(), true)) { //强提示
            mLogger.info("强提示");
            StrongVipRenewalActivity.gotoStrongVipRenewalActivity(RalreRenApplication.getApplication(), mSaleModel.getPicurl(), mSaleModel.getBtntext(), mSaleModel.getCurrenttime());
            // Stores "currenttime###expireType" under the current uid, for example
            // "1700000000000###2", which isShowVipRenewal later compares against.
            SharedPrefsHelper.getInstance().putString(MEMBERSHIP_RENEWAL_SPNAME, LoginUtils.getUid(), mSaleModel.getCurrenttime() + MEMBER_SPLIT + getVipExpireType(mSaleModel.getCurrenttime()));
            setVipRenewalPageDisplayed(true);
        } else if (mSaleModel.isWeakVipRenewal() && isShowVipRenewal(mSaleModel.getCurrenttime(), false)) { //弱提示
            mLogger.info("弱提示");
            WeakVipRenewalActivity.gotoWeakVipRenewalActivity(RalreRenApplication.getApplication(), LoginUtils.getRemainingDays(mSaleModel.getCurrenttime()),
                    mSaleModel.getPicurl1(), mSaleModel.getBtntext1());
            SharedPrefsHelper.getInstance().putString(MEMBERSHIP_RENEWAL_SPNAME, LoginUtils.getUid(), mSaleModel.getCurrenttime() + MEMBER_SPLIT + getVipExpireType(mSaleModel.getCurrenttime()));
            setVipRenewalPageDisplayed(true);
        }
    }

    /**
     * 是否需要弹出弱提示/强提示
     *
     * @param isStrong    true:弹强提示 false:弹弱提示
     */
    private static boolean isShowVipRenewal(long currenttime, boolean isStrong) {
        // Defaults to showing: with no stored record for this uid, the prompt is always allowed.
        boolean result = true;
        String lastTime = SharedPrefsHelper.getInstance().getString(MEMBERSHIP_RENEWAL_SPNAME, LoginUtils.getUid());
        if (!TextUtils.isEmpty(lastTime)) {
            // Expects exactly the format written by gotoVipRenewalPage; a record without the
            // separator would make split[1] throw.
            String[] split = lastTime.split(MEMBER_SPLIT);
            long lastDisplayTime = Long.valueOf(split[0]);
            int lastExpireType = Integer.valueOf(split[1]);
            int curExpireType = getVipExpireType(currenttime);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateStr = dateFormat.format(new Date(lastDisplayTime));
            TvLogger.info("上次提示时间是: " + dateStr, "上次提示类别是:" + lastExpireType + " 现在提示类别是:" + curExpireType);
            if (isStrong) {
                mLogger.info("---強提示---");
                // For strong prompts only types 2, 3 and 4 can be throttled; type 1 or -1 matches
                // no case, so the result stays true.
                switch (curExpireType) {
                    case EXPIRE_TYPE_TWO: //[-7,0]天
                        if (lastExpireType == curExpireType) {
                            mLogger.info("---(0,7)天后即将过期---");
                            long intervalTime = Math.abs(currenttime - lastDisplayTime);
                            // Two days is 172,800,000 ms, which fits in an int. For example, if
                            // the last prompt was type 2 at time T and it is now T plus one day
                            // and still type 2, the result is false; at T plus three days it is
                            // true. A change of type always shows the prompt.
                            if (intervalTime >= 2 * 24 * 60 * 60 * 1000) { //两天后
                                mLogger.info("---2天内没有显示,需要强提示---");
                            } else {
                                result = false;
                                mLogger.info("---2天内已经显示了一次,不需要强提示---");
                            }
                        } else {
                            mLogger.info("---2次SaveExpireType不一致,需要强提示---");
                        }
                        break;

                    case EXPIRE_TYPE_THREE:
                    case EXPIRE_TYPE_FOUR:
                        mLogger.info("---用户已经过期了(0,62)天---");
                        if (lastExpireType == curExpireType) {
                            long intervalTime = Math.abs(currenttime - lastDisplayTime);
                            if (intervalTime >= 2 * 24 * 60 * 60 * 1000) {//两天后又一次显示
                                mLogger.info("---2天内没有显示,需要强提示---");
                            } else {
                                result = false;
                                mLogger.info("---2天内已经显示过,不需要强提示---");
                            }
                        } else {
                            mLogger.info("---2次SaveExpireType不一致,需要强提示---");
                        }
                        break;
                }
            } else {
                mLogger.info("---弱提示---");
                // Weak prompts are throttled only when both the stored and the current type are 1;
                // any other pair shows the prompt.
                if (EXPIRE_TYPE_ONE == lastExpireType && curExpireType == lastExpireType) {
                    long intervalTime = Math.abs(currenttime - lastDisplayTime);
                    // Five days is 432,000,000 ms, which is still within the int range.
                    if (intervalTime >= 5 * 24 * 60 * 60 * 1000) {//五天后显示
                        mLogger.info("---5天内没有显示,需要弱提示---");
                    } else {
                        result = false;
                        mLogger.info("---5天内已經显示,不需要弱提示---");
                    }
                } else {
                    mLogger.info("---2次SaveExpireType不一致,需要弱提示---");
                }
            }
        }
        return result;
    }

    /**
     * Examples of the mapping: -10 days gives 1, -7 and 0 give 2, 30 gives 3, 63 gives 4, and -40
     * gives -1.
     */
    public static int getVipExpireType(long curtime) {
        int days = LoginUtils.getRemainingDays(curtime);
        if (days >= -31 && days < -7) {
            return EXPIRE_TYPE_ONE;
        }
        if (days >= -7 && days <= 0) {
            return EXPIRE_TYPE_TWO;
        }
        if (days > 0 && days <= 62) {
            return EXPIRE_TYPE_THREE;
        }
        //小于-31天
        if (days != 0 && days <= 62) {
            return -1;
        }
        return EXPIRE_TYPE_FOUR;
    }

    /**
     * Unlike showSalePage(boolean), this skips the binding pages, the opt-out check and the
     * isSalePageLoaded guard, and passes the caller's source tag to the VIP sale page.
     */
    public static void showSalePage(String from) {
		if (mSaleModel != null) {
            mLogger.info("showVipSalePage: " + mSaleModel.toString());
            if (mSaleModel.getDealType() == 0
                    && !TextUtils.isEmpty(mSaleModel.getPicurl())) {
                setSalePageLoaded(true);
                VipSaleActivity.gotoVipSaleActivity(
                        RalreRenApplication.getApplication().getApplicationContext(),
                        mSaleModel.getPicurl(), from);
            } else if (1 == mSaleModel.getDealType()
                    && !TextUtils.isEmpty(mSaleModel.getPicurl())) {
                SaleActivity
                        .gotoSaleActivity(
                                RalreRenApplication.getApplication().getApplicationContext(),
                                mSaleModel.getPicurl());
            }
        }
	}

    /**
     * 显示会员活动提示
     */
    public static void showVipRenewalPage() {//弹会员续购弹窗
        if (!isVipRenewalPageDisplayed) {
            if (SpRalreRenApp.getInstance().isOpenPay()) {
                // Always fetches fresh activity data before prompting; only result code 0 goes on
                // to vipPormptShow, and other codes leave the displayed flag unchanged.
                PayUtils.fetchMemberActivity(TAG, new ActionResultCallback<MemberActivityModel>() {
                    @Override
                    public void action(int resultCode, MemberActivityModel entity) {
                        if (resultCode == 0) {
                            mActionModel = entity;
                            mLogger.info("showVipRenewalPage : " + entity.toString());
                            vipPormptShow();
                        }
                    }
                });
            }
        } else {
            mLogger.info("用户已经提醒或者不参加活动提示");
        }
    }
    
    
	public static void exit() {
		// Cancels the requests queued under this loader's TAG; mSaleModel and all flags are kept.
		RalreRenApplication.getApplication().cancelRequest(TAG);
		if(mMacBindList != null) {
			mMacBindList.clear();
		}
		if(mPhoneBindList != null) {
			mPhoneBindList.clear();
		}
	}

    /**
     * 判断是否直接进入Vip购买页面
     */
    public static boolean isVipSaleShow(){
        mLogger.info("isVipSaleShow, isSalePageLoaded: " + isSalePageLoaded);
        boolean result = false;
        // The opt-out check matters only for dealType 0 when the sale page has not yet been shown;
        // every other case returns false.
        if (mSaleModel!=null&&mSaleModel.getDealType() == 0 && !isSalePageLoaded) {
            mLogger.info("isVipSaleShow, checkUserChoice");
            result = checkUserChoice();
        }
        return result;
    }

    public static boolean checkUserChoice() {//用户没有选中“不再提示”则返回true。否则返回false
        // The map is keyed by uid, with "user_id_null" used for logged-out users; the value 1
        // means the user chose not to be prompted again.
        Map vipSalePrompt = SharedPreferencesUtil.getMapInfo(RalreRenApplication
                .getApplication().getApplicationContext(), "vip_sale_prompt");
        String id = LoginUtils.getUid();
        if (!LoginUtils.isLoggedIn()) {
            id = "user_id_null";
        }
        mLogger.info("checkUserChoice id :" + id);
        if (vipSalePrompt != null && vipSalePrompt.size() > 0) {
            if (vipSalePrompt.containsKey(id)) {
                mLogger.info("save userid size : " + vipSalePrompt.size());
                // The cast unboxes the stored value, so it must be an Integer; an entry of any
                // other type would throw ClassCastException.
                int promptVaule = (int) vipSalePrompt.get(id);
                mLogger.info("promptVaule :  " + promptVaule);
                if (promptVaule == 1) {//用户选中了“不再提示”
                    mLogger.info("never prompt by the id : " + id);
                    return false;
                }
            }
        }
        return true;
    }

	public static boolean isBurrowPaused() {
		return isBurrowPaused;
	}

	/**
	 * This flag is kept only for other code to read through isBurrowPaused; nothing in this class
	 * uses it.
	 */
	public static void setIsBurrowPaused(boolean isPaused) {
		isBurrowPaused = isPaused;
		mLogger.info("setIsBurrowPaused :  " + isPaused);
	}

    public static boolean isSalePageLoaded() {
        return isSalePageLoaded;
    }

    public static void setSalePageLoaded(boolean isLoaded) {
        isSalePageLoaded = isLoaded;
        mLogger.info("setSalePageLoaded:  " + isSalePageLoaded);
    }

	public static void setGetVipState(int i) {
		mLogger.info("setGetVipState, state: " + i);
		// Overwriting dealType changes which branch the next showSalePage or isVipSaleShow call
		// takes; it throws if no sale model has arrived yet.
		mSaleModel.setDealType(i);
	}

    /**
     * 记录会员续购弹窗是否显示过
     */
    public static void setVipRenewalPageDisplayed(boolean isVipRenewalPageDisplayed) {
        // Reset only through this setter; setting it to false lets showVipRenewalPage fetch and
        // prompt again.
        SaleDataLoader.isVipRenewalPageDisplayed = isVipRenewalPageDisplayed;
    }
}
