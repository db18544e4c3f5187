/*
 * Runs the upgrade flow for the host app or a plugin through a singleton that checks the server
 * for a newer version, starts the package download and hands installation to ApkInstaller. init
 * supplies the context and device parameters and creates the domain config. After that,
 * checkUpgrade or checkUpgradeAndDownload build an UpgradeInfoRequest whose callback records the
 * result. In the second case the callback also calls downloadUpgradePackage for forced or
 * recommended upgrades. Download events reach the caller through a private proxy registered on the
 * shared DownloadManager, which also advances mState, and the install methods mark the state as
 * installing and drop the download task kept under DUMMY_APP_ID.
 */
package com.letv.sdk.upgrade.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.letv.sdk.upgrade.download.DownloadManager;
import com.letv.sdk.upgrade.download.PackageFetcher;
import com.letv.sdk.upgrade.download.HttpPackageFetcher;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeIdentity;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.httpentity.UpgradeDomainConfig;
import com.letv.sdk.upgrade.utils.ApkInstaller;
import com.le.lepay.libs.ui.AppContext;
import com.ralreren.common.log.TvLogger;
import com.letv.sdk.upgrade.utils.ThreadUtils;
import com.letv.sdk.upgrade.utils.UrlUtils2;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 升级SDK管理类，封装了升级、下载升级包和安装APK等功能。首次使用需要通过{@link #getInstance()}方法获取唯一的本类实例，并用{@link #init(Context, DeviceParameters)}方法进行初始化，
 * 之后即可用实例方法逐步操作。<br/>
 * <p/>
 *
 * <pre>
 * 使用版本检查和下载升级包功能的规范步骤：
 * 	第1步：在Application.onCreate()方法中调用{@link UpgradeManager#init(Context, DeviceParameters)}方法进行初始化
 * 	第2步：在Activity.onResume()方法中调用{@link UpgradeManager#setDownloadListener(DownloadListener)}方法绑定界面更新逻辑，该接口不会修改下载任务状态，只会获取下载进度信息
 * 	第3步：调用UpgradeManager#checkUpgradeAndDownload()方法，等待异步回调，如果服务器有升级版本，则回调中自动启动升级包下载
 * 	第4步：在Activity.onPause()方法中调用UpgradeManager#removeDownloadListener()方法，解绑界面更新逻辑
 * 	第5步：应用退出时调用UpgradeManager#onAppExit()方法
 *
 *
 *  Demo：
 *  class SampleActivity extends Activity {
 *      private final DownloadListener downloadListener = new DownloadListener() {
 *          void onProgressChanged(String appId, int progress) {
 *
 *          }
 *
 *         void onDownloadSuccess(String appId, UpgradeInfo upgradeInfo) {
 *
 *         }
 *
 *         void onDownloadError(String appId, final int errorCode, UpgradeInfo upgradeInfo) {
 *
 *         }

 *         void onURLChanged(String appId, String newUrl) {
 *
 *         }
 *     };
 *
 *     @Override
 *     protected void onCreate(Bundle savedInstanceState) {
 *        super.onCreate(savedInstanceState);
 *        //TestApplication.onCreate(){
 *         // DeviceParameters devParams = createDeviceParameters();
 *         // UpgradeManager.getInstance().init(this, devParams);
 *        //}
 *
 *     }
 *
 *     @Override
 *     protected void onResume() {
 *        super.onResume();
 *        UpgradeManager.getInstance().setDownloadListener(downloadListener);
 *     }
 *     @Override
 *     protected void onPause() {
 *        super.onPause();
 *        UpgradeManager.getInstance().removeDownloadListener();
 *     }
 *     @Override
 *     protected void onDestroy() {
 *        super.onDestroy();
 *     }
 *
 *     //TestApplication.onExit(){
 *     //  UpgradeManager.getInstance().onAppExit();
 * 		//}
 *
 * }


 * </pre>
 */
public class UpgradeManager {

    /**
     * Id given to app-level requests by buildAppUpgradeRequest; it is also the download-task key
     * that the install methods remove and that the no-argument isUpgradePackageDownloaded checks.
     */
    public static final String DUMMY_APP_ID = "dummyId";
    /**
     * Values 0 to 4 come from UpgradeInfoRequest's translation of the server status; checkUpgrade
     * substitutes 5 when the check returns a code other than 1000.
     */
    public static final int UPGRADE_STATUS_INVALID_STATUS = 0;    // 待升级状态不正确
    public static final int UPGRADE_STATUS_NOT_UPGRADE = 1;    // 不需要升级
    public static final int UPGRADE_STATUS_FORCE_UPGRADE = 2;    // 强制升级
    public static final int UPGRADE_STATUS_RECOMMEND_UPGRADE = 3;    // 建议升级
    public static final int UPGRADE_STATUS_STOP_SERVICE = 4;    // 停服，用户须退出应用
    public static final int UPGRADE_STATUS_ERROR_DATA = 5;    // 升级结果数据错误

    /**
     * Values of mState: a check moves it to 1 then 2, downloadUpgradePackage to 3, the download
     * proxy to 4 or 5, and the install methods to 6. Nothing in this class returns it to IDLE
     * after construction.
     */
    public static final int UPGRADE_STATE_IDLE = 0;    // 闲置
    public static final int UPGRADE_STATE_CHECKING_UPGRADE = 1;    // 正在检查升级
    public static final int UPGRADE_STATE_CHECK_UPGRADE_DONE = 2;    // 升级检查完毕
    public static final int UPGRADE_STATE_DOWNLOADING = 3;    // 正在下载升级包
    public static final int UPGRADE_STATE_DOWNLOAD_SUCCESS = 4;    // 下载成功
    public static final int UPGRADE_STATE_DOWNLOAD_ERROR = 5;    // 下载失败
    public static final int UPGRADE_STATE_INSTALLING = 6;    // 正在安装

    /**
     * 下载结果：下载成功
     */
    public static final int DOWNLOAD_RESULT_DOWNLOAD_SUCCESS = 1;
    /**
     * 下载结果：网络错误
     */
    public static final int DOWNLOAD_RESULT_NETWORK_ERROR = 2;
    /**
     * 下载结果：存储空间不足，无法完成下载
     */
    public static final int DOWNLOAD_RESULT_NO_STORAGE_SPACE = 3;
    /**
     * 下载结果：下载升级包IO错误
     */
    public static final int DOWNLOAD_RESULT_DOWNLOAD_IO_ERROR = 4;
    /**
     * 下载结果：下载地址异常
     */
    public static final int DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR = 5;
    /**
     * 下载结果：切换下载URL
     */
    public static final int DOWNLOAD_RESULT_SWITCH_DOWNLOAD_URL = 6;

    /**
     * 下载结果：用户暂停下载
     */
    public static final int DOWNLOAD_RESULT_PAUSED_BY_USER = 7;
    /**
     * 下载结果：检查升级异常
     */
    public static final int DOWNLOAD_RESULT_CHECK_UPGRADE_ERROR = 8;
    /**
     * 下载结果：MD5校验异常
     */
    public static final int DOWNLOAD_RESULT_DOWNLOAD_MD5_ERROR = 9;
    /**
     * 下载结果：未知错误
     */
    public static final int DOWNLOAD_RESULT_UNKNOWN_ERROR = 10;
    /**
     * 下载结果：没有Write External Storage权限
     */
    public static final int DOWNLOAD_RESULT_WRITE_EXTERNAL_STORAGE_NOT_GRANTED = 11;
    /**
     * Only APP_TYPE_CIBN changes behaviour here, because downloadUpgradePackage then rewrites the
     * package URL through UrlUtils2.
     */
    public static final int APP_TYPE_NORMAL = 1;// 普通类型
    public static final int APP_TYPE_CIBN = 2;// CIBN类型
    private final TvLogger mLogger = new TvLogger("UpgradeManager");
    /**
     * Created lazily by getInstanceInternal and never cleared in this class.
     */
    private static UpgradeManager mInstance;
    /**
     * Shared DownloadManager singleton that owns the tasks, files and listener registration this
     * class delegates to.
     */
    private final DownloadManager mDownloadManager;
    /**
     * Read only by downloadUpgradePackage. init rebuilds mUpgradeDomain with APP_TYPE_NORMAL but
     * leaves this field as it was, so call setAppType after init to keep the two in step.
     */
    private int appType = 1;

    private DeviceParameters mDeviceParameters;
    /**
     * Created in initInternal and null until init, so the setters that write to it and any upgrade
     * check need init to have run first.
     */
    private UpgradeDomainConfig mUpgradeDomain;
    /**
     * The caller's listener. The proxy forwards to it, and the other error paths report to it only
     * when it is non-null.
     */
    private DownloadListener mDownloadListener;
    /**
     * Set only by checkUpgrade's callback; checkUpgradeAndDownload leaves it untouched.
     */
    private UpgradeInfo mUpgradeInfo;
    private int mState;

    /**
     * 获取UpgradeManager实例，必须在UI线程调用
     *
     * @return 唯一的本类实例
     */
    public static UpgradeManager getInstance() {
        // Rejects calls off the UI thread, which also keeps the unsynchronised lazy creation in
        // getInstanceInternal on a single thread.
        if (!ThreadUtils.isInUIThread()) {
            throw new RuntimeException(
                    "MUST NOT invoke UpgradeManager.getInstance() in Non-UI thread");
        }

        return getInstanceInternal();
    }

    /**
     * 获取UpgradeManager实例，可在非UI线程调用。<br/>
     * 正式环境请调用{@link #getInstance()}方法
     *
     * @return 唯一的本类实例
     */
    public static UpgradeManager getInstanceForTest() {
        return getInstanceInternal();
    }

    /**
     * 构造版本检查请求数据对象
     *
     * @param applicationName 待检查的应用程序名称
     * @param versionCode     待检查的应用程序版本号
     * @return 版本检查请求数据对象
     */
    public static UpgradeIdentity buildAppUpgradeRequest(String applicationName, final String versionCode) {
        // App requests carry DUMMY_APP_ID, so their UpgradeInfo id, download task and post-install
        // cleanup all use that key.
        return new UpgradeIdentity(applicationName, versionCode, DUMMY_APP_ID);
    }

    /**
     * 构造版本检查请求数据对象
     *
     * @param applicationName 待检查的插件包所属的应用程序名
     * @param versionCode     待检查的应用程序版本号
     * @param pluginId        待检查的插件包ID
     * @return 版本检查请求数据对象
     */
    public static UpgradeIdentity buildPluginUpgradeRequest(String applicationName,
                                                            final String versionCode, String pluginId) {
        // Plugin requests use their own id, which then becomes the UpgradeInfo id and the
        // download-task key.
        return new UpgradeIdentity(applicationName, versionCode, pluginId);
    }

    /**
     * 设置应用类型，{@link #APP_TYPE_NORMAL}或{@link #APP_TYPE_CIBN}，默认为{@link #APP_TYPE_NORMAL}
     *
     * @param appType 应用类型
     */
    public void setAppType(int appType) {
        // Updates both the domain config, which chooses the request domain, and the local field
        // read when downloading. Before init this throws NullPointerException because
        // mUpgradeDomain is still null.
        this.mUpgradeDomain.setAppType(appType);
        this.appType = appType;
    }

    /**
     * 设置升级接口请求域名，替换应用类型所选的域名; 同setAppType一样须在init之后调用
     *
     * @param domain 升级接口请求域名
     */
    public void setUpgradeDomain(String domain) {
        // Overrides the domain chosen by app type; a later init discards it by building a new
        // config.
        this.mUpgradeDomain.setUpgradeDomain(domain);
    }

    /**
     * 设置升级域名对应的IP
     *
     * @param domainIps IP列表
     */
    public void setUpgradeDomainIps(String[] domainIps) {
        this.mUpgradeDomain.setUpgradeDomainIps(domainIps);
    }

    /**
     * 获取SDK运行状态
     *
     * @return 与本类的 UPGRADE_STATE_ 常量值匹配
     */
    public int getState() {
        // One of the UPGRADE_STATE_ values; it reflects the latest operation, not any particular
        // app or plugin.
        return mState;
    }

    /**
     * 获取升级包信息
     *
     * @return 最近一次检查升级得到的升级信息
     */
    public UpgradeInfo getUpgradeInfo() {
        // Null until checkUpgrade has reported; upgradeApp depends on it.
        return mUpgradeInfo;
    }

    /**
     * 初始化本类实例，首次使用本类时必须调用一次之后才可使用其它实例方法。<br/>
     * 重复调用的话新入参会替换掉旧数据
     *
     * @param appContext       应用程序上下文对象
     * @param devParameters    自定义的设备属性参数对象
     * @throws NullPointerException 如果入参为null
     */
    public void init(Context appContext, DeviceParameters devParameters) {
        // Arguments are checked before the thread, so a null argument reports NullPointerException
        // even off the UI thread.
        if (appContext == null) {
            throw new NullPointerException(
                    "Para 'appContext' MUST NOT be null when invoke UpgradeManager.init()");
        }
        if (devParameters == null) {
            throw new NullPointerException(
                    "Para 'devParameters' MUST NOT be null when invoke UpgradeManager.init()");
        }
        if (!ThreadUtils.isInUIThread()) {
            throw new RuntimeException(
                    "MUST NOT invoke UpgradeManager.init() in Non-UI thread");
        }

        // Same setup as initForTest; only the thread check differs.
        initInternal(appContext, devParameters);
    }

    /**
     * 初始化本类实例，首次使用本类时必须调用一次之后才可使用其它实例方法。<br/>
     * 重复调用的话新入参会替换掉旧数据。<br/>
     * 可在非UI线程调用。<strong>正式环境请不要调用本方法，保持原始初始化流程</strong>
     *
     * @param appContext    应用程序上下文对象
     * @param devParameters 自定义的设备属性参数对象
     * @throws NullPointerException 如果入参为null
     */
    public void initForTest(Context appContext, DeviceParameters devParameters) {
        if (appContext == null) {
            throw new NullPointerException(
                    "Para 'appContext' MUST NOT be null when invoke UpgradeManager.init()");
        }
        if (devParameters == null) {
            throw new NullPointerException(
                    "Para 'devParameters' MUST NOT be null when invoke UpgradeManager.init()");
        }

        initInternal(appContext, devParameters);
    }

    /**
     * 检查升级
     *
     * @param upgradeReq 要检查的升级请求对象，通过{@link #buildAppUpgradeRequest(String, String)}或
     *                  {@link #buildPluginUpgradeRequest(String, String, String)}构造
     * @param callback  异步回调接口
     * @throws NullPointerException 入参为null
     */
    public void checkUpgrade(UpgradeIdentity upgradeReq, final UpgradeResultListener callback) {
        if (upgradeReq == null) {
            throw new NullPointerException(
                    "Para 'upgradeRequest' MUST NOT be null when invoke UpgradeManager.checkUpgrade()");
        }
        if (callback == null) {
            throw new NullPointerException(
                    "Para 'callback' MUST NOT be null when invoke UpgradeManager.checkUpgrade()");
        }

        // Builds a new request object for each check from the device parameters and domain set by
        // init.
        UpgradeInfoRequest request = new UpgradeInfoRequest(upgradeReq, mDeviceParameters,
                mUpgradeDomain);
        request.request(new UpgradeChecker.UpgradeCallback() {
            @Override
            public void onResult(int statusCode, UpgradeInfo result) {
                // State and mUpgradeInfo are updated before the listener runs, so getUpgradeInfo
                // and upgradeApp work from inside the callback. E.g. code 1000 with status 3 calls
                // onUpgradeResult(3, info); code 1 calls onUpgradeResult(5, info) with only the id
                // set.
                mState = UPGRADE_STATE_CHECK_UPGRADE_DONE;
                mUpgradeInfo = result;
                if (statusCode == 1000) {
                    callback.onUpgradeResult(result.getStatus(), result);
                } else {
                    callback.onUpgradeResult(UPGRADE_STATUS_ERROR_DATA, result);
                }
            }
        });

        // Marked as checking once the request has been issued; the callback then sets
        // CHECK_UPGRADE_DONE.
        mState = UPGRADE_STATE_CHECKING_UPGRADE;
    }

    /**
     * 下载本应用程序的升级包，须先调用{@link #checkUpgrade(UpgradeIdentity, UpgradeResultListener)}。
     * 没有写外部存储权限时通过下载监听器回调错误
     *
     * @param filePath 下载文件的保存路径
     */
    public void upgradeApp(String filePath) {
        // Only checkUpgrade fills mUpgradeInfo, so this throws even after checkUpgradeAndDownload
        // has run.
        if (mUpgradeInfo == null) {
            throw new IllegalStateException(
                    "Should invoke checkUpgrade() before upgradeApp");
        }

        // 检测是否有Write External Storage权限
        int permission = AppContext.getContext().checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without the storage permission nothing is downloaded and mState is unchanged. The error
        // reaches the caller only if a download listener is set, and it arrives with null as the
        // upgrade info.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            if (mDownloadListener != null) {
                mDownloadListener.onDownloadError(mUpgradeInfo.getId(), DOWNLOAD_RESULT_WRITE_EXTERNAL_STORAGE_NOT_GRANTED, null);
            }
            return;
        } else {
            // Uses the production package fetcher and URL requester; the test entry point supplies
            // its own.
            downloadUpgradePackage(mUpgradeInfo, filePath, new HttpPackageFetcher(), new G3DownloadUrlRequester());
        }
    }

    /**
     * 以标准方式安装APK
     *
     * @param context                上下文对象
     * @param apkFilePath            apk路径
     * @param needRequestTopActivity 是否需要请求顶层Activity
     */
    public void installAppStandard(Context context, String apkFilePath, boolean needRequestTopActivity) {
        // Each install method marks the state INSTALLING and does not move it on afterwards.
        mState = UPGRADE_STATE_INSTALLING;

        ApkInstaller.installAppStandard(context, apkFilePath, needRequestTopActivity);
        // The DUMMY_APP_ID task is dropped as soon as the installer call returns; plugin tasks are
        // never touched here.
        mDownloadManager.removeDownloadTask(DUMMY_APP_ID);
    }

    /**
     * 在Mobile平台下静默安装
     *
     * @param apkFilePath     安装文件路径
     * @param packageFullName 包名
     * @throws ClassNotFoundException
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public void installAppSilentForMobile(String apkFilePath, String packageFullName)
            throws ClassNotFoundException, NoSuchMethodException,
            IllegalAccessException, InvocationTargetException {
        // If the installer's reflective call throws, the exception propagates before the download
        // task is removed, so the task stays in place.
        mState = UPGRADE_STATE_INSTALLING;

        ApkInstaller.installAppSilentForMobile(apkFilePath, packageFullName);
        mDownloadManager.removeDownloadTask(DUMMY_APP_ID);
    }

    /**
     * 静默安装：升级包未下载时直接返回；
     * 如果已初始化静默安装接收器则使用静默安装方式，
     * 否则使用标准安装方式
     *
     * @param context
     * @param apkFilePath            apk路径
     * @param apkPackageName         apk包名
     * @param apkMainActivityName    主类名
     * @param needRequestTopActivity 标准安装时是否需要请求顶层Activity
     */
    public void installAppQuiet(Context context, String apkFilePath, String apkPackageName, String apkMainActivityName, boolean needRequestTopActivity) {
        boolean isQuietInstall = false;
        // Checks only the app package under DUMMY_APP_ID; without that package nothing is
        // installed and the state is left alone.
        if (!isUpgradePackageDownloaded()) {
            mLogger.w("Upgrade package NOT downloaded when invoke installApp()");
            return;
        }

        // Quiet install is used only when ApkInstaller reports its receiver as initialised.
        // Otherwise this falls back to the standard installer, which sets the state and removes
        // the task itself.
        if (ApkInstaller.hasQuietInstallReceiverInit()) {
            isQuietInstall = true;
        }

        if (isQuietInstall) {
            mState = UPGRADE_STATE_INSTALLING;
            ApkInstaller.installAppFileQuiet(apkFilePath, apkPackageName, apkMainActivityName);
            mDownloadManager.removeDownloadTask(DUMMY_APP_ID);
        } else {
            installAppStandard(context, apkFilePath, needRequestTopActivity);
        }
    }

    /**
     * 快速安装，安装完成后不会启动
     *
     * @param apkFilePath  path of apk file
     * @param rootScriptId 未使用
     */
    @Deprecated
    public void installAppFast(String apkFilePath, String rootScriptId) {
        // rootScriptId is ignored and the installer's result is discarded; the task is removed
        // regardless.
        mState = UPGRADE_STATE_INSTALLING;

        ApkInstaller.installAppFast(apkFilePath);
        mDownloadManager.removeDownloadTask(DUMMY_APP_ID);
    }

    /**
     * 快速安装，安装完成后不会启动
     *
     * @param filePath 安装包路径
     * @return 是否安装成功
     */
    public boolean installAppFast(String filePath) {
        mState = UPGRADE_STATE_INSTALLING;
        // Unlike the other install methods, this one keeps the task when installation fails, so
        // the downloaded task remains registered; the state stays INSTALLING either way.
        boolean isInstallSuccess = ApkInstaller.installAppFast(filePath);
        if (isInstallSuccess) {
            mDownloadManager.removeDownloadTask(DUMMY_APP_ID);
        }
        return isInstallSuccess;
    }

    /**
     * 按电视版的模式进行安装
     *
     * @param filePath    安装包路径
     * @param className   类的全路径
     * @param packageName 包名
     */
    public void installAppFastAndroidTV(String filePath, String className, String packageName) {
        mState = UPGRADE_STATE_INSTALLING;

        ApkInstaller.installAppFastAndroidTV(filePath, className, packageName);
        mDownloadManager.removeDownloadTask(DUMMY_APP_ID);
    }

    /**
     * 判断默认应用程序的升级包是否已下载。
     * 不支持升级插件
     *
     * @return 是否已下载
     */
    public boolean isUpgradePackageDownloaded() {
        // Covers only the app's own package, keyed by DUMMY_APP_ID.
        return isUpgradePackageDownloaded(DUMMY_APP_ID);
    }

    /**
     * 判断指定应用的升级包是否已下载。
     *
     * @param appID 应用ID，如果是升级应用程序，此处传入 DUMMY_APP_ID 常量即可<br/>
     *              如果是升级插件，此处传入升级包对应的 UpgradeInfo 的Id
     * @return 是否已下载
     */
    public boolean isUpgradePackageDownloaded(String appID) {
        return mDownloadManager.isUpgradePackageDownloaded(appID);
    }

    /**
     * 检查更新并且下载
     *
     * @param upgradeReq    升级请求对象
     * @param savedFilePath 指定保存下载文件的路径
     */
    public void checkUpgradeAndDownload(UpgradeIdentity upgradeReq, String savedFilePath) {
        // Performs no argument checks and does not update mUpgradeInfo; the check result only
        // drives the automatic download.
        UpgradeInfoRequest upgradeChecker = new UpgradeInfoRequest(upgradeReq, mDeviceParameters, mUpgradeDomain);
        checkUpgradeAndDownloadInternal(upgradeChecker, new HttpPackageFetcher(), savedFilePath, new G3DownloadUrlRequester());
    }

    /**
     * 检查更新并且下载
     * <strong>此方法仅用于测试模式下使用，正式环境请不要调用</strong>
     *
     * @param upgradeRequest     升级请求对象，未使用
     * @param savedFilePath      指定保存下载文件的路径
     * @param upgradeChecker     升级数据请求者
     * @param pkgProvider        升级包获取者
     * @param downloadUrlRequest 下载地址请求者
     */
    public void checkUpgradeAndDownloadForTest(UpgradeIdentity upgradeRequest, String savedFilePath,
                                               UpgradeChecker upgradeChecker, PackageFetcher pkgProvider, DownloadUrlRequest downloadUrlRequest) {
        // upgradeRequest is ignored because the supplied checker already carries its identity.
        checkUpgradeAndDownloadInternal(upgradeChecker, pkgProvider, savedFilePath, downloadUrlRequest);
    }

    /**
     * 设置升级包下载监听器，覆盖之前的注册的监听器
     *
     * @param listener 下载监听器
     */
    public void setDownloadListener(DownloadListener listener) {
        if (listener == null) {
            throw new NullPointerException(
                    "Parameter 'listener' MUST NOT be null in setDownloadListener");
        }

        // The caller's listener is stored, but the download manager is given the proxy, which
        // updates mState before forwarding. This is the only place the proxy is registered, so
        // download success and error states are tracked only while a listener is set.
        mDownloadListener = listener;
        mDownloadManager.setDownloadListener(mDownloadListenerProxy);
    }

    /**
     * 移除升级包下载监听器
     */
    public void removeDownloadListener() {
        // The proxy forwards to mDownloadListener without a null check, so it is detached from the
        // download manager before that field is cleared.
        mDownloadManager.removeDownloadListener();
        mDownloadListener = null;
    }

    /**
     * 取消升级包下载
     */
    public void cancelUpgrade() {
        // Leaves mState as it is.
        mDownloadManager.cancelDownload();
    }

    /**
     * 重置下载任务
     * <strong>此方法仅用于测试模式下使用，正式环境请不要调用</strong>
     *
     * @param savedFilePath 下载文件存放路径
     */
    public void resetDownloadTaskForTest(String savedFilePath) {
        // Removes the DUMMY_APP_ID task together with the package file at savedFilePath.
        mDownloadManager.removeDownloadTaskAndPackageFile(DUMMY_APP_ID, savedFilePath);
    }

    /**
     * 获取已下载的文件
     *
     * @return 返回已下载文件路径
     */
    public List<String> getDownloadedFiles() {
        return mDownloadManager.getDownloadedFiles();
    }

    /**
     * 获取已下载文件的路径
     *
     * @param appID 已下载的ID
     * @return 已下载文件的路径
     */
    public String getDownloadedFile(String appID) {
        return mDownloadManager.getDownloadedFile(appID);
    }

    /**
     * 清理下载相关资源，包括所有下载任务和下载文件
     * <p/>
     * <strong>此方法仅用于测试模式下使用，正式环境请不要调用</strong>
     */
    public void removeAllDownloadTasksAndFiles() {
        mDownloadManager.removeAllDownloadTasksAndFiles();
    }

    /**
     * 清理指定应用的下载任务及其下载文件
     * <strong>此方法仅用于测试模式下使用，正式环境请不要调用</strong>
     *
     * @param appID 需要删除的下载任务的应用ID
     */
    public void removeDownloadTaskAndFile(String appID) {
        mDownloadManager.removeDownloadTasksAndFile(appID);
    }

    /**
     * 当应用退出时调用，释放所有下载任务
     */
    public void onAppExit() {
        // Releases the download tasks but keeps the singleton, its listener, mUpgradeInfo and
        // mState.
        mDownloadManager.releaseAllDownloadTasks();
    }

    /**
     * 获取UpgradeManager实例。
     *
     * @return 唯一的本类实例
     */
    private static UpgradeManager getInstanceInternal() {
        // Not synchronised: the UI-thread rule in getInstance keeps creation on one thread, while
        // getInstanceForTest skips that rule.
        if (mInstance == null) {
            mInstance = new UpgradeManager();
        }

        return mInstance;
    }

    /**
     * 初始化本类实例，首次使用本类时必须调用一次之后才可使用其它实例方法。<br/>
     * 重复调用的话新入参会替换掉旧数据
     *
     * @param appContext    应用程序上下文对象
     * @param devParameters 自定义的设备属性参数对象
     */
    private void initInternal(Context appContext, DeviceParameters devParameters) {
        // Each call replaces the device parameters and builds a fresh UpgradeDomainConfig set to
        // APP_TYPE_NORMAL, which drops any app type, domain or IPs set earlier; the appType field
        // itself is not reset.
        mDeviceParameters = devParameters;
        mDownloadManager.initContext(appContext);
        // Stored globally because UpgradeInfoRequest, G3DownloadUrlRequester and upgradeApp all
        // read the context from AppContext, not from this class.
        AppContext.setContext(appContext);

        mUpgradeDomain = new UpgradeDomainConfig();
        mUpgradeDomain.setAppType(APP_TYPE_NORMAL);
    }

    private UpgradeManager() {
        mLogger.i("Initialize upgrade SDK, version: 1.2.3");
        // Set here rather than in init, so every delegating method has a non-null manager; the
        // manager gets its context later, from init.
        mDownloadManager = DownloadManager.getInstance();
        mState = UPGRADE_STATE_IDLE;
    }

    /**
     * 本类的下载结果回调接口Proxy, 用于同步SDK的运行状态
     */
    private final DownloadListener mDownloadListenerProxy = new DownloadListener() {
        // Progress and URL changes pass straight through without touching mState.
        @Override
        public void onProgressChanged(String appID, int progress) {
            mDownloadListener.onProgressChanged(appID, progress);
        }

        @Override
        public void onDownloadSuccess(String appID, UpgradeInfo upgradeInfo) {
            // The state is updated before the caller hears of the result, so getState already
            // reads DOWNLOAD_SUCCESS inside the callback.
            mState = UPGRADE_STATE_DOWNLOAD_SUCCESS;
            mDownloadListener.onDownloadSuccess(appID, upgradeInfo);
        }

        @Override
        public void onDownloadError(String appID, int errorCode, UpgradeInfo upgradeInfo) {
            // Likewise, getState already reads DOWNLOAD_ERROR when the caller's onDownloadError
            // runs.
            mState = UPGRADE_STATE_DOWNLOAD_ERROR;
            mDownloadListener.onDownloadError(appID, errorCode, upgradeInfo);
        }

        @Override
        public void onURLChanged(String appID, String url) {
            mDownloadListener.onURLChanged(appID, url);
        }
    };

    /**
     * 升级结果监听器
     */
    public interface UpgradeResultListener {
        /**
         * 请求的升级结果返回
         *
         * @param status 状态，与本类的 UPGRADE_STATUS_ 常量值匹配
         * @param info   关于本次升级的详细信息
         */
        void onUpgradeResult(int status, UpgradeInfo info);
    }

    /**
     * 升级包下载监听器
     */
    public interface DownloadListener {
        /**
         * 下载进度变化
         *
         * @param appID    待升级应用的APPID
         * @param progress 当前已下载进度
         */
        void onProgressChanged(String appID, int progress);

        /**
         * 下载完成回调方法
         *
         * @param appID       待升级应用的APPID
         * @param upgradeInfo upgrade info
         */
        void onDownloadSuccess(String appID, UpgradeInfo upgradeInfo);

        /**
         * 下载失败回调方法
         *
         * @param appID       待升级应用的APPID
         * @param errorCode    失败结果码，与本类的 DOWNLOAD_RESULT_* 常量相对应
         * @param upgradeInfo upgrade info，可能为null
         */
        void onDownloadError(String appID, int errorCode, UpgradeInfo upgradeInfo);

        /**
         * URL更新回调
         *
         * @param appID  待升级应用的APPID
         * @param newUrl 要使用的新URL地址
         */
        void onURLChanged(String appID, String newUrl);
    }


    /**
     * 检查升级，需要升级时自动下载到指定文件路径
     */
    private void checkUpgradeAndDownloadInternal(UpgradeChecker checker, final PackageFetcher pkgProvider, final String path,
                                                 final DownloadUrlRequest mDownloadUrlRequest) {
        // 检查当前升级版本信息
        checker.request(new UpgradeChecker.UpgradeCallback() {
            // Unlike checkUpgrade's callback, this one stores nothing in mUpgradeInfo and reports
            // to the download listener, not to an UpgradeResultListener.
            @Override
            public void onResult(int statusCode, UpgradeInfo upgradeInfo) {
                mState = UPGRADE_STATE_CHECK_UPGRADE_DONE;
                // Thrown inside the callback, on whichever thread delivers it; UpgradeInfoRequest
                // passes an info object on every path, so only a checker supplied through the test
                // entry point can reach this.
                if (upgradeInfo == null) {
                    throw new NullPointerException("Para 'upgradeInfo' MUST NOT be null when check upgrade successful");
                }
                if (statusCode == 1000) {
                    int status = upgradeInfo.getStatus();
                    // Only forced (2) and recommended (3) upgrades start a download; NOT_UPGRADE,
                    // STOP_SERVICE and INVALID end here with no further callback.
                    if (status == UPGRADE_STATUS_FORCE_UPGRADE || status == UPGRADE_STATUS_RECOMMEND_UPGRADE) {
                        mLogger.i("start download, path:" + path);
                        UpgradeManager.this.downloadUpgradePackage(upgradeInfo, path, pkgProvider, mDownloadUrlRequest);
                    }
                } else {
                    // A failed check is reported as DOWNLOAD_RESULT_CHECK_UPGRADE_ERROR with null
                    // info, and only when a listener is registered; mState stays
                    // CHECK_UPGRADE_DONE.
                    if (mDownloadListener != null) {
                        mDownloadListener.onDownloadError(upgradeInfo.getId(), DOWNLOAD_RESULT_CHECK_UPGRADE_ERROR, null);
                    }
                }
            }
        });
        // Set after the request is issued; the callback moves it to CHECK_UPGRADE_DONE.
        mState = UPGRADE_STATE_CHECKING_UPGRADE;
    }

    /**
     * 下载升级包，CIBN类型时先转换下载地址
     *
     * @param upgradeInfo upgrade info
     * @param filePath    下载文件的保存路径
     */
    private void downloadUpgradePackage(UpgradeInfo upgradeInfo, String filePath, PackageFetcher pkgProvider, DownloadUrlRequest mDownloadUrlRequest) {
        // Only APP_TYPE_CIBN rewrites the package URL; other types download the server URL
        // unchanged.
        if (appType == APP_TYPE_CIBN) {
            // Static URLs are left as they are and the download continues with them.
            if (UrlUtils2.isStaticUrl(upgradeInfo.getVersionUrl())) {
                mLogger.i("static url in test server cant be revert to cibn");
            } else {
                String url = UrlUtils2.getCibnUrl(upgradeInfo.getVersionUrl());
                if (url != null) {
                    // Writes into the given UpgradeInfo; when called from upgradeApp that object
                    // is mUpgradeInfo, so getUpgradeInfo then returns the rewritten URL.
                    upgradeInfo.setVersionUrl(url);
                } else {
                    // A URL that UrlUtils2 cannot convert cancels the download: the listener, if
                    // any, gets DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR and mState is left unchanged.
                    if (mDownloadListener != null) {
                        mDownloadListener.onDownloadError(upgradeInfo.getId(), UpgradeManager.DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR, upgradeInfo);
                    }
                    mLogger.w("the version url is malformed");
                    return;
                }
            }
        }
        // DOWNLOADING is set after startDownload returns; success or error then arrives through
        // the proxy.
        mDownloadManager.startDownload(upgradeInfo, filePath, pkgProvider, mDownloadUrlRequest);
        mState = UPGRADE_STATE_DOWNLOADING;
    }
}
