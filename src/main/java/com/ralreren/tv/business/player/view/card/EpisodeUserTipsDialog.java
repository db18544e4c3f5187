/*
 * Shows a tip dialog with a bouncing arrow that closes itself after five seconds, or when the up,
 * down, menu or back key is pressed. onCreate builds the layout, starts the arrow's first move and
 * creates the handler for the delayed dismiss. show queues that dismiss and restarts the arrow
 * when the dialog is shown again. The arrow keeps looping through one shared listener until onStop
 * detaches the listener and cancels the animation.
 */
package com.ralreren.tv.business.player.view.card;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;

public class EpisodeUserTipsDialog extends Dialog{

    private final String TAG = "EpisodeUserTipsDialog";

    /**
     * Delay before the auto-dismiss message fires, in milliseconds.
     */
    private static final long DELAY_MILLIS = 5000;

    /**
     * The message code the handler reacts to; any other code is ignored.
     */
    private static final int DISMISS_DIALOG = 1111;

    private TvLogger mLogger = new TvLogger(TAG);

    /**
     * Created in onCreate, so it is null until the first show has run super.show().
     */
    private Handler mHandler;

    /**
     * Swings the arrow on; kept so that a show() after a dismiss can start the swing again.
     */
    private Animator.AnimatorListener mArrowBounce;

    public EpisodeUserTipsDialog(Context context) {
        super(context, R.style.episode_user_tips_dialog_style);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ralreren_player_view_user_tips);
        final ImageView imageviewArrorDown = (ImageView) findViewById(R.id.iv_episode_player_fragment_user_tips_arror_down);
        // The first move lifts the arrow 10 pixels over 800 ms. ViewPropertyAnimator starts on its
        // own on the next frame, so no start() call is needed here.
        final ViewPropertyAnimator animator  = imageviewArrorDown.animate().translationY(-10).setInterpolator(new DecelerateInterpolator()).setDuration(800);
        animator.setListener(mArrowBounce = new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }
            public void onAnimationEnd(Animator animation) {
                animator.setListener(null);
                // Each loop jumps back to -10 and eases down to 20, which is 30 pixels in 800 ms.
                // The bounce is therefore a drop followed by a snap back.
                imageviewArrorDown.setTranslationY(-10);
                // Passing this listener again makes the arrow loop until onStop cancels it.
                imageviewArrorDown.animate().translationY(20).setInterpolator(new DecelerateInterpolator()).setDuration(800).setListener(this).start();
            }

            public void onAnimationCancel(Animator animation) {
            }
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // A Handler built without a Looper uses the looper of the thread running onCreate, so
        // dismiss runs on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case DISMISS_DIALOG:
                        EpisodeUserTipsDialog.this.dismiss();
                        break;
                }
            }
        };
    }

    @Override
    public void show() {
        // A show after a dismiss starts the swing again, as onCreate does for the first one.
        if (null != mHandler && !isShowing()) {
            // On the first show mHandler is still null, because super.show() is what runs
            // onCreate. This restart is skipped then, and the timer is queued just after.
            findViewById(R.id.iv_episode_player_fragment_user_tips_arror_down).animate().translationY(-10).setInterpolator(new DecelerateInterpolator()).setDuration(800).setListener(mArrowBounce);
        }
        super.show();
        if(null != mHandler) {
            // Each call queues one dismiss message, five seconds after this show.
            mHandler.sendEmptyMessageDelayed(DISMISS_DIALOG, DELAY_MILLIS);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The listener goes first, so that the cancel does not start the next swing.
        findViewById(R.id.iv_episode_player_fragment_user_tips_arror_down).animate().setListener(null).cancel();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        mLogger.d("dispatchKeyEvent()");
        // super is not called, so the dialog's own key handling does not run. The listed keys
        // dismiss the dialog, and every key is reported as unconsumed.
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_MENU || event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return false;
    }
}
