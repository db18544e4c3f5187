/*
 * Shows a short prompt with animated dots that hides itself after two seconds. The enter
 * animation's end calls show, which cancels earlier timers and animations, schedules a one-shot
 * two-second Timer and starts a two-second dots animation. The timer posts through the handler to
 * start the exit animation if the dialog is still shown. That animation's end calls dismiss, which
 * hides the layout, fires the listener and cancels everything.
 */
package com.ralreren.pay.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralreren.pay.PayResources;

import java.util.Timer;
import java.util.TimerTask;

public class PromptDialog extends PayBaseDialog implements Animation.AnimationListener {

	private View dialogView;// 对话框容器
	private TextView orderTextView;
	private ValueAnimator dotsAnimator;
	private Timer hideTimer;
	private TimerTask hideTimerTask;
	private Animation enterAnimation;
	private Animation exitAnimation;
	boolean autoHide = true;
	/**
	 * Bound to the constructing thread's Looper; the Timer fires on its own thread, so view work
	 * is posted through this handler.
	 */
	private Handler handler = new Handler();
	public PromptDialog(Context context, ViewGroup baseLayout) {
		super(context, baseLayout);
	}

	// =========================对话框事件块BEGIN===========================

	public void showWithListener(OnDismissListener listener) {
		setOnDismissListener(listener);
		getBaseLayout().setVisibility(View.VISIBLE);
		
		enterAnimation = AnimationUtils.loadAnimation(mContext, PayResources.AnimRes.pay_dialog_enter);
		enterAnimation.setAnimationListener(this);
		dialogView.startAnimation(enterAnimation);
	}
	@Override
	public void show() {
		super.show();
		// Cancelling first makes a repeated show restart the countdown instead of running two
		// timers.
		cancelTimers();
		
		hideTimer = new Timer();
		hideTimerTask = new TimerTask() {
			
			@Override
			public void run() {

				handler.post(new TimerTask(){

					@Override
					public void run() {
						// Skips the exit animation if the dialog was dismissed before the timer
						// fired.
						if(isShow())
							startHideAnimation();
					}
					
				});

			}
		};
		hideTimer.schedule(hideTimerTask, 2000);
		startDotsAnimation();
	}
	
	private void startHideAnimation() {
		exitAnimation = AnimationUtils.loadAnimation(mContext, PayResources.AnimRes.pay_dialog_exit);
		exitAnimation.setAnimationListener(this);
		dialogView.startAnimation(exitAnimation);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Cancelling after hiding stops the dots and any pending hide, so a dismissed prompt won't
		// start an exit animation later.
		cancelTimers();
	}

	/**
	 * Each resource is nulled after it is cancelled, so repeated calls, or calls with nothing
	 * running, do nothing more.
	 */
	private void cancelTimers() {
			if(dotsAnimator != null){
				dotsAnimator.cancel();
				dotsAnimator = null;
			}
	
			if(hideTimerTask != null){
				hideTimerTask.cancel();
				hideTimerTask = null;
			}
	
			if(hideTimer != null){
				hideTimer.cancel();
				hideTimer = null;
			}
			
			if(exitAnimation != null){
				exitAnimation.cancel();
				exitAnimation = null;
			}
			
			if(enterAnimation != null){
				enterAnimation.cancel();
				enterAnimation = null;
			}
	}

	@Override
	public void addDialogLayout(Context context, ViewGroup baseLayout) {

		dialogView = LayoutInflater.from(context).inflate(PayResources.LayoutIds.ralreren_dialog_propmt, baseLayout, false);
		baseLayout.addView(dialogView, baseLayout.getChildCount());
		bindViews(dialogView);
	}

	private void bindViews(View layout) {
		orderTextView = (TextView) layout.findViewById(PayResources.Id.dialog_prompt_order);
	}

	private void startDotsAnimation() {
		dotsAnimator = ValueAnimator.ofInt(0, 2000);
		dotsAnimator.setDuration(2000);
		dotsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int time = (Integer) animation.getAnimatedValue();
				// With base = (int)(2000 / 7f) = 285, times 0-285 give 1, up to 570 give 2, up to
				// 855 give 3, up to 1140 give 4, then 5, 6 and 7 up to 1995, and 1996-2000 give 0.
				int base = (int) (2000 / 7f);
				// 第一个不小于当前时间的分段序号(1~7)，超出则为0
				int dotsCount = 0;
				for (int i = 1; i <= 7; i++) {
					if (time <= base * i) {
						dotsCount = i;
						break;
					}
				}

				String dots = "";
				// Counts 1-3 show that many dots, 4 and 0 show none, and 5-7 show one to three
				// again, so a run reads ., .., ..., blank, ., .., ..., blank.
				if (dotsCount == 0 || dotsCount == 4) {
					dots = "";
				} else if (dotsCount < 4) {
					for (int i = 0; i < dotsCount; i++) {
						dots += ".";
					}
				} else {
					for (int i = 4; i < dotsCount; i++) {
						dots += ".";
					}
				}
				orderTextView.setText(dots);
			}
		});
		dotsAnimator.start();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean onKey = super.onKey(v, keyCode, event);
		
		// Back is consumed while the prompt is visible so it can't be backed out of; other keys
		// return the base result.
		if(keyCode == KeyEvent.KEYCODE_BACK && isShow()){
			return true;
		}
		return onKey;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if(animation == enterAnimation){
			enterAnimation.cancel();
			enterAnimation = null;
			show();
		}else if(animation == exitAnimation){
			exitAnimation.cancel();
			exitAnimation = null;
			dismiss();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	// =========================对话框事件块END=============================
}
