/*
 * Holds one process-wide CdeHelper (from com.letv.pp) and passes playback calls through to it.
 * startCde builds a query-style parameter string, creates the helper on its first call, registers
 * a connection logger and starts the service. startCde must have created the helper before the
 * readiness and URL methods run; otherwise they throw RuntimeException. The stopPlay, notify and
 * seek methods do nothing without a helper, and the port, version and speed getters then return 0
 * or null.
 */
package com.ralreren.tv.business.player.cde;

import android.content.Context;

import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.letv.pp.func.CdeHelper;
import com.letv.pp.listener.ServiceListener;

import java.io.Serializable;

public class CdeManager implements Serializable {

    public static final int FIRST_PLAY = 0;
    public static final int PLAY_PAUSE = 1;
    public static final int PLAY_RESUME = 2;
    public static final int SEEK_START = 3;
    public static final int SEEK_END = 4;
    public static final int BUFFER_START = 5;
    public static final int BUFFER_END = 6;

    private static final int CDE_PORT = 6991;
    private static final int APP_ID = 3016;
    /**
     * Created lazily by getInstance on its first call.
     */
    private static CdeManager mInstance = null;
    /**
     * Tracks only startCde and stopCde calls; whether the service is ready comes from isCdeReady.
     */
    private boolean isCedStart = false;
    private CdeHelper mCdeHelper;
    private TvLogger mLogger = new TvLogger("CdeManager");

    private static final int CHANNEL_MAX_COUNT = 3;
    private static final int CHANNEL_DEFAULT_MULTI = 1;

    private static final String EXT_M3U8 = "ext=m3u8";

    public static CdeManager getInstance() {
        if (mInstance == null) {
            mInstance = new CdeManager();
        }
        return mInstance;
    }

    /**
     * Parameters are joined as key=value pairs with "&", beginning
     * "port=6991&app_id=3016&log_type=255&log_file=…/cde.log".
     */
    public void startCde() {
        // The log file goes in the app's private "datas" directory.
        String log_dir = RalreRenApplication.getApplication().getDir("datas", Context.MODE_PRIVATE).getAbsolutePath();
        log_dir = log_dir + "/cde.log";
        String params = "port=" + CDE_PORT + "&app_id="
                + APP_ID + "&log_type=" + 255 + "&log_file="
                + log_dir + "&enable_rtl_stream=" + 1 + "&channel_max_count=" + CHANNEL_MAX_COUNT
                + "&channel_default_multi=" + CHANNEL_DEFAULT_MULTI + "&root_domain=cibn"
                + "&uid=" + LoginUtils.getUid() + "&app_version=" + NetworkUtils.getAppVersion(RalreRenApplication.getApplication())
                + "&eui_version=" + DeviceUtil.getTvExtra()
                + "&app_area=" + AppBuildConfig.getInstance().getWcode()
                + "&lsmonly=" + 1 + "&vsmonly=" + 1;

        TvLogger.info("CdeManager", "uid=" + LoginUtils.getUid() + "&app_version=" + NetworkUtils.getAppVersion(RalreRenApplication.getApplication())
                + "&eui_version=" + DeviceUtil.getTvExtra()
                + "&app_area=" + AppBuildConfig.getInstance().getWcode());

        // The helper is built only once, so later calls keep the parameters from the first call
        // even if the uid or version has changed since. The listener is registered again and start
        // is called on every call.
        if (mCdeHelper == null) {
            mCdeHelper = CdeHelper.getInstance(RalreRenApplication.getApplication(), params);
        }
        mCdeHelper.setOnServiceConnectionListener(new ServiceListener() {
            @Override
            public void onServiceConnected() {
                mLogger.d("cde service connected");
            }

            @Override
            public void onServiceDisconnected() {
                mLogger.d("cde service disconnected");
            }
        });
        mCdeHelper.start();
        isCedStart = true;
    }

    /**
     * Throws if startCde never ran. The helper is kept after stop, so the getters and notify calls
     * still pass through to it.
     */
    public void stopCde() {
        if (mCdeHelper == null) {
            throw new RuntimeException("CDE is not started when stopCde()");
        }
        isCedStart = false;
        mCdeHelper.stop();
    }

