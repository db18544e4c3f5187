/*
 * Shows a prompt offering a newer app version and sends the user to an external app store. The
 * caller passes an icon URL and a version string through start, and onCreate reads them back from
 * the intent extras. initViews renders them and routes both buttons to onClick. The update button
 * fires an implicit intent to open the store page for this package and leaves this screen open.
 * The cancel button records the dismissal in UpdateVersionStore and finishes.
 */
package com.ralreren.common.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.CommonR;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.prefs.UpdateVersionStore;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.util.NetworkUtils;

public class AppStoreUpdateActivity extends RalreRenActivity implements View.OnClickListener {

    private TextView mVersionText;
    private ImageView mIconView;
    private Button mUpdateButton;
    private Button mCancelButton;
    private String mVersion;
    private String mIconUrl;


    /**
     * Puts the extras under the keys "icon" and "version", the same keys onCreate reads, so both
     * places must change together; FLAG_ACTIVITY_CLEAR_TOP clears any activities that sit above an
     * existing instance of this screen in the task.
     */
    public static void start(Context context, String icon, String version) {
        Intent intent = new Intent(context, AppStoreUpdateActivity.class);
        intent.putExtra("icon", icon);
        intent.putExtra("version", version);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLogger.setTag("UpdateActivity");
        // Runs before super.onCreate, so the flag is already set when the base class's onCreate
        // runs.
        setNeedCheckUpdate(false);
        super.onCreate(savedInstanceState);
        setContentView(CommonR.LayoutR.ralreren_common_activity_appstore_update);
        mLogger.i("onCreate");
        Intent intent = getIntent();
        // Without extras both fields stay null, so the label shows the prefix followed by "null"
        // and the image loader gets a null URL.
        if (intent != null) {
            mVersion = intent.getStringExtra("version");
            mIconUrl = intent.getStringExtra("icon");
        }
        initViews();
    }

    private void initViews() {
        mVersionText = (TextView) findViewById(CommonR.IdR.ralreren_update_app_version);
        mIconView = (ImageView) findViewById(CommonR.IdR.ralreren_update_app_icon);
        mVersionText.setText("版本号：" + mVersion);
        // The same default icon is passed for all three drawable arguments, so every fallback case
        // shows the same image.
        ImageUtil.loadImageResized(this, mIconUrl, mIconView, CommonR.DrawableR.ralreren_default_icon,
                CommonR.DrawableR.ralreren_default_icon, CommonR.DrawableR.ralreren_default_icon);
        mUpdateButton = (Button) findViewById(CommonR.IdR.ralreren_update_app_update_btn);
        mCancelButton = (Button) findViewById(CommonR.IdR.ralreren_update_app_stroe_cancel_btn);
        mUpdateButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        // Focus starts on the update button, so pressing the confirm key at once chooses update.
        mUpdateButton.requestFocus();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == CommonR.IdR.ralreren_update_app_update_btn) {
            openAppStore();
        } else if (id == CommonR.IdR.ralreren_update_app_stroe_cancel_btn) {
            dismissUpdate();

        }
    }

    private void dismissUpdate() {
        // Stores setNext(false) together with the current time in milliseconds before closing,
        // marking when this prompt was dismissed.
        UpdateVersionStore.getInstance().setNext(false);
        UpdateVersionStore.getInstance().setUpdateTime(System.currentTimeMillis());
        finish();
    }

    private void openAppStore() {
        // This implicit action is handled by an external store app; if no installed app handles
        // it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("com.letv.tvos.appstore.external.new");
        // Builds the payload by string concatenation, so for a package com.example.tv the value is
        // {'pkg':com.example.tv}.
        intent.putExtra("value", "{'pkg':" + NetworkUtils.getPackageName(RalreRenCoreApp.getApplication()) + "}");
        intent.putExtra("type", "3");
        intent.putExtra("from", AppBuildConfig.getInstance().getAppName());
        // FLAG_ACTIVITY_NEW_TASK makes the store open in its own task rather than on top of this
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
