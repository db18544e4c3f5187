/*
 * Fetches the member-activity record from the pay API and decides, through a caller-supplied
 * callback, whether a tip should be shown for it. fetchMemberActions sends the request through
 * RalreRenPayApi and maps each network outcome to one of three result codes for an
 * ActionResultCallback. showTipIfNeeded takes the activity model from that result and passes it to
 * checkTipFrequency when its dealType is "2" or "0". checkTipFrequency compares it with a per-user
 * record in SharedPrefsHelper of the form time###tipType###dealType. The record is rewritten only
 * when the TipDecisionCallback returns true, so a tip the caller declines does not restart the
 * waiting period.
 */
package com.ralreren.pay.model.action;

import android.content.Context;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.prefs.SharedPrefsHelper;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.model.action.callback.ActionResultCallback;
import com.ralreren.pay.model.action.callback.TipDecisionCallback;
import com.ralreren.pay.model.api.ApiBeans;
import com.ralreren.pay.model.api.RalreRenPayApi;
import com.ralreren.pay.model.entity.MemberActionModel;
import com.ralreren.pay.model.entity.MemberActivityModel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 会员活动相关数据处理
 * 对外暴露API
 */
public class MemberActionManager {

    /**
     * 开关调试LOG信息
     */
    public TvLogger logger = new TvLogger("MemberActionManager");
    /**
     * Lazily created single instance, guarded by the class lock in getInstance.
     */
    private static MemberActionManager instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private MemberActionManager() {
    }