    public boolean isCedStart() {
        return isCedStart;
    }

    public boolean isCdeReady() {
        if (mCdeHelper == null) {
            throw new RuntimeException("CDE is not started when isCdeReady()");
        }
        return mCdeHelper.isReady();
    }

    public boolean isLinkshellReady() {
        if (mCdeHelper == null) {
            throw new RuntimeException("CDE is not started when isCdeReady()");
        }
        return mCdeHelper.linkshellReady();
    }

    public String getLinkshellUrl(String url) {
        if (mCdeHelper == null) {
            throw new RuntimeException("CDE is not started when getLinkshellUrl()");
        }
        return mCdeHelper.getLinkshellUrl(url);
    }

    public String getPlayUrl(String url) {
        if (mCdeHelper == null) {
            throw new RuntimeException("CDE is not started when getLinkshellUrl()");
        }
        return mCdeHelper.getPlayUrl(url);
    }

    public String getPlayUrlSync(String url) {
        if (mCdeHelper == null) {
            throw new RuntimeException("CDE is not started when getLinkshellUrl()");
        }
        return mCdeHelper.getPlayUrlSync(url);
    }

    /**
     * The extra argument is "ext=m3u8&playpos=120" when needExtM3u8 is true and playpos is 120,
     * and just "playpos=120" when it is false.
     */
    public String getPlayUrlFromP2p(String url, String term, boolean needExtM3u8, int playpos) {
        if (mCdeHelper == null) {
            throw new RuntimeException("CDE is not started when getPlayUrlFromP2p()");
        }
        return mCdeHelper.getPlayUrl(url, term, (needExtM3u8 ? EXT_M3U8 + "&" : "") + "playpos=" + playpos);
    }

    /**
     * Live streams pass an empty term and always request "ext=m3u8", with no play position.
     */
    public String getLivePlayUrlFromP2p(String url) {
        if (mCdeHelper == null) {
            throw new RuntimeException("CDE is not started when getLivePlayUrlFromP2p()");
        }
        return mCdeHelper.getPlayUrl(url, "", EXT_M3U8);
    }

    public void stopCdePlay(String url) {
        if (mCdeHelper != null) {
            mCdeHelper.stopPlay(url);
        }
    }

    /**
     * Returns 0 when no helper exists, so callers cannot tell "not started" apart from a zero
     * port.
     */
    public long getServicePort() {
        return mCdeHelper == null ? 0 : mCdeHelper.getServicePort();
    }

    public String getServiceVersion() {
        return mCdeHelper == null ? null : mCdeHelper.getServiceVersion();
    }

    public void notifyCdeFirstPlay(String url) {
        if (mCdeHelper != null) {
            mCdeHelper.notifyCdeFirstPlay(url);
        }
    }

    public void notifyCdePlayPause(String url) {
        if (mCdeHelper != null) {
            mCdeHelper.notifyCdePlayPause(url);
        }
    }

    public void notifyCdePlayResume(String url) {
        if (mCdeHelper != null) {
            mCdeHelper.notifyCdePlayResume(url);
        }
    }

    public void notifyCdeSeekStart(String url) {
        if (mCdeHelper != null) {
            mCdeHelper.notifyCdeSeekStart(url);
        }
    }

    public void notifyCdeSeekEnd(String url) {
        if (mCdeHelper != null) {
            mCdeHelper.notifyCdeSeekEnd(url);
        }
    }

    public void notifyCdeBufferStart(String url) {
        if (mCdeHelper != null) {
            mCdeHelper.notifyCdeBufferStart(url);
        }
    }

    public void notifyCdeBufferEnd(String url) {
        if (mCdeHelper != null) {
            mCdeHelper.notifyCdeBufferEnd(url);
        }
    }

    public void setChannelSeekPosition(String url, double position) {
        if (mCdeHelper != null) {
            mCdeHelper.setChannelSeekPosition(url, position);
        }
    }

    /**
     * Returns 0 when no helper exists, the same as a stalled download.
     */
    public long getDownloadSpeed(String url) {
        return mCdeHelper != null ? mCdeHelper.getDownloadSpeed(url) : 0;
    }
}
