/*
 * Builds playback request URLs and formats download-speed text for the player. makePlayUrl starts
 * from the given URL and appends the app name and version. It then adds an id parameter chosen by
 * the play type, an optional time shift and a report uuid. convertDownloadSpeed turns a byte count
 * over a refresh interval into B/s, KB/s or MB/s text. Both methods are static and share no state.
 */
package com.ralreren.tv.business.player.utils;

import android.content.Context;

import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.tv.business.player.report.ReportManager;

import java.text.DecimalFormat;

public class PlayUtil {
    public static final int PLAY_FROM_EPISODE = 1;
    public static final int PLAY_FROM_NEWS = 2;
    public static final int PLAY_FROM_CAROUSEL = 3;
    public static final int PLAY_FROM_FEATURE = 4;
    public static final int PLAY_FROM_OTHER = 5;
    public static String makePlayUrl(Context context, String originUrl, String id,
            ReportManager mReportManager, final int playType, int timeShift) {
        // Every parameter is added with "&" rather than "?", so originUrl is expected to already
        // contain a query string.
        StringBuilder buf = new StringBuilder(originUrl);
        buf.append("&app_name=" + AppBuildConfig.getInstance().getAppName());
        if (context != null) {
            buf.append("&app_ver=" + NetworkUtils.getAppVersion(context));
        }
        
        // 0: on-demand video, 1: live stream, otherwise: station
        if (playType == 0) {
            buf.append("&vid=").append(id);
        } else if (playType == 1) {
            buf.append("&liveid=").append(id);
            // The offset is sent negated, e.g. timeShift 30 becomes "&timeshift=-30"; zero or less
            // adds nothing.
            if (timeShift > 0) {
                buf.append("&timeshift=" + (0 - timeShift));
            }
        } else {
            buf.append("&station=").append(id);
        }
        
        if (mReportManager != null) {
            buf.append("&uuid=").append(mReportManager.getAgnesVideoPlayId());
        }
        
        return buf.toString();
    }
    
    public static String convertDownloadSpeed(long downloadSpeedByte, int refresh_interval) {
        StringBuilder stringBuilder = new StringBuilder();
        // Both divisions are long integer divisions, done before the float conversion. For
        // example, 3000 bytes over an interval of 2 gives 3000/1024=2, then 2/2=1, which prints
        // "1KB/s". An interval of zero throws ArithmeticException.
        float fspeed = (downloadSpeedByte / 1024) / refresh_interval;
        DecimalFormat format = new DecimalFormat("#.##");
        // Below 1 KB/s the raw downloadSpeedByte value is printed as given, e.g. 800 gives
        // "800B/s".
        if (fspeed < 1) {
            stringBuilder.append(downloadSpeedByte).append("B/s");
        } else if (fspeed < 1024) {
            stringBuilder.append(format.format(fspeed)).append("KB/s");
        } else {
            // The "#.##" pattern keeps at most two decimals and drops trailing zeros, e.g. fspeed
            // 1536 gives "1.5MB/s".
            stringBuilder.append(format.format(fspeed / 1024)).append("MB/s");
        }
        return stringBuilder.toString();
    }
}
