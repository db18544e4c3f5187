/*
 * Stores per-user data in preferences: the user id and feedback text in "sp_user", and a search
 * history for each user id in a separate store. The history is one string whose items are joined
 * with "##@##", under a key made of HISTORY_RECORD_KEY plus the user id. saveUserSearchRecord
 * keeps the first five items of the given list, and getUserSearchRecord splits the string back
 * into up to six non-empty items. getUserInfo reads the login token, uid and name from
 * PreferenceHelper rather than these stores.
 */
package com.ralreren.tv.sp;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.prefs.SharedPrefsHelper;
import com.ralreren.common.util.PreferenceHelper;
import com.ralreren.common.util.StringUtils;
import com.ralreren.login.model.UserInfo;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SpUserInfo {

    private static SpUserInfo instance;

    private SharedPrefsHelper mCommonSP;

    public static SpUserInfo getInstance() {
        if (instance == null) {
            synchronized (SpUserInfo.class) {
                if (instance == null) {
                    instance = new SpUserInfo();
                }
            }
        }
        return instance;
    }

    protected SpUserInfo() {
        mCommonSP = new SharedPrefsHelper(RalreRenApplication.getApplication());
    }

    private final String SP_NAME = "sp_user";
    private final String KEY_USER_ID = "USER_ID";
    private final String KEY_FEED_BACK_CONTENT = "FEED_BACK_CONTENT";

    /**
     * 保存用户id
     */
    public void saveUserId(String id) {
        mCommonSP.putString(SP_NAME, KEY_USER_ID, id);
    }

    /**
     * 加载用户id
     */
    public String loadUserId() {
        return mCommonSP.getString(SP_NAME, KEY_USER_ID);
    }

    //搜索历史记录的键值
    private static final String HISTORY_RECORD_SP_NAME = "ralreren_search_history_record";
    /**
     * Each user gets a separate key, for example user id "42" maps to "SEARCH_HISTORY__LIST42".
     */
    private static final String HISTORY_RECORD_KEY = "SEARCH_HISTORY__LIST";

    //数的分割符号
    private static final String HISTORY_SPLIT_SYMBOL = "##@##";
    //最大的历史记录个数
    private static final int MAX_HISTORY_RECORD_SIZE = 7;

    /**
     * 保存搜索历史
     */
    public void saveUserSearchRecord(List<String> userList, String userId) {

        TvLogger.error("SearchBoardDataEngine", "saveUserSearchRecord ==============start========= ");
        // An empty list writes nothing, so the previously stored history stays.
        if (CollectionUtils.size(userList) > 0) {
            StringBuilder builder = new StringBuilder("");
            // The bound is MAX_HISTORY_RECORD_SIZE - 2 = 5. For a list of 8 items, indices 0 to 4
            // are saved, each followed by the separator, so the string ends with "##@##".
            for (int i = 0; i < userList.size() && i < (MAX_HISTORY_RECORD_SIZE -2); i++) {
                TvLogger.debug("SearchBoardDataEngine", "saveUserSearchRecord save the num of " + i +"record");
                builder.append(userList.get(i)).append(HISTORY_SPLIT_SYMBOL);
            }
            TvLogger.error("SearchBoardDataEngine", "saveUserSearchRecord string = " + builder.toString());
            TvLogger.error("SearchBoardDataEngine", "saveUserSearchRecord ========= end =============");
            mCommonSP.putString(HISTORY_RECORD_SP_NAME, HISTORY_RECORD_KEY + userId, builder.toString());
        }
    }

    /**
     * 获取搜搜历史纪录
     */
    public List<String> getUserSearchRecord(String userId) {
        TvLogger.debug("SearchBoardDataEngine", "getUserSearchRecord =====start=====");

        String userHistoryListStr = mCommonSP.getString(HISTORY_RECORD_SP_NAME, HISTORY_RECORD_KEY + userId);
        // split treats its argument as a regex, but "##@##" has no special characters, so it
        // splits literally and drops trailing empty strings.
        String[] histories = userHistoryListStr.split(HISTORY_SPLIT_SYMBOL);

        List<String> searchHistoryList = new ArrayList<>();

        if(histories.length != 0){
            int i = 0;
            // The loop stops once the size exceeds 5, so at most six items come back. Empty pieces
            // are skipped, for example "a##@####@##b" gives [a, b].
            while(searchHistoryList.size() <= (MAX_HISTORY_RECORD_SIZE -2) && i < histories.length) {
               if(!StringUtils.isEmpty(histories[i])){
                   searchHistoryList.add(histories[i]);
                   TvLogger.error("SearchBoardDataEngine", "getUserSearchRecord histories[" +i + "] = " + histories[i]);
               }
                i++;
            }
            TvLogger.debug("SearchBoardDataEngine", "getUserSearchRecord ==== end====");
        }
        return searchHistoryList;
    }

    /**
     * 清楚用户历史纪录
     */
    public void clearUserSearchRecord(String userId) {
        // Only this user's history key is removed; other users' histories stay.
        mCommonSP.remove(HISTORY_RECORD_SP_NAME, HISTORY_RECORD_KEY + userId);
    }


    /**
     * 当保存在preference中token和uid同时存在的时候才返回，否则返回为空
     */
    public UserInfo getUserInfo() {
        // The helper instance is created before the reads below.
        PreferenceHelper.createInstance();
        String loginToken = PreferenceHelper.getString("token", "");
        String loginUid = PreferenceHelper.getString("uid", "");
        String loginName = PreferenceHelper.getString("login_name", "");
        UserInfo userInfo = null;
        // A null result means the token or uid is missing; an empty login name alone does not
        // block the result.
        if (StringUtils.isEmpty(loginToken) || StringUtils.isEmpty(loginUid)) {
            TvLogger.error("UserInfo", "userInfo获取失败--->");
        } else {
            userInfo = new UserInfo();
            userInfo.setToken(loginToken);
            userInfo.setUid(loginUid);
            userInfo.setLoginName(loginName);
        }
        return userInfo;
    }

    /**
     * 保存反馈内容
     */
    public void saveFeedbackContent(String id) {
        // Despite its name, the parameter holds the feedback text, not an id.
        mCommonSP.putString(SP_NAME, KEY_FEED_BACK_CONTENT, id);
    }

    /**
     * 加载反馈内容
     */
    public String getFeedbackContent() {
        return mCommonSP.getString(SP_NAME, KEY_FEED_BACK_CONTENT);
    }
}
