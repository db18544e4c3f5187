/*
 * Static UI helpers: layout inflation, size scaling against the default display, window metrics,
 * orientation and fullscreen switches, toasts, hiding the soft keyboard and QR code generation.
 * The toast methods share one static Toast, so a new message cancels the one still showing. QR
 * codes are encoded off the main thread with ZXing, drawn into an ARGB bitmap and optionally
 * overlaid with a centered logo. The result is handed to a Delegate on the main thread.
 */
package com.zenromex.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class UITools {

    /**
     * The toast last shown by any showToast or showNormalToast call, kept so that the next call
     * can cancel it.
     */
    private static Toast mToast = null;

    /**
     * Encode hints passed to every QR encode; empty as declared, so ZXing defaults apply unless a
     * caller puts entries in.
     */
    public static final Map<EncodeHintType, Object> HINTS = new EnumMap<>(EncodeHintType.class);

    public static View inflate(Context ctx, int layoutId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(ctx).inflate(layoutId, parent, attachToRoot);
    }

    public static View inflate(Context ctx, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(ctx).inflate(layoutId, parent);
    }

    public static View inflate(LayoutInflater layoutInflater, int layoutId, ViewGroup parent, boolean attachToRoot) {
        return layoutInflater.inflate(layoutId, parent, attachToRoot);
    }

    public static int zoomWidth(Context context, int width) {
        int screenWidth = getScreenWidth(context);
        int screenHeight = getScreenHeight(context);
        // Scales a size given for a 320-unit design width by the screen's shorter side, so the
        // result does not change with orientation. Example: a 1920x1080 display and width 100 give
        // 1080*100/320 = 337.5, plus 0.5 is 338.0, rounded to 338.
        return Math.round(Math.min(screenWidth, screenHeight) * width / 320.0f + 0.5f);
    }

    public static int zoomHeight(Context context, int height) {
        // Scales against a 480-unit design height using the current display height, which does
        // change with orientation. Example: height 1080 and 48 give 51840/480 = 108.0, plus 0.5 is
        // 108.5, truncated to 108.
        return (int)(getScreenHeight(context) * height / 480.0f + 0.5f);
    }

    public static void zoomView(Context context, int width, int height, View view) {
        // A null view or missing layout params leave the view untouched.
        if (view == null) return;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;

        lp.width = zoomWidth(context, width);
        lp.height = zoomWidth(context, height);
    }

    public static void zoomViewHeight(Context context, int height, View view) {
        if (view == null) return;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;

        lp.height = zoomWidth(context, height);
    }

    public static void zoomViewWidth(Context context, int width, View view) {
        if (view == null) return;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;

        lp.width = zoomWidth(context, width);
    }

    public static void zoomViewFull(Context context, View view) {
        if (view == null) return;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;

        lp.width = getScreenWidth(context);
        lp.height = getScreenHeight(context);
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dipToPx(Context context, int dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 1.5 and 5 dip give
        // 7.5 + 0.5 = 8.0, cast to 8.
        return (int) (dip * scale + 0.5f);
    }

    public static int getStatusBarHeight(Activity ctx) {
        Rect frame = new Rect();
        ctx.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the window's visible frame lies just below the status bar, so its y value
        // serves as the bar's height.
        int statusBarHeight = frame.top;
        return statusBarHeight;
    }

    public static int getTitleBarHeight(Activity ctx) {
        int contentTop = ctx.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int statusBarHeight = getStatusBarHeight(ctx);
        //statusBarHeight是上面所求的状态栏的高度
        int titleBarHeight = contentTop - statusBarHeight;
        return titleBarHeight;
    }

    public static int getContentHeight(Activity ctx) {
        int contentTop = ctx.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int screenH = getScreenHeight(ctx);
        // Both values are in pixels; the content view's top is subtracted from the full display
        // height.
        return screenH - contentTop;
    }

    public static int getScreenWidth(Context context) {
        // Gives the default display in its current orientation, so this and getScreenHeight swap
        // values when the device rotates.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    public static boolean isLandscape(Activity activity) {
        Configuration cf = activity.getResources().getConfiguration();
        // Only ORIENTATION_LANDSCAPE counts; portrait and undefined both give false.
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return false;
        }
    }

    public static void fullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void notFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void screenLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void screenPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void showToast(Context context, String str) {
        // Cancelling first makes a new message replace the visible one instead of queuing behind
        // it.
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        mToast.setText(str);
        // Centered, then moved 200 pixels down from the center.
        mToast.setGravity(Gravity.CENTER, 0, 200);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showToast(Context context, String str, boolean show) {
        // With show false the call returns before touching the current toast, so any message
        // already showing stays.
        if (!show) return;
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        mToast.setText(str);
        mToast.setGravity(Gravity.CENTER, 0, 200);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showToast(Context context, int strId, boolean show) {
        if (!show) return;
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(context, strId, Toast.LENGTH_SHORT);
        mToast.setText(strId);
        mToast.setGravity(Gravity.CENTER, 0, 200);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showToast(Context context, int strId) {
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(context, strId, Toast.LENGTH_SHORT);
        mToast.setText(strId);
        mToast.setGravity(Gravity.CENTER, 0, 200);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void showNormalToast(Context context, String str) {
        if (mToast != null) mToast.cancel();
        // Same replace-on-show behavior, but at the system's default toast position.
        mToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        mToast.setText(str);
        mToast.show();
    }

    public static void showNormalToast(Context context, int strId) {
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(context, strId, Toast.LENGTH_SHORT);
        mToast.setText(strId);
        mToast.show();
    }

    public static void hideSoftkeyboard(Activity activity) {
        // The window token comes from the focused view, so with nothing focused the call returns
        // without hiding anything.
        if (activity == null || activity.getCurrentFocus() == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public static void encodeQRCode(final String content, final int qrCodeSize, final int qrCodeColor, final Bitmap logoBitmap,
                                    final Delegate delegate) {
        // doInBackground runs the encoding on a worker thread and onPostExecute runs on the main
        // thread, so the delegate may touch views.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bitmap = null;
                try {
                    BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, HINTS);
                    // Row-major pixel array: the module at (x, y) goes to index y * size + x, so
                    // (3, 2) in a 200-pixel code is index 403.
                    int[] pixels = new int[qrCodeSize * qrCodeSize];
                    for (int y = 0; y < qrCodeSize; y++) {
                        for (int x = 0; x < qrCodeSize; x++) {
                            if (matrix.get(x, y)) {
                                pixels[y * qrCodeSize + x] = qrCodeColor;
                            } else {
                                // Cells without a module are opaque white; set cells use the
                                // caller's color.
                                pixels[y * qrCodeSize + x] = 0xffffffff;
                            }
                        }
                    }
                    Bitmap qrBitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888);
                    qrBitmap.setPixels(pixels, 0, qrCodeSize, 0, 0, qrCodeSize, qrCodeSize);
                    bitmap = addLogoToQRCode(qrBitmap, logoBitmap);
                } catch (Exception e) {
                }
                // Any exception from encoding or drawing leaves bitmap null, which onPostExecute
                // turns into onEncodeQRCodeFailure.
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // With no delegate the finished bitmap is dropped.
                if (delegate != null) {
                    if (bitmap != null) {
                        delegate.onEncodeQRCodeSuccess(bitmap);
                    } else {
                        delegate.onEncodeQRCodeFailure();
                    }
                }
            }
        }.execute();
    }

    /**
     * Receives the QR result on the main thread: success with the bitmap, or failure when encoding
     * threw or drawing the logo failed.
     */
    public interface Delegate {
        void onEncodeQRCodeSuccess(Bitmap bitmap);

        void onEncodeQRCodeFailure();
    }

    private static Bitmap addLogoToQRCode(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null || logoBitmap == null) {
            // Without a logo the plain code is returned as is.
            return qrBitmap;
        }
        int qr_width = qrBitmap.getWidth();
        int qr_height = qrBitmap.getHeight();
        int logo_width = logoBitmap.getWidth();
        int logo_height = logoBitmap.getHeight();
        // Sizes the logo to one fifth of the code's width. Example: a 500-pixel code and a
        // 50-pixel logo give 500/5/50 = 2.0.
        float scale_factor = 1f * qr_width / 5 / logo_width;
        Bitmap result = Bitmap.createBitmap(qr_width, qr_height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the center keeps the centered logo centered. With the numbers above,
            // its corner (225, 225) maps to 250 + 2*(225 - 250) = 200 and its 50 pixels become
            // 100, so it spans 200 to 300.
            canvas.scale(scale_factor, scale_factor, qr_width / 2, qr_height / 2);
            canvas.drawBitmap(logoBitmap, (qr_width - logo_width) / 2, (qr_height - logo_height) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure yields null, which encodeQRCode reports as a failure.
            result = null;
        }
        return result;
    }
}
