/*
 * Persists player and app settings as typed values under fixed keys in the "sp_player_set"
 * preference store, each behind a matching setter and getter. Several getters supply defaults for
 * keys never written: pay open, first player entry and new icon default to true, player init to
 * false, and the three stream names fall back to "超清" when empty. isFirstPlayToday compares the
 * saved play date with TimeFormatUtil's current date string. All callers share one lazily created
 * instance.
 */
package com.ralreren.tv.sp;

import android.text.TextUtils;

import com.ralreren.common.prefs.SharedPrefsHelper;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.utils.TimeFormatUtil;

public class SpRalreRenApp {

    private static SpRalreRenApp instance;

    private SharedPrefsHelper mCommonSP;

    public static SpRalreRenApp getInstance() {
        if (instance == null) {
            synchronized (SpRalreRenApp.class) {
                if (instance == null) {
                    instance = new SpRalreRenApp();
                }
            }
        }
        return instance;
    }

    protected SpRalreRenApp() {
        // The application context is used, so the long-lived singleton holds no activity.
        mCommonSP = new SharedPrefsHelper(RalreRenApplication.getApplication());
    }

    /**
     * All keys below live in this one store, so a new key must not reuse any of these names.
     */
    private final String SP_NAME = "sp_player_set";
    private final String KEY_IS_OPEN_PAY = "isOpenPay";
    private final String KEY_SET_STREAM = "setStream";
    private final String KEY_CARD_HIDE = "hideDataCard";
    private final String KEY_BARRAGE = "barrage";
    private final String KEY_CLARITY_NAME = "clarity_name";
    private final String KEY_SCALE_RATIO = "scale_ratio";
    private final String KEY_PLAYER_INIT = "play_init";
    private final String KEY_FIRST_ENTER_PLAYER = "first_enter_player";
    private final String KEY_IS_SHOW_NEW_ICON = "player_is_show_new_icon";
    private final String KEY_PLAYER_CLARITY_NAME = "player_clarity_name";
    private final String KEY_ALBUM_PLAYER_CLARITY_NAME = "player_album_clarity_name";
    private final String KEY_EXIT_INFO_DESC = "exit_info_desc";
    private final String KEY_EXIT_INFO_URL = "exit_info_bg_url";
    private final String KEY_PLAY_DATE = "play_date";

    public void setIsOpenPay(boolean isOpenPay) {
        mCommonSP.putBoolean(SP_NAME, KEY_IS_OPEN_PAY, isOpenPay);
    }

    public boolean isOpenPay() {
        // This returns true until setIsOpenPay(false) is called.
        return mCommonSP.getBooleanOrDefault(SP_NAME, KEY_IS_OPEN_PAY, true);
    }

    public void setSettingStreamInfo(String streamValue) {
        mCommonSP.putString(SP_NAME, KEY_SET_STREAM, streamValue);
    }

    public String getSettingStreamInfo() {
        return mCommonSP.getString(SP_NAME, KEY_SET_STREAM);
    }

    public void setHideDataCardInfo(String streamValue) {
        mCommonSP.putString(SP_NAME, KEY_CARD_HIDE, streamValue);
    }

    public String getHideDataCardInfo() {
        return mCommonSP.getString(SP_NAME, KEY_CARD_HIDE);
    }


    public void setBarrage(boolean statue) {
        mCommonSP.putBoolean(SP_NAME, KEY_BARRAGE, statue);
    }

    public boolean isBarrage() {
        // Unlike the defaulted getters, a never-written value here comes from SharedPrefsHelper's
        // plain getBoolean.
        return mCommonSP.getBoolean(SP_NAME, KEY_BARRAGE);
    }

    public void setStreamName(String clarityName) {
        mCommonSP.putString(SP_NAME, KEY_CLARITY_NAME, clarityName);
    }

    public String getStreamName() {
        // A missing or empty saved name falls back to "超清"; the player and album player names
        // below work the same way under separate keys.
        String clarityName = mCommonSP.getString(SP_NAME, KEY_CLARITY_NAME);
        if(TextUtils.isEmpty(clarityName)){
            clarityName = "超清";
        }

        return clarityName;
    }

