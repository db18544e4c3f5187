/*
 * Loads the app's build configuration once and serves its fields. The lazily created singleton
 * first looks for a file named RalreRenConfig.json under META-INF inside the installed APK. Only
 * when that yields empty text does it read the same name from the app's assets. The text it finds
 * is parsed with Gson into a ConfigModel that backs the model getters. A server date string is
 * also kept in a static field that all callers share.
 */
package com.ralreren.common.config;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.IoUtils;
import com.ralreren.common.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@Keep
public class AppBuildConfig {
    private static AppBuildConfig sportsConfig;
    private static final String CONFIG_FILE_NAME_CH = "RalreRenConfig.json";
    private final TvLogger mLogger = new TvLogger("AppBuildConfig");
    private ConfigModel mConfigModel;
    /**
     * Static, so a date set through any instance is the one every caller sees.
     */
    private static String mServerDate = "";

    private AppBuildConfig() {
        String configStr = getConfigInfoFromApk(RalreRenCoreApp.getApplication(), CONFIG_FILE_NAME_CH);
        // Empty covers both no matching entry and a read error, since getConfigInfoFromApk returns
        // "" in either case.
        if (TextUtils.isEmpty(configStr)) {
            mLogger.info("get ConfigInfo from assertFile");
            AssetManager am = RalreRenCoreApp.getApplication().getAssets();
            InputStream is = null;
            ByteArrayOutputStream os = null;
            try {
                is = am.open(CONFIG_FILE_NAME_CH);
                os = new ByteArrayOutputStream();
                int i;
                // Copies one byte at a time until read returns -1 at the end of the stream.
                while ((i = is.read()) != -1) {
                    os.write(i);
                }
                // The bytes are decoded with the platform default charset.
                configStr = os.toString();
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs even after the explicit closes above, and is the only close when reading
                // fails partway.
                IoUtils.closeQuietly(os);
                IoUtils.closeQuietly(is);
            }
        } else {
            mLogger.info("get ConfigInfo from apk mate-inf");
        }
        // When neither source gives text, mConfigModel stays null and nothing is parsed.
        if (!StringUtils.isEmpty(configStr)) {
            mConfigModel = new Gson().fromJson(configStr, ConfigModel.class);
            // Logged at error level, so it passes any level threshold up to ERROR.
            mLogger.error("mConfigModel: " + mConfigModel.toString());
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the constructor reads
     * files, so the first call bears that cost.
     */
    public synchronized static AppBuildConfig getInstance() {
        if (sportsConfig == null) {
            sportsConfig = new AppBuildConfig();
        }
        return sportsConfig;

    }

    public void setServerDate(String date) {
        mServerDate = date;
    }

    public String getServerDate() {
        mLogger.info("mServerDate == " + mServerDate);
        // TextUtils.isEmpty is also true for null, so a date that was never set or was set to null
        // comes back as "".
        if (!TextUtils.isEmpty(mServerDate)) {
            return mServerDate;
        }
        return "";
    }

    private String getConfigInfoFromApk(Context context, String configStrName) {
        // sourceDir is the path of the installed APK, which is opened as a zip archive.
        String apkPath = context.getApplicationInfo().sourceDir;
        String configFilePath = "META-INF/" + configStrName;
        ZipFile zipfile = null;
        String configStr = "";
        try {
            zipfile = new ZipFile(apkPath);
            ZipEntry entry = null;
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                entry = entries.nextElement();
                String entryName = entry.getName();
                mLogger.debug("ChannelConfigInfo entryName = " + entryName);
                // A prefix match, so "META-INF/RalreRenConfig.json.bak" would also match. The
                // first matching entry in zip order wins.
                if (entryName.startsWith(configFilePath)) {
                    break;
                } else {
                    // Cleared on each miss, so if the loop runs out of entries, entry is null and
                    // nothing is read.
                    entry = null;
                }
            }
            if (entry != null) {
                InputStream is = zipfile.getInputStream(entry);
                if (is == null) {
                    mLogger.info("ChannelConfigInfo getInputStream is null");
                } else {
                    mLogger.info("ChannelConfigInfo getInputStream is ok");
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Reads in 1024-byte chunks and writes only the count actually read, so a final
                // partial chunk adds no stray bytes.
                byte[] buffer = new byte[1024];
                int read = 0;
                while ((read = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, read);
                }
                baos.close();
                is.close();
                // Decoded with the platform default charset, as on the asset path in the
                // constructor.
                configStr = baos.toString();
            }
        } catch (IOException e) {
            // An I/O error anywhere leaves configStr as the empty string, because it is set only
            // after the whole entry is read.
            e.printStackTrace();
            mLogger.info("ChannelConfigInfo exception message " + e.getMessage());
        } finally {
            // zipfile stays null when opening the APK failed, so there is nothing to close.
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return configStr;
    }

    /**
     * 获取 appId
     * @return appId
     */
    public int getAppId() {
        // Each model getter reads the model parsed at construction, so each assumes a config file
        // was found.
        return mConfigModel.getAppId();
    }

    /**
     * 获取AppName
     */
    public String getAppName() {
        return mConfigModel.getAppName();
    }

    public String getTerminalBrand() {
        return mConfigModel.getTerminalBrand();
    }

    public String getTerminalApplication() {
        return mConfigModel.getTerminalApplication();
    }

    /**
     * caller id 方法
     * @return callerId
     */
    public int getCallerId() {
        return mConfigModel.getCallerId();
    }

    public int getChannelId() {
        return mConfigModel.getChannelId();
    }

    public String getChannelName() {
        return mConfigModel.getChannelName();
    }

    public String getCommonDomain() {
        return mConfigModel.getCommonDomain();
    }

    public String getFeedDomain() {
        return mConfigModel.getFeedDomain();
    }

    public String getVcsDomain() {
        return mConfigModel.getVcsDomain();
    }

    public String getAdDomain() {
        return mConfigModel.getAdDomain();
    }

    public String getAppStoreDomain() {
        return mConfigModel.getAppStoreDomain();
    }

    public String getLoginDomain() {
        return mConfigModel.getLoginDomain();
    }

    public String getPayDomain() {
        return mConfigModel.getPayDomain();
    }

    public String getUpgradeDomain() {
        return mConfigModel.getUpgradeDomain();
    }

    public String getTrackerHost() {
        return mConfigModel.getTrackerHost();
    }

    public String getTrackerConfigDomain() {
        return mConfigModel.getTrackerConfigDomain();
    }

    public String getTestDomain() {
        return mConfigModel.getTestDomain();
    }

    public String getPlayerDomain() {
        return mConfigModel.getPlayerDomain();
    }

    public String getTestPlayerDomain() {
        return mConfigModel.getTestPlayerDomain();
    }

    public String getUserDomain() {
        return mConfigModel.getUserDomain();
    }

    public String getTestUserDomain() {
        return mConfigModel.getTestUserDomain();
    }

    public String getQueryEpisodeStatusDomain() {
        return mConfigModel.getQueryEpisodeStatusDomain();
    }

    public String getCommonG3DownloadDomain() {
        return mConfigModel.getCommonG3DownloadDomain();
    }

    public String getCommonIps() {
        return mConfigModel.getCommonIps();
    }

    public String getWcode() {
        return mConfigModel.getWcode();
    }
    public String getLangcode() {
        return mConfigModel.getLangcode();
    }
    public String getCommonG3DownloadIps() {
        return mConfigModel.getCommonG3DownloadIps();
    }
    public String getCommonStaticIps() {
        return mConfigModel.getCommonStaticIps();
    }

    public boolean isNeedIpLooping() {
        return mConfigModel.isNeedIpLooping();
    }

    public String getVideoSplatId() {
        return mConfigModel.getVideoSplatId();
    }

    public String getLiveSplatId() {
        return mConfigModel.getLiveSplatId();
    }

    public boolean isDebug() {
        return mConfigModel.isDebug();
    }

    /**
     * Returns true whatever the loaded config says.
     */
    public boolean isSupportHighStreamTryLook() {
        return true;
    }
}
