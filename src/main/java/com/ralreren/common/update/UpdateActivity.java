/*
 * Runs the in-app upgrade flow from one screen. start packs a status code and an UpgradeInfo into
 * the intent; readIntent loads them and registers this activity as the download listener on the
 * inherited mCommonUpdate, and initViews fills the page for that status. The "now" button either
 * installs a package that is already downloaded or swaps the content panel for the progress panel
 * and starts a download. The SDK callbacks then move the bar, install on success, or open a dialog
 * whose buttons retry, finish or exit. In the forced-update and stop-service states, paths that
 * would otherwise finish the screen exit the whole app.
 */
package com.ralreren.common.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.CommonR;
import com.ralreren.common.analytics.BaseAnalytics;
import com.ralreren.common.base.Event;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.prefs.UpdateVersionStore;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.util.StringUtils;
import com.letv.sdk.upgrade.api.UpgradeManager;
import com.le.lepay.libs.ui.AppContext;
import com.letv.sdk.upgrade.entity.UpgradeInfo;

/**
 * In-app upgrade screen driven by statusCode from the intent: 2 shows a forced update, 3 a recommended
 * update and 4 a stop-service notice. It also receives download callbacks from mCommonUpdate.
 */
public class UpdateActivity extends RalreRenActivity implements View.OnClickListener, UpgradeManager.DownloadListener{

    /**
     * -1 matches the default in readIntent; no case in initViews handles it, so the layout's
     * defaults stay on screen.
     */
    private int statusCode = -1;
    private UpgradeInfo upgradeInfo;

    private TextView titleView;
    private TextView newVersionView;
    private TextView currentVersionView;
    private TextView downloadInfoView;
    private TextView contentTitleView;
    private TextView contentInfoView;

    private RelativeLayout containerLayout;
    private RelativeLayout contentLayout;
    private RelativeLayout progressLayout;
    private Button nowButton;
    private Button nextButton;

    private ProgressBar progressBar;
    /**
     * Set only in onDownloadSuccess; onBackPressed reads it to decide whether back may leave the
     * progress panel.
     */
    private boolean downloadFinished = false;
    private String downloadTip;
    /**
     * Prefix built in initViews from the new version name; onProgressChanged and retryDownload
     * append a percentage to it.
     */
    private String downloadInfoText;