    public void setPlayerStreamName(String clarityName) {
        // Kept under its own key, so the player's choice does not overwrite the general stream
        // name.
        mCommonSP.putString(SP_NAME, KEY_PLAYER_CLARITY_NAME, clarityName);
    }

    public String getPlayerStreamName() {
        String clarityName = mCommonSP.getString(SP_NAME, KEY_PLAYER_CLARITY_NAME);
        if(TextUtils.isEmpty(clarityName)){
            clarityName = "超清";
        }
        return clarityName;
    }

    public void setAlbumPlayerStreamName(String clarityName) {
        mCommonSP.putString(SP_NAME, KEY_ALBUM_PLAYER_CLARITY_NAME, clarityName);
    }

    public String getAlbumPlayerStreamName() {
        String clarityName = mCommonSP.getString(SP_NAME, KEY_ALBUM_PLAYER_CLARITY_NAME);
        if(TextUtils.isEmpty(clarityName)){
            clarityName = "超清";
        }
        return clarityName;
    }

    public void setScaleRatio(int scaleRatio){
        mCommonSP.putInt(SP_NAME, KEY_SCALE_RATIO, scaleRatio);
    }

    public int getScaleRatio(){
        // A never-written ratio comes from SharedPrefsHelper's plain getInt default.
        return mCommonSP.getInt(SP_NAME, KEY_SCALE_RATIO);
    }

    public void setInitPlayer(boolean isInitPlayer) {
        mCommonSP.putBoolean(SP_NAME, KEY_PLAYER_INIT, isInitPlayer);
    }

    public boolean isInitPlayer() {
        // This stays false until setInitPlayer(true) has been called once.
        return mCommonSP.getBooleanOrDefault(SP_NAME, KEY_PLAYER_INIT, false);
    }

    public boolean isFirstEnterPlayer() {
        // This stays true until setIsFirstEnterPlayer(false) is stored.
        return mCommonSP.getBooleanOrDefault(SP_NAME, KEY_FIRST_ENTER_PLAYER,  true);
    }
    public void setIsFirstEnterPlayer(boolean isFirstEnterPlayer) {
        mCommonSP.putBoolean(SP_NAME, KEY_FIRST_ENTER_PLAYER, isFirstEnterPlayer);
    }

    public boolean isShowNewIcon() {
        return mCommonSP.getBooleanOrDefault(SP_NAME, KEY_IS_SHOW_NEW_ICON,  true);
    }

    public void setIsShowNewIcon(boolean isFirstEnterPlayer) {
        mCommonSP.putBoolean(SP_NAME, KEY_IS_SHOW_NEW_ICON, isFirstEnterPlayer);
    }

    public void setExitInfoDesc(String exitInfoDesc) {
        mCommonSP.putString(SP_NAME, KEY_EXIT_INFO_DESC, exitInfoDesc);
    }

    public String getExitInfoDesc() {
        return mCommonSP.getString(SP_NAME, KEY_EXIT_INFO_DESC);
    }

    public void setExitInfoUrl(String exitInfoUrl) {
        mCommonSP.putString(SP_NAME, KEY_EXIT_INFO_URL, exitInfoUrl);
    }

    public String getExitInfoUrl() {
        return mCommonSP.getString(SP_NAME, KEY_EXIT_INFO_URL);
    }

    public void setPlayDate(String date) {
        // The saved string must have the same format as TimeFormatUtil.getCurrentDateString, or
        // isFirstPlayToday will always see a different day.
        mCommonSP.putString(SP_NAME, KEY_PLAY_DATE, date);
    }

    /**
     * 当天是否第一次播放: 已保存的播放日期与当天日期不同时返回true
     */
    public boolean isFirstPlayToday() {
        String dateStr = mCommonSP.getString(SP_NAME, KEY_PLAY_DATE);
        // A null date, meaning never saved, returns false. A saved date from yesterday differs
        // from today's string and returns true. The check does not update the date; callers must
        // call setPlayDate themselves.
        if(dateStr != null && !dateStr.equals(TimeFormatUtil.getCurrentDateString())) {
            return true;
        } else {
            return false;
        }
    }
}