    /**
     * 获取单例实例
     */
    public static MemberActionManager getInstance() {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (MemberActionManager.class) {
                if (instance == null) {
                    instance = new MemberActionManager();
                }
            }

        }
        return instance;
    }

    /**
     * 先拉取数据,然后回调
     */
    public void fetchMemberActions(String action, final ActionResultCallback<MemberActivityModel> callback) {
        // A null action becomes "" because it is sent on as the request tag of
        // getMemberActionList.
        if (action == null) {
            action = "";
        }
        // Without a callback nobody could receive the result, so no request is made.
        if (callback == null) {
            logger.info("action 为空");
            return;
        }
        // The response arrives as a MemberActionBean because getMemberActionList asks doRequest to
        // parse into ApiBeans.MemberActionBean.class.
        RalreRenPayApi.getInstance().getMemberActionList(action, new ApiCallback() {
            @Override
            public void onResponse(Object o) {
                ApiBeans.MemberActionBean bean = (ApiBeans.MemberActionBean) o;
                handleMemberAction(bean);
            }

            @Override
            public void onLoading() {

            }

            // A response with no body, or a body whose data field is null, is reported as
            // DATA_NULL, the same code onEmptyData uses. Otherwise the caller gets DATA_VALID with
            // the activity model.
            public void handleMemberAction(ApiBeans.MemberActionBean bean) {
                if (bean == null || bean.data == null) {
                    logger.info("action 为空");
                    callback.action(DATA_NULL, null);
                } else {
                    logger.info("action 请求成功");
                    callback.action(DATA_VALID, bean.data);
                }
            }

            @Override
            public void onError() {
                logger.info("action onError");
                // Errors carry no payload, so the callback always receives null with DATA_ERROR.
                callback.action(DATA_ERROR, null);
            }

            @Override
            public void onEmptyData() {
                logger.info("action onEmptyData");
                callback.action(DATA_NULL, null);
            }
        });
    }

    /**
     * 处理提示,提示回调通过callback
     */
    public void showTipIfNeeded(Context c, MemberActivityModel model, TipDecisionCallback<MemberActionModel> callback) {
        MemberActionModel actionModel = null;
        if (model == null) {
            actionModel = null;
        } else {
            actionModel = model.getActivity();
        }

        if (actionModel != null && callback != null
                && actionModel.getDealType() != null && !"".equals(actionModel.getDealType())) {
            // Only deal types "2" and "0" reach the frequency check. Any other non-empty value, an
            // empty or null dealType, a null model or a null callback produces no tip and no
            // callback call.
            if (actionModel.getDealType().equals("2")) {
                logger.info("提示中跳转到收银台  dealType : " + actionModel.getDealType());
                checkTipFrequency(c, model, actionModel, callback);

            } else if (actionModel.getDealType().equals("0")) {
                logger.info("提示中不是跳转到收银台,跳转到图片  dealType : " + actionModel.getDealType());
                checkTipFrequency(c, model, actionModel, callback);
            }
        }

    }

    /**
     * 检查提示的时间大于限定时间
     */
    private void checkTipFrequency(Context c, MemberActivityModel model, MemberActionModel actionModel, TipDecisionCallback<MemberActionModel> callback) {
        //得到可能的数据
        String userId = "unLogin";
        // Logged-out users share the single key "unLogin", so their tip history is kept as one
        // record.
        if (LoginUtils.isLoggedIn()) {
            userId = LoginUtils.getUid();
        }
        logger.info("userId : " + userId);
        logger.info("SportsVipEndTime : " + LoginUtils.getSportEndTime());
        String spData = SharedPrefsHelper.getInstance().getString(MEMBER_ACTION_1_1, userId);
        if (spData == null || "".equals(spData)) {
            logger.info("spData为空");
            // With no stored record the tip is offered right away. Integer.valueOf turns the types
            // into canonical numbers, so "02" is stored as 2, and a non-numeric type throws here.
            if (callback.action(actionModel.getTipType(), actionModel.getDealType(), actionModel)) {
                SharedPrefsHelper.getInstance().putString(MEMBER_ACTION_1_1, userId, model.getTimestamp() + SEPARATE + Integer.valueOf(actionModel.getTipType()) + SEPARATE + Integer.valueOf(actionModel.getDealType()));
            }
            return;
        }
        // The record must have three parts, as written by the putString calls below; an empty time
        // (no server timestamp) reads as 0. Otherwise parsing throws.
        String spItem[] = spData.split(SEPARATE);
        long lastTipTime = "".equals(spItem[0]) ? 0L : Long.valueOf(spItem[0]);//上次提示的时间
        int lastTipType = Integer.valueOf(spItem[1]);//上次提示的类别
        int lastDealType = Integer.valueOf(spItem[2]);
        int currentTipType = Integer.valueOf(actionModel.getTipType());//现在提示的类别
        int currentDealType = Integer.valueOf(actionModel.getDealType());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        TvLogger.info("上次提示时间是: " + format.format(new Date(lastTipTime)), "上次提示类别是:" + lastTipType + " 现在提示类别是:" + currentTipType + "上次的dealType : " + lastDealType + ";现在的DealType : " + currentDealType);
        //当两次Dealtype不同的情况
        if (currentDealType != lastDealType) {
            if (callback.action(actionModel.getTipType(), actionModel.getDealType(), actionModel)) {

                SharedPrefsHelper.getInstance().putString(MEMBER_ACTION_1_1, userId, model.getTimestamp() + SEPARATE + currentTipType + SEPARATE + currentDealType);
            }
            logger.info("两次dealType不一样");
        } else {
            //提示类别相同
            if (currentTipType == lastTipType) {
                String timeRate = actionModel.getTipRate();
                // An empty tipRate defaults to 2 days. A non-numeric rate throws
                // NumberFormatException.
                int tipRateDay = Integer.valueOf("".equals(timeRate)? "2" : timeRate);
                logger.info("获取提示频率为  day :" + tipRateDay + "天");
                // Without a server timestamp the elapsed time cannot be measured, so no tip is
                // shown and the record is left as it was.
                if ("".equals(model.getTimestamp())) {
                    logger.info("获取服务器时间错误  timestamp :" + model.getTimestamp());
                } else {
                    long currentTipTime;
                    currentTipTime = Long.valueOf(model.getTimestamp()) - lastTipTime;
                    logger.info("提示时间差为 : " + currentTipTime);
                    //超过频率时间,才提示
                    if (currentTipTime >= tipRateDay * 24L * 60 * 60 * 1000) {
                        if (callback.action(actionModel.getTipType(), actionModel.getDealType(), actionModel)) {

                            SharedPrefsHelper.getInstance().putString(MEMBER_ACTION_1_1, userId, model.getTimestamp() + SEPARATE + currentTipType + SEPARATE + currentDealType);
                        }
                        logger.info("超过频率时间,提示用户");
                    } else {
                        logger.info("没有超过频率时间,不提示用户");
                    }

                }
            }else{
                // Same dealType but a different tipType is also treated as a new tip and offered
                // without waiting.
                if (callback.action(actionModel.getTipType(), actionModel.getDealType(), actionModel)) {

                    SharedPrefsHelper.getInstance().putString(MEMBER_ACTION_1_1, userId, model.getTimestamp() + SEPARATE + currentTipType + SEPARATE + currentDealType);
                }
            }


        }


    }

    /**
     * Result codes passed to ActionResultCallback.action: DATA_VALID 0, DATA_ERROR 1, DATA_NULL 2.
     */
    private static final int DATA_NULL = 2;
    private static final int DATA_VALID = 0;
    private static final int DATA_ERROR = 1;
    /**
     * Joins the three fields of the stored record. split treats it as a regex, which matches it
     * literally because '#' has no special meaning.
     */
    private static final String SEPARATE = "###";
    /**
     * Preferences key for the last-tip record, read and written only by checkTipFrequency.
     */
    private static final String MEMBER_ACTION_1_1 = "MEMBER_ACTION_1_1";
}