    /**
     * The UpgradeInfo travels as a serializable extra under "statusInfo" and is read back with
     * getSerializableExtra, so both keys must match readIntent.
     */
    public static void start(Context context, int statusCode, UpgradeInfo entity) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("statusCode", statusCode);
        intent.putExtra("statusInfo", entity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLogger.setTagName("UpdateActivity");
        setNeedCheckUpdate(false);
        super.onCreate(savedInstanceState);
        // Must run before initViews, which switches on statusCode and reads upgradeInfo.
        readIntent();
        setContentView(CommonR.LayoutR.ralreren_common_activity_update);
        mLogger.i("onCreate");
        initViews();
        // The permission request's outcome is not awaited; the page is already set up whether or
        // not it is granted.
        if(AppContext.getContext().checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        statusCode = intent.getIntExtra("statusCode", -1);
        upgradeInfo = (UpgradeInfo) intent.getSerializableExtra("statusInfo");
        mLogger.i("updateState : " + statusCode + "  updateInfo  : " + (upgradeInfo == null ? "" : upgradeInfo.toString()));
        // From here on, download progress, success and errors from mCommonUpdate are delivered to
        // this activity's listener methods.
        mCommonUpdate.setDownloadLisener(this);
    }


    private void initViews() {
        containerLayout = (RelativeLayout) findViewById(CommonR.IdR.ralreren_container);
        titleView = (TextView) findViewById(CommonR.IdR.ralreren_title);
        titleView.setText(getResources().getString(CommonR.StringR.update_page_title));
        newVersionView = (TextView) findViewById(CommonR.IdR.ralreren_update_new_version);
        currentVersionView = (TextView) findViewById(CommonR.IdR.ralreren_update_cur_version);
        downloadInfoView = (TextView) findViewById(CommonR.IdR.ralreren_update_download_info);
        contentLayout = (RelativeLayout) findViewById(CommonR.IdR.ralreren_update_content_middle);
        progressLayout = (RelativeLayout) findViewById(CommonR.IdR.ralreren_update_content_progress);
        contentTitleView = (TextView) findViewById(CommonR.IdR.ralreren_update_activity_title_text);
        contentInfoView = (TextView) findViewById(CommonR.IdR.ralreren_update_content_info);
        nowButton = (Button) findViewById(CommonR.IdR.ralreren_update_now_btn);
        nextButton = (Button) findViewById(CommonR.IdR.ralreren_update_next_btn);
        progressBar = (ProgressBar) findViewById(CommonR.IdR.ralreren_update_progress_bar);
        nowButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nowButton.requestFocus();
        // Decides which buttons exist: stop-service and forced show only "now", recommend shows
        // both, and onClick and onBackPressed branch on the same code.
        switch (statusCode){
            case UpgradeManager.UPGRADE_STATUS_FORCE_UPGRADE:
                showForceUpdateState();
                break;
            case UpgradeManager.UPGRADE_STATUS_RECOMMEND_UPGRADE:
                showRecommendUpdateState();
                break;
            case UpgradeManager.UPGRADE_STATUS_STOP_SERVICE:
                showExitState();
                break;
            default:
                break;
        }
        downloadTip = getResources().getString(CommonR.StringR.update_down_apk_tip);
        // The version name is formatted into the string resource once; the view first shows this
        // prefix with no percentage.
        downloadInfoText = getResources().getString(CommonR.StringR.update_download_info,upgradeInfo.getVersionName());
        downloadInfoView.setText(downloadInfoText);

    }

    /**
     * Hides both version labels and shows only the "now" button; the title falls back to a
     * resource string when upgradeInfo has none, and the button uses the server confirm text or an
     * exit label.
     */
    private void showExitState() {
        containerLayout.setBackgroundResource(CommonR.ColorR.color_232436);
        newVersionView.setVisibility(View.INVISIBLE);
        currentVersionView.setVisibility(View.INVISIBLE);
        titleView.setText(getResources().getString(CommonR.StringR.stop_service_page_title));
        String title = StringUtils.isEmpty(upgradeInfo.getTitle()) ? getResources().getString(CommonR.StringR.stop_service_content_title) : upgradeInfo.getTitle();
        contentTitleView.setText(title);
        contentInfoView.setText(Html.fromHtml(upgradeInfo.getDescription()));
        nowButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(upgradeInfo.getConfirmText())) {
            nowButton.setText(upgradeInfo.getConfirmText());
        } else {
            nowButton.setText(getResources().getString(CommonR.StringR.update_now_btn_exit));
        }
    }


