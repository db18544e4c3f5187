/*
 * Offers four ways to install a package file: a view intent that opens the system installer, a
 * reflective call to a hidden PackageManager method, a broadcast to a separate receiver, and the
 * pm command run in a child process. The methods are static and keep no state apart from one flag.
 * Only installAppFast reports an outcome, and installAppFastAndroidTV launches an activity only
 * once that succeeds. Three methods reach the application context through AppContext.getContext(),
 * so it must be ready before they are called.
 */
package com.letv.sdk.upgrade.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.le.lepay.libs.ui.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 安装升级包: 标准方式交给系统安装界面，其余方式依赖系统权限（pm命令或隐藏接口）
 */
public class ApkInstaller {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final String ACTION_QUIET_INSTALL = "com.letv.sdk.upgrade.action.QUIET_INSTALL";

    /** 静默安装接收器是否已初始化; 本SDK中没有初始化它的入口 */
    private static boolean sQuietInstallReceiverInit = false;

    /** 以标准方式安装: 打开系统的安装界面 */
    public static void installAppStandard(Context context, String apkFilePath, boolean needRequestTopActivity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkFilePath)), APK_MIME_TYPE);
        // NEW_TASK is needed because context need not be an Activity, and starting an activity
        // from any other context without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (needRequestTopActivity) {
            // CLEAR_TOP finishes any activities above the target when it is already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /** 通过PackageManager的隐藏接口静默安装 */
    public static void installAppSilentForMobile(String apkFilePath, String packageFullName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // The observer type is looked up by name because it is hidden from the public SDK; if it
        // is absent, ClassNotFoundException goes to the caller.
        Class<?> observerClass = Class.forName("android.content.pm.IPackageInstallObserver");
        Object packageManager = AppContext.getContext().getPackageManager();
        // getMethod finds only a public method with exactly these parameter types; otherwise
        // NoSuchMethodException goes to the caller. The null observer passed below means no result
        // comes back.
        Method install = packageManager.getClass().getMethod("installPackage", Uri.class, observerClass,
                int.class, String.class);
        // 2: INSTALL_REPLACE_EXISTING
        install.invoke(packageManager, Uri.fromFile(new File(apkFilePath)), null, 2, packageFullName);
    }

    public static boolean hasQuietInstallReceiverInit() {
        return sQuietInstallReceiverInit;
    }

    /** 交给静默安装接收器安装，完成后由它启动主界面 */
    public static void installAppFileQuiet(String apkFilePath, String apkPackageName, String apkMainActivityName) {
        Intent intent = new Intent(ACTION_QUIET_INSTALL);
        intent.putExtra("path", apkFilePath);
        intent.putExtra("packageName", apkPackageName);
        intent.putExtra("mainActivity", apkMainActivityName);
        // sendBroadcast returns at once and gives no sign of whether any receiver handled the
        // intent.
        AppContext.getContext().sendBroadcast(intent);
    }

    /** 用pm命令覆盖安装，安装后不启动 */
    public static boolean installAppFast(String apkFilePath) {
        try {
            // Merging the error output into standard output lets one reader drain both, so the
            // child cannot stall on an unread error pipe.
            Process process = new ProcessBuilder("pm", "install", "-r", apkFilePath).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder output = new StringBuilder();
            String line;
            // All output is read before waitFor so that pm does not block on a full pipe. Lines
            // are joined with no separator.
            while ((line = reader.readLine()) != null) {
                output.append(line);
            }
            reader.close();
            // Success needs both exit code 0 and the word Success in the output; neither check
            // alone is accepted.
            return process.waitFor() == 0 && output.toString().contains("Success");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it, then falls through to
            // return false.
            Thread.currentThread().interrupt();
        }
        return false;
    }

    /** 电视版: 用pm命令安装成功后启动指定的界面 */
    public static void installAppFastAndroidTV(String filePath, String className, String packageName) {
        // Nothing is launched when installation fails. The activity is named by package and class.
        if (installAppFast(filePath)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, className));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        }
    }
}
