/*
 * Handles the system locale-changed broadcast by resetting the app's stored language code, then
 * either exiting the app or relaunching it. register adds the filter, onReceive checks the action,
 * and restartApplication picks a path. If the app is in the background it exits; if it is in the
 * foreground it starts the package's launch activity again.
 */
package com.ralreren.tv.business.start;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.util.LanguageCodeUtil;
import com.ralreren.common.util.StringUtils;
import com.ralreren.tv.RalreRenApplication;

public class LanguageChangeReceiver extends BroadcastReceiver {

	public static final String LANGUAGE_CHANGE_ACTION = Intent.ACTION_LOCALE_CHANGED;

	@Override
    public void onReceive(Context context, Intent intent) {
		TvLogger.info("LanguageChangeReceiver", "onReceive");
		// A null intent or any other action is ignored, so nothing is reset or restarted.
		if (intent != null) {
			String action = intent.getAction();
			if (LANGUAGE_CHANGE_ACTION.equals(action)) {
				TvLogger.info("LanguageChangeReceiver", "收到语言切换广播,执行restartApplication方法");
				restartApplication();
			}
		}
	}

	/**
	 * 重启应用
	 */
	private void restartApplication() {

		Context context = RalreRenApplication.getApplication();
		// The package name matters only in the foreground branch; if it is empty, that branch only
		// logs and neither resets the language code nor relaunches.
		final String packageName = NetworkUtils.getCurrentPackageName(context);

		boolean appInBackground = RalreRenApplication.getApplication().isAppInBackground();
		// Both branches reset the language code before they exit or relaunch.
		if (appInBackground) { //APP在后台运行
			TvLogger.info("LanguageChangeReceiver", "APP在后台运行,kill process");
			LanguageCodeUtil.resetLanguageCode(); //重置语言编码
			RalreRenApplication.getApplication().exitApp();
		} else { //APP在前台运行
			TvLogger.info("LanguageChangeReceiver", "APP在前台运行");
			TvLogger.info("LanguageChangeReceiver", "packageName == null" + packageName);
			if (!StringUtils.isEmpty(packageName)) {
				TvLogger.info("LanguageChangeReceiver", "在应用内部进行了语言切换,重新启动APP");
				LanguageCodeUtil.resetLanguageCode(); //重置语言编码
				// The launch intent opens the package's entry activity, and the two flags added
				// below start it as a new task and clear the activities above it.
				Intent component = context.getPackageManager().getLaunchIntentForPackage(packageName);
				component.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK ); // 从非Activity的Context启动需要此标志
				component.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 当你的目标Activity已经存在于堆栈的时候,就销毁在他上面的其他实例  
				context.startActivity(component);
			}
		}
	}

	public static void register(Context context, LanguageChangeReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(LANGUAGE_CHANGE_ACTION);
		// Integer.MAX_VALUE is the highest priority the filter can carry.
		filter.setPriority(Integer.MAX_VALUE);
		context.registerReceiver(receiver,filter);
	}
}
