/*
 * Lets an app ask another package to show an exit-confirmation screen, and lets receivers
 * recognise the broadcast that reports events from that screen. showExitDialog reads the app label
 * and package name from the Context, rejects empty values, and passes them to startExitActivity.
 * That method packs them, the jump-button text and the SDK level into an Intent and hands it to
 * IntentLauncher. A receiver registers with getExitIntentFilter, filters with isExitAction and
 * reads the process number with getProcessNo; only constants are shared.
 */
package eui.tv.exit;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import eui.tv.log.IntentLauncher;
import eui.tv.log.LogUtils;

/**
 * 退出对话框工具类。
 * 
 */
public class AppExitUtils {

	/** 日志TAG */
	private static final String TAG = "LapAppExitUtils";

	/** 退出界面事件广播的Action */
	private static final String ACTION_BROADCAST_GETUI = "com.letv.action.RECEIVE_APP_EXIT_UI_EVENT";

	/** intent extra -- processNo */
	private static final String EXTRA_PROCESS_NO = "processNo";

	/** intent extra -- ExitDialogActivity中要显示的、用于跳转得文字 */
	private static final String EXTRA_JUMP_BTN_TEXT = "jumpBtnText";

	/** intent extra -- 当前的sdk版本level */
	private static final String EXTRA_SDK_LEVLE = "sdkLevel";

	/** 当前sdk的level */
	private static final int SDK_LEVEL = 1;

	static {
		// Runs once when the class is initialised, so the level is logged before any dialog
		// request from this class.
		LogUtils.logInfo(TAG, "level=" + getSdkLevel());
	}

	/**
	 * 获取退出确认对框的IntentFilter。
	 * 
	 * @return IntentFilter
	 */
	public static IntentFilter getExitIntentFilter() {
		return new IntentFilter(ACTION_BROADCAST_GETUI);
	}

	/**
	 * 判断action是否是退出界面事件的Action。
	 * 
	 * @param action
	 *            action
	 * @return boolean
	 */
	public static boolean isExitAction(String action) {
		return ACTION_BROADCAST_GETUI.equals(action);
	}

	/**
	 * 从Intent中获取进程号。
	 * 
	 * @param intent
	 *            Intent
	 * @return int
	 */
	public static int getProcessNo(Intent intent) {
		// Returns 0 both for a null Intent and for one without the extra, so callers cannot tell
		// either case from a real process number of 0.
		int processNo = 0;
		if (intent != null) {
			processNo = intent.getIntExtra(EXTRA_PROCESS_NO, 0);
		}
		return processNo;
	}

	/**
	 * 显示退出确认对话框
	 * 
	 * @param context
	 *            Actvity环境
	 * @param jumpBtnText
	 *            要显示的、用于跳转得文字
	 * @return true：启动成功；false：启动失败。
	 */
	public static boolean showExitDialog(Context context, String jumpBtnText) {
		if (context == null) {
			LogUtils.logError(TAG, "context is null.");
			return false;
		}
		// String.valueOf turns a null label into the text "null", which then passes the emptiness
		// check below.
		String appName = String.valueOf(context.getApplicationInfo().loadLabel(
				context.getPackageManager()));
		String pkgName = context.getPackageName();
		if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(pkgName)) {
			LogUtils.logError(TAG, "app name or package name is null.");
			return false;
		}
		return startExitActivity(context, appName, pkgName, jumpBtnText);
	}

	/**
	 * 启动退出确认对话框Activity。
	 * 
	 * @param context
	 * @param appName
	 * @param pkgName
	 * @param jumpBtnText
	 * @return true：启动成功；false：启动失败。
	 */
	private static boolean startExitActivity(Context context, String appName,
			String pkgName, String jumpBtnText) {
		boolean ret = false;
		// Checked again here because the Intent is built here; when a check fails, ret stays false
		// and nothing is launched.
		if (context == null || TextUtils.isEmpty(appName)
				|| TextUtils.isEmpty(pkgName)) {
			LogUtils.logError(TAG, "context or app name or package name is null.");
		}else{
			// The Intent names an action and a fixed target package but no component, so the
			// system resolves the receiver inside that package; appName and pkgName use literal
			// keys.
			Intent intent = new Intent();
			intent.putExtra("appName", appName);
			intent.putExtra("pkgName", pkgName);
			intent.putExtra(EXTRA_JUMP_BTN_TEXT, jumpBtnText);
			intent.putExtra(EXTRA_SDK_LEVLE, getSdkLevel());
			intent.setAction("com.letv.action.START_APP_EXIT_UI");
			intent.setPackage("com.quadatec.bootadmanager");
			// Success is exactly what IntentLauncher.launch reports.
			ret = IntentLauncher.launch(context, intent);
		}
		return ret;
	}

	/**
	 * 获得LapSDK level。
	 * 
	 * @return int
	 */
	private static int getSdkLevel() {
		return SDK_LEVEL;
	}
}
