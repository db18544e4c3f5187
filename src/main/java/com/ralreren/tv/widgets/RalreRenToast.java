/*
 * A Toast that shows text in an inflated custom layout, with a lazily created shared instance plus
 * static and instance factories. Text set from a background thread and show() called there are
 * posted to a handler on the main looper. show() refuses empty text. The instance makeText methods
 * change the shared instance, not the object they are called on. After release, off-main factory
 * calls no longer set any text.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.StringUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;

public class RalreRenToast extends Toast {

    private static final int DEFAULT_LAYOUT = R.layout.ralreren_custom_toast;
    private static final int DEFAULT_TEXTVIEW_ID = R.id.custom_toast_message_text;
    /**
     * A layout id of this value makes the six-argument makeText use the plain constructor.
     */
    private static final int PARAM_NULL = 0;
    /**
     * Stays null with the one-argument constructor, so setText then does nothing.
     */
    private TextView messageTextView = null;
    private Context mContext;
    private static RalreRenToast instance = null;
    /**
     * Bound to the main looper so posted runnables run on the UI thread. It is shared by all
     * toasts, and release sets it to null.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    private final TvLogger logger = new TvLogger(RalreRenToast.class.getSimpleName());

    public RalreRenToast(Context context) {
        super(context.getApplicationContext());
        // The base Toast gets the application context, while mContext keeps the caller's context,
        // which makeText(int, int) uses to resolve strings.
        mContext = context;
    }

    public RalreRenToast(Context context, int toastLayoutID, int toastTextViewID) {
        super(context.getApplicationContext());

        LayoutInflater inflate = (LayoutInflater) context
                .getApplicationContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

        View v = inflate.inflate(toastLayoutID, null);
        messageTextView = (TextView) v.findViewById(toastTextViewID);
        // The inflated layout becomes the toast body, and the text view found in it is what
        // setText fills.
        this.setView(v);
        mContext = context;
    }

    public static RalreRenToast getInstance() {
        // The first call builds the toast with the default layout. Later calls return the same
        // object, so its text and duration are shared by every caller.
        if (instance == null) {
            instance = new RalreRenToast(RalreRenApplication.getApplication(), DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID);
        }
        return instance;
    }

    @Override
    public void setText(CharSequence s) {
        if(messageTextView != null) {
            messageTextView.setText(s);
        }
    }

    @Override
    public void show() {
        // Off the main thread the text is posted, so showing is posted after it.
        if (Thread.currentThread() != Looper.getMainLooper().getThread() && sHandler != null) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread, where the thread check fails, so this call goes on
                    // to the text check.
                    show();
                }
            });
            return;
        }
        // Empty text is never shown. With the default view messageTextView is null, so nothing is
        // shown.
        if(messageTextView != null && messageTextView.getText() != null && !StringUtils.isEmpty(messageTextView.getText().toString())) {
            super.show();
        } else {
            logger.error("the text of the toast is null,so abandon showing");
        }
    }

    public static RalreRenToast makeTextInstance(Context context, String text,
                                         int duration) {
        // Always builds a new toast with the default layout and sets the text at once on the
        // calling thread, without posting.
        RalreRenToast result = new RalreRenToast(context.getApplicationContext(),
                R.layout.ralreren_custom_toast, R.id.custom_toast_message_text);
        result.setText(text);
        result.setDuration(duration);
        return result;
    }

    public static RalreRenToast makeTextInstance(Context context, int resId, int duration) {
        return makeTextInstance(context,
                context.getResources().getString(resId), duration);
    }

    public static RalreRenToast makeText(Context context, String text,
                                         int duration) {
        return makeText(context, text, duration, R.layout.ralreren_custom_toast,
                R.id.custom_toast_message_text, false);
    }

    public static RalreRenToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getString(resId), duration,
                R.layout.ralreren_custom_toast, R.id.custom_toast_message_text, false);
    }

    /**
     * Off the main thread the text is posted; show() called there is posted after it.
     */
    public static RalreRenToast makeText(Context context, final String content, final int duration,
                                         final int toastLayoutId, final int TextViewId, boolean center) {
        RalreRenToast result = null;
        // For example, a layout id of 0 takes the plain constructor, which has no message view, so
        // the text is dropped and show() declines.
        if (toastLayoutId != PARAM_NULL) {
            result = new RalreRenToast(context.getApplicationContext(), toastLayoutId, TextViewId);
        } else {
            result = new RalreRenToast(context.getApplicationContext());
        }

        if (center) {
            result.setGravity(Gravity.CENTER, 0, 0);
        }
        // Off the main thread, the returned toast has no text until the posted runnable runs. If
        // the handler was released, the text is never set.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (sHandler != null) {
                final RalreRenToast finalResult = result;
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalResult != null) {
                            finalResult.setText(content);
                        }
                    }
                });
            }
        } else if (result != null) {
            result.setText(content);
        }
        if (result != null) {
            // The duration is set at once on any thread.
            result.setDuration(duration);
        }
        return result;
    }


    public static void release() {
        if (sHandler != null) {
            // Passing null drops every pending runnable, including queued setText and show calls.
            sHandler.removeCallbacksAndMessages(null);
            sHandler = null;
        }
    }

    /**
     * Returns null if getInstance has never created the shared toast.
     */
    public RalreRenToast makeText(final String content, final int duration) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (sHandler != null) {
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (instance != null) {
                            instance.setText(content);
                        }
                    }
                });
            }
        } else if (instance != null) {
            instance.setText(content);
        }
        if (instance != null) {
            instance.setDuration(duration);
        }
        return instance;
    }

    public RalreRenToast makeText(final int resId, final int duration) {
        // With a null context nothing is set and the shared instance is returned unchanged.
        if (mContext != null) {
            final String content = mContext.getString(resId);
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (sHandler != null) {
                    sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (instance != null) {
                                instance.setText(content);
                            }
                        }
                    });
                }
            } else if (instance != null) {
                instance.setText(content);
            }
            if (instance != null) {
                instance.setDuration(duration);
            }
        }
        return instance;
    }
}
