/*
 * Shows a countdown tip whose number ticks down once per second and then hides the view. show(int)
 * stores the start value in mShowTime and posts a message to a Handler on the main looper. Each
 * message writes mShowTime into the inflated TextView, then either hides the view at zero or
 * queues the next tick one second later and decrements. The four constructors build identical
 * handlers and differ only in the superclass call and in whether mShowTime is set before
 * inflation.
 */
package com.ralreren.tv.business.player.view.playcontinuetipview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;

public class PlayContinueTipView extends ScaleLinearLayout {
    /**
     * Countdown label from the inflated layout. It stays null only if inflation returned nothing,
     * which is why every write checks it.
     */
    private TextView mTime;
    /**
     * Seconds still to display. The constructors, setShowTime and show write it, and the handler
     * decrements it after each displayed tick.
     */
    private int mShowTime;
    private Handler mHandler;
    private final int MSG_TIME_COUNT_DOWN = 1;

    public PlayContinueTipView(Context context) {
        super(context);
        // Bound to the main looper, so the countdown text and visibility change on the UI thread
        // whatever thread calls show().
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TIME_COUNT_DOWN:
                        if (mTime != null) {
                            mTime.setText(String.valueOf(mShowTime));
                        }
                        // Trace for show(2): text "2", next tick queued, value 1; text "1", next
                        // tick queued, value 0; text "0", view hidden. A zero or negative start
                        // value is displayed once and the view hides at once.
                        if (mShowTime <= 0) {
                            setVisibility(INVISIBLE);
                        } else {
                            // The next tick is queued before the decrement, but it runs later on
                            // the same looper, so it reads the decremented value.
                            sendEmptyMessageDelayed(MSG_TIME_COUNT_DOWN, 1000);
                            mShowTime--;
                        }
                        break;
                }
            }
        };
        initView();
    }
    public PlayContinueTipView(Context context, int seconds) {
        super(context);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TIME_COUNT_DOWN:
                        if (mTime != null) {
                            mTime.setText(String.valueOf(mShowTime));
                        }
                        if (mShowTime <= 0) {
                            setVisibility(INVISIBLE);
                        } else {
                            sendEmptyMessageDelayed(MSG_TIME_COUNT_DOWN, 1000);
                            mShowTime--;
                        }
                        break;
                }
            }
        };
        // Set before initView so the label shows the starting number immediately; the other
        // constructors leave it at 0.
        mShowTime = seconds;
        initView();
    }

    public PlayContinueTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TIME_COUNT_DOWN:
                        if (mTime != null) {
                            mTime.setText(String.valueOf(mShowTime));
                        }
                        if (mShowTime <= 0) {
                            setVisibility(INVISIBLE);
                        } else {
                            sendEmptyMessageDelayed(MSG_TIME_COUNT_DOWN, 1000);
                            mShowTime--;
                        }
                        break;
                }
            }
        };
        initView();
    }

    public PlayContinueTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TIME_COUNT_DOWN:
                        if (mTime != null) {
                            mTime.setText(String.valueOf(mShowTime));
                        }
                        if (mShowTime <= 0) {
                            setVisibility(INVISIBLE);
                        } else {
                            sendEmptyMessageDelayed(MSG_TIME_COUNT_DOWN, 1000);
                            mShowTime--;
                        }
                        break;
                }
            }
        };
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ralreren_player_play_continue_tip, this);
        if (view != null) {
            mTime = (TextView) view.findViewById(R.id.play_continue_tip_time);
            mTime.setText(String.valueOf(mShowTime));
        }
    }

    /**
     * Writes any text to the label without touching mShowTime, so a running countdown overwrites
     * it on its next tick.
     */
    public void setTime(String time) {
        if (mTime != null) {
            mTime.setText(time);
        }
    }

    /**
     * Only stores the value. The label keeps its old text, and no countdown starts until show() is
     * called.
     */
    public void setShowTime(int time) {
        mShowTime = time;
    }

    /**
     * Does not make the view visible; the handler only ever sets it INVISIBLE, so showing it again
     * is up to the caller.
     */
    public void show(int time) {
        mShowTime = time;
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_TIME_COUNT_DOWN);
        }
    }
}
