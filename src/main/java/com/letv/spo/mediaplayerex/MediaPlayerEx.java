/*
 * MediaPlayer subclass that is the common type for the library's players and carries extra info
 * codes and a capability query. Its nested PlayerFactory turns a type code into an
 * AndroidMediaPlayer or an ExoMediaPlayerWrapper, resolving TYPE_Auto through PlayerManager's
 * default type. sniff picks a type code from the URL scheme and a live flag. queryCapability lets
 * callers check for data-source switching before relying on it.
 */
package com.letv.spo.mediaplayerex;

import android.media.MediaPlayer;
import android.util.Log;

import com.letv.spo.mediaplayerex.manager.PlayerManager;

public class MediaPlayerEx extends MediaPlayer {
    private static final String TAG = "MediaPlayerEx";

    /**
     * 视频切换片源扩展MediaInfo
     */
    public static final int KEY_SWITCH_DATA_SOURCE = 0;

    public static final int MEDIA_INFO_BUFFERING_PERCENT = 704;
    public static final int MEDIA_INFO_LETV_AUDIO_UNSUPPORT = 268374017;
    public static final int MEDIA_INFO_LETV_VIDEO_UNSUPPORT = 268378113;


    public static final int MEDIA_INFO_NEXT_DATASOURCE = 6001;

    public static final int MEDIA_INFO_DOLBY_360_VR_AUDIO = 50001;

    public static final class PlayerFactory {
        public static final int TYPE_Auto = 0;
        public static final int TYPE_Android = 1;
        public static final int TYPE_Spo = 2;
        public static final int TYPE_Exff = 3;

        private PlayerFactory() {
        }

        /**
         * Delegates to the three-argument form with empty uid and URL, which only the TYPE_Spo
         * wrapper receives.
         */
        public static MediaPlayerEx newInstance(int playerType) {
            return newInstance(playerType, "", "");
        }

        public static MediaPlayerEx newInstance(int playerType, String uid, String datacenterURL) {
            Log.i(TAG, "[PLAYER_INFO] Using " + TAG + ", MODEL = " + android.os.Build.MODEL + ", API level = "
                    + android.os.Build.VERSION.SDK_INT);
            Log.i(TAG, "[PLAYER_INFO] BuildType = release, Version = 1.3.2-SNAPSHOT, build by builder at 2017-02-15:03-11, buildConfig: 1");
            if (playerType == TYPE_Auto) {
                playerType = PlayerManager.getDefaultPlayerType();
            }
            Log.d(TAG, "Using MediaPlayerEx type = " + playerType);
            MediaPlayerEx player;
            // TYPE_Exff and any unknown code fall to the default branch and also get an
            // AndroidMediaPlayer.
            switch (playerType) {
                case TYPE_Android:
                    player = new AndroidMediaPlayer();
                    break;

                case TYPE_Spo:
                    player = new ExoMediaPlayerWrapper(uid, datacenterURL);
                    break;

                default:
                    player = new AndroidMediaPlayer();
                    break;
            }
            return player;
        }

        public static int sniff(String url) {
            return sniff(url, false);
        }


        /**
         * When the default type is TYPE_Android, the URL is not examined and TYPE_Android is
         * returned.
         */
        public static int sniff(String url, boolean isLive) {
            int type = PlayerManager.getDefaultPlayerType();
            if (type != MediaPlayerEx.PlayerFactory.TYPE_Android) {
                if (isLive) {
                    type = TYPE_Exff;
                } else if ((url.indexOf("http://") == 0) || (url.indexOf("https://") == 0)) {
                    type = TYPE_Spo;
                } else if (url.indexOf("rtmp://") == 0) {
                    type = TYPE_Exff;
                } else {
                    type = TYPE_Android;
                }
            }
            return type;
        }
    }

    /**
     * Only KEY_SWITCH_DATA_SOURCE is recognised, and it is true only for an ExoMediaPlayerWrapper;
     * any other key returns false.
     */
    public boolean queryCapability(int keyCapability) {
        boolean result = false;
        Log.d(TAG, "queryCapability: " + keyCapability);
        switch (keyCapability) {
            case KEY_SWITCH_DATA_SOURCE:
                if (this instanceof ExoMediaPlayerWrapper) {
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * Hard-coded, and the same string that newInstance prints in its log line.
     */
    public static String getVersion() {
        return "1.3.2-SNAPSHOT";
    }

}