    /**
     * The "next" button is hidden so the update cannot be postponed; the content title comes from
     * getMessage, whereas the recommend state uses getTitle.
     */
    private void showForceUpdateState() {
        newVersionView.setText(getResources().getString(CommonR.StringR.update_new_version_text_value,
                upgradeInfo.getVersionName()));
        currentVersionView.setText(String.format(getResources().getString(CommonR.StringR.update_current_version_text_value),
                        NetworkUtils.getVersionName(this)));
        contentInfoView.setText(Html.fromHtml(upgradeInfo.getDescription()));
        contentTitleView.setText(upgradeInfo.getMessage());
        nowButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(upgradeInfo.getConfirmText())) {
            nowButton.setText(upgradeInfo.getConfirmText());
        } else {
            nowButton.setText(getResources().getString(CommonR.StringR.update_now_btn_text_value));
        }
    }

    /**
     * Same fields as the forced state but with the "next" button visible, which lets the user
     * postpone through dismissUpdate.
     */
    private void showRecommendUpdateState() {
        newVersionView.setText(getResources().getString(CommonR.StringR.update_new_version_text_value,
                upgradeInfo.getVersionName()));
        currentVersionView.setText(String.format(getResources().getString(CommonR.StringR.update_current_version_text_value),
                        NetworkUtils.getVersionName(this)));
        contentInfoView.setText(Html.fromHtml(upgradeInfo.getDescription()));
        contentTitleView.setText(upgradeInfo.getTitle());
        nowButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(upgradeInfo.getConfirmText())) {
            nowButton.setText(upgradeInfo.getConfirmText());
        } else {
            nowButton.setText(getResources().getString(CommonR.StringR.update_now_btn_text_value));
        }
        nextButton.setText(getString(CommonR.StringR.update_next_btn_text_value));

    }

    @Override
    public void onProgressChanged(String taskId, int progress) {
        mLogger.i("onProgressChanged progress taskId :" + taskId +" progress: " + progress);
        progressBar.setProgress(progress);
        String progressText = progress + "%";
        downloadInfoView.setText(downloadInfoText + progressText);
    }

    @Override
    public void onDownloadSuccess(String taskId, UpgradeInfo updateInfo) {
        // Tells mCommonUpdate the download is complete, starts installation, then sets the flag
        // that lets back leave the progress panel.
        mCommonUpdate.finishUpgradeApp();
        mCommonUpdate.installApp();
        downloadFinished = true;
    }

    @Override
    public void onDownloadError(String taskId, int errorCode, UpgradeInfo updateInfo) {
        // Every error is reported as an "upgradeError" event with Type "download" and the code; a
        // code matched by no case below gets the event but no dialog.
        mLogger.i("onProgressChanged progress taskId :" + taskId +" errorCode: " + errorCode);
        Event event = new Event("upgradeError");
        event.addProp("Type","download");
        event.addProp("code",Integer.toString(errorCode));
        BaseAnalytics.getInstance().reportEvent(event);
        switch (errorCode){
            case UpgradeManager.DOWNLOAD_RESULT_NETWORK_ERROR:
                showErrorDialog(errorCode,getString(CommonR.StringR.update_net_error),getString(CommonR.StringR.update_exit_btn),"");
                break;
            case UpgradeManager.DOWNLOAD_RESULT_NO_STORAGE_SPACE:
                showErrorDialog(errorCode,getString(CommonR.StringR.update_no_storage),getString(CommonR.StringR.update_exit_btn),"");
                break;
            case UpgradeManager.DOWNLOAD_RESULT_DOWNLOAD_IO_ERROR:
            // These four share the retry message, but their only button exits or finishes (see
            // showErrorDialog) rather than starting a retry.
            case UpgradeManager.DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR:
            case UpgradeManager.DOWNLOAD_RESULT_PAUSED_BY_USER:
            case UpgradeManager.DOWNLOAD_RESULT_UNKNOWN_ERROR:
                showErrorDialog(errorCode,getString(CommonR.StringR.update_retry_str),getString(CommonR.StringR.update_exit_btn),"");
                break;
            // Only these two codes get a negative button, and only for them does the positive
            // button call retryDownload.
            case UpgradeManager.DOWNLOAD_RESULT_CHECK_UPGRADE_ERROR:
                showErrorDialog(errorCode,getString(CommonR.StringR.update_check_error),getString(CommonR.StringR.update_retry_btn),getString(CommonR.StringR.update_cancel_btn));
                break;
            case UpgradeManager.DOWNLOAD_RESULT_DOWNLOAD_MD5_ERROR:
                showErrorDialog(errorCode,getString(CommonR.StringR.update_md5_error),getString(CommonR.StringR.update_repeat_btn),getString(CommonR.StringR.update_cancel_btn));
                break;
        }
    }

    @Override
    public void onURLChanged(String oldUrl, String newUrl) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Forced and recommend states start or install the update; in the stop-service state the
        // button exits the app.
        if (id == CommonR.IdR.ralreren_update_now_btn) {
            switch (statusCode) {
                case UpgradeManager.UPGRADE_STATUS_FORCE_UPGRADE:
                case UpgradeManager.UPGRADE_STATUS_RECOMMEND_UPGRADE:
                    startUpdate();
                    break;
                case UpgradeManager.UPGRADE_STATUS_STOP_SERVICE:
                    if (statusCode == UpgradeManager.UPGRADE_STATUS_STOP_SERVICE || statusCode == UpgradeManager.UPGRADE_STATUS_FORCE_UPGRADE) {
                        RalreRenCoreApp.getApplication().exitApp();
                    } else {
                        finish();
                    }
                    break;
            }

        } else if (id == CommonR.IdR.ralreren_update_next_btn) {
                dismissUpdate();
        }
    }


    private void startUpdate() {
        // A package that is already downloaded is installed directly without showing the progress
        // panel.
        if (mCommonUpdate.isUpgradePackageDownloaded()) {
            mCommonUpdate.installApp();
        } else {
            // Swapping the panels also signals onBackPressed that a download is under way.
            contentLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            mCommonUpdate.doUpdateApp(upgradeInfo.getVersionName());
        }
    }


    /**
     * Inflates a custom message view; an empty negativeText leaves out the second button, and
     * setCancelable(false) means back cannot dismiss the dialog, so one button must be pressed.
     */
    private Dialog showErrorDialog(final int errorCode, String message, String positiveText, String negativeText) {
        View root = getLayoutInflater().inflate(CommonR.LayoutR.ralreren_view_update_error_tip, null, false);
        TextView textView = (TextView) root.findViewById(CommonR.IdR.update_error_tip);
        textView.setText(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(root);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (errorCode){
                    case UpgradeManager.DOWNLOAD_RESULT_NETWORK_ERROR:
                    case UpgradeManager.DOWNLOAD_RESULT_NO_STORAGE_SPACE:
                    case UpgradeManager.DOWNLOAD_RESULT_DOWNLOAD_IO_ERROR:
                    case UpgradeManager.DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR:
                    case UpgradeManager.DOWNLOAD_RESULT_PAUSED_BY_USER:
                    case UpgradeManager.DOWNLOAD_RESULT_UNKNOWN_ERROR:
                        // Forced and stop-service states leave the whole app; the recommend state
                        // only closes this screen.
                        if (statusCode == UpgradeManager.UPGRADE_STATUS_STOP_SERVICE || statusCode == UpgradeManager.UPGRADE_STATUS_FORCE_UPGRADE) {
                            RalreRenCoreApp.getApplication().exitApp();
                        } else {
                            finish();
                        }
                        break;
                    case UpgradeManager.DOWNLOAD_RESULT_CHECK_UPGRADE_ERROR:
                    case UpgradeManager.DOWNLOAD_RESULT_DOWNLOAD_MD5_ERROR:
                        retryDownload();
                        break;
                }
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so either one omits the negative button.
        if(!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (statusCode == UpgradeManager.UPGRADE_STATUS_STOP_SERVICE || statusCode == UpgradeManager.UPGRADE_STATUS_FORCE_UPGRADE) {
                        RalreRenCoreApp.getApplication().exitApp();
                    } else {
                        finish();
                    }
                }
            });
        }
        return builder.setCancelable(false).show();
    }

    private void retryDownload() {
            // Resets the bar and the label to 0% before startUpdate, which installs directly if
            // the package has been downloaded in the meantime.
            progressBar.setProgress(0);
            downloadInfoView.setText(downloadInfoText + 0 + "%");
            startUpdate();
    }

    @Override
    public void onBackPressed() {
        // The progress panel shown with the content hidden means startUpdate began a download;
        // back is refused with a tip until onDownloadSuccess sets downloadFinished.
        if (progressLayout.isShown() && !contentLayout.isShown()) {
            if (downloadFinished) {
                dismissUpdate();
            } else {
                Toast.makeText(this, downloadTip, Toast.LENGTH_LONG).show();
            }
        } else {
            // On the normal page, back lets the base class handle it, then the recommend state
            // records the dismissal while the forced and stop-service states exit the app.
            super.onBackPressed();
            if (statusCode != UpgradeManager.UPGRADE_STATUS_FORCE_UPGRADE && statusCode != UpgradeManager.UPGRADE_STATUS_STOP_SERVICE) {
                dismissUpdate();
            } else {
                RalreRenCoreApp.getApplication().exitApp();
            }
        }
    }

    private void dismissUpdate() {
        // Stores setNext(false) with the current time, then finishes; both the "next" button and
        // the back paths use it.
        UpdateVersionStore.getInstance().setNext(false);
        UpdateVersionStore.getInstance().setUpdateTime(System.currentTimeMillis());
        finish();
    }
}
