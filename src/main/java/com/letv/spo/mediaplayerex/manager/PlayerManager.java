/*
 * Chooses between TYPE_Android and TYPE_Spo from the SDK level, the board platform, a system
 * property and, for the default choice, an optional properties file that overrides everything when
 * it names a nonzero type. Both public methods switch on a fixed mode of 1, so the result comes
 * from their default branches.
 */
package com.letv.spo.mediaplayerex.manager;

import android.net.Uri;
import android.os.Build;

import com.letv.spo.log.Logger;
import com.letv.spo.mediaplayerex.MediaPlayerUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.Properties;

public final class PlayerManager {
    private static final String TAG = "PlayerManager";
    private static final String PLAYER_CONFIG_FILE = "/sdcard/Letv/player.cfg";
    /**
     * A result of 0 also means the config file made no choice, since the config reader returns 0
     * on any failure.
     */
    public static final int TYPE_Auto = 0 ;
    public static final int TYPE_Android = 1 ;
    public static final int TYPE_Spo = 2 ;
    /**
     * These mode codes are matched against the switch value; 1 equals none of them.
     */
    private static final int VERSION_CODE_LAUNCHER = 3;
    private static final int VERSION_CODE_TV_LIVE = 4;
    private static final int VERSION_CODE_TV_VIDEO = 2;

    // 根据播放地址确定播放器类型
    public static final int getPlayerTypeBySource(Uri uri, Map<String, String> headers){
        boolean isHlsOrDash = false;
        String boardPlatform = MediaPlayerUtils.getSystemProperties("ro.board.platform");
        boolean isQcomBoard = boardPlatform.equals("msm8994")||
                               boardPlatform.equals("msm8996");
        // A stream-type header takes precedence over the URL: "mpd" or "m3u8" must match it
        // exactly, while the URL test looks for "m3u8" anywhere in the string, query included.
        if (headers != null && headers.containsKey("stream-type")) {
            String mStreamType = headers.get("stream-type");
            Logger.d(TAG, "stream-type: " + mStreamType);
            isHlsOrDash = mStreamType.equals("mpd") || mStreamType.equals("m3u8");
        } else if(uri.toString().contains("m3u8")) {
            isHlsOrDash = true;
        }
        
        int playerType;
        // The build mode is fixed at 1.
        switch (1) {
            // 1 equals neither 3 nor 2, so control takes default, whose body is shared with the
            // launcher case: API 23 or later gives TYPE_Spo, and API 22 gives TYPE_Android, that
            // is 1.
            case VERSION_CODE_LAUNCHER:
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    playerType = TYPE_Spo;
                } else {
                    playerType = TYPE_Android;
                }
                break;
            case VERSION_CODE_TV_VIDEO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On Lollipop or later an msm8994 or msm8996 board gets TYPE_Spo even for
                    // sources that are not HLS or DASH.
                    if (isHlsOrDash) {
                        playerType = TYPE_Spo;
                    } else if (isQcomBoard && !isHlsOrDash){
                        playerType = TYPE_Spo;
                    } else {
                        playerType = TYPE_Android;
                    }
                }else {
                    playerType = TYPE_Android;
                }
                break;
        }
        
        // isHlsOrDash and isQcomBoard are logged whichever branch ran.
        Logger.d(TAG, "[PLAYER_INFO] Model = " + Build.MODEL + ", SDK = " + Build.VERSION.SDK_INT + ", isHlsOrDash = " + isHlsOrDash + ", isQCOMBoard = " + isQcomBoard + ", buildMode:1, playerType = " + playerType);
        return playerType;
    }

    public static final int getDefaultPlayerType() {
        // Any nonzero value from the config file is returned as is, so "player=1" forces
        // TYPE_Android, and values outside 0 to 2 pass through too.
        int defaultPlayerType = getPlayerTypeFromConfig(PLAYER_CONFIG_FILE);
        if(defaultPlayerType != TYPE_Auto){
            return defaultPlayerType;
        }

        // The build mode is fixed at 1.
        switch (1) {
            case VERSION_CODE_LAUNCHER:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                   return TYPE_Spo;
                }
                break;
            case VERSION_CODE_TV_LIVE:
                if(MediaPlayerUtils.getSystemProperties("media.exo.support.level").endsWith("1") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    return TYPE_Spo;
                }
                break;
            // 1 falls to default: TYPE_Spo when media.exo.support.level ends in "1", for example
            // "1" or "11", or when the SDK is API 23 or later.
            default:
                if(MediaPlayerUtils.getSystemProperties("media.exo.support.level").endsWith("1") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                   return TYPE_Spo;
                }
                break;
        }
        
        // Reached when no branch returned, for example on API 22 with the property not ending in
        // "1".
        return TYPE_Android;
    }

    /**
     * Reads the key "player" from a Java properties file; a missing file, a directory, a missing
     * key (parseInt(null) throws NumberFormatException) or a non-numeric value all leave the
     * result at 0 after a debug log.
     */
    private static int getPlayerTypeFromConfig(String configPath) {
        int type = 0;
        File file = new File(configPath);
        try {
            if (file.exists() && !file.isDirectory()) {
                Properties property = new Properties();
                Logger.d(TAG, "use config:" + configPath + " to select player");
                FileInputStream fileinputstream = new FileInputStream(file);
                property.load(fileinputstream);
                type = Integer.parseInt(property.getProperty("player"));
                fileinputstream.close();
            }
        } catch (FileNotFoundException e) {
            Logger.d(TAG, "file not found: " + e.getMessage());
        } catch (Exception e) {
            Logger.d(TAG, "fail to read file: " + e.getMessage());
        }
        return type;
    }
}
