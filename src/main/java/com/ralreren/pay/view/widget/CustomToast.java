/*
 * Builds toasts that show only when their message text view holds non-empty text, optionally
 * inflating a custom layout that holds that view. makeCustomToast picks the layout-based or the
 * plain constructor, optionally centers the toast, sets the text, then sets the duration. On the
 * main thread the text is set at once. On any other thread it is posted to a shared main-looper
 * Handler, so a show() that runs before that task may find no text and log instead of showing.
 */
package com.ralreren.pay.view.widget;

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
import com.ralreren.pay.PayResources;

public class CustomToast extends Toast {
	private TextView messageView;
	private Context context;
	private final TvLogger logger = new TvLogger("RalreRenToast");
	
	public CustomToast(Context context) {
		// The Toast itself is built on the application context, while the field keeps the context
		// that was passed in.
		super(context.getApplicationContext());
		this.context = context;
	}
	
	/**
	 * The TextView with textResId inside the inflated layout becomes the only place setText writes
	 * to and show() reads from.
	 */
	public CustomToast(Context context, int layoutResId, int textResId) {
		super(context.getApplicationContext());
		LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(layoutResId, null);
		messageView = (TextView)view.findViewById(textResId); 
		this.setView(view);
		this.context = context;
	}
	
	@Override
	public void setText(CharSequence s) {
		// A toast from the one-argument constructor has no messageView, so text is dropped here
		// and show() always declines it.
		if(messageView != null){
			messageView.setText(s);
		}
	}
	
	@Override
	public void show() {
		// Text that is null or empty skips super.show() and only logs, so a toast with no text
		// never appears.
		if(messageView != null && messageView.getText() != null && !StringUtils.isEmpty(messageView.getText().toString())) {
			super.show();
		} else {
			logger.error("the text of the toast is null,so abandon showing");
		}
	}
	
	private static final int layoutRes = PayResources.LayoutIds.ralreren_custom_toast;
	private static final int messageTextRes = PayResources.Id.custom_toast_message_text;
	/**
	 * One Handler on the main looper serves every toast built off the main thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	
	public static CustomToast createToast(Context context,int resId,int duration){
		// Resolves the string resource and uses the default layout, not centered.
		return makeCustomToast(context,context.getResources().getString(resId),  duration, layoutRes, messageTextRes, false);
	}
	
	public static CustomToast makeCustomToast(Context context, final String text,int duration, int layoutResId, int textResId, boolean isCentered) {
		CustomToast result = null;
		if(layoutResId != 0){
			result = new CustomToast(context.getApplicationContext(), layoutResId, textResId);
		}else{
			result = new CustomToast(context.getApplicationContext());
		}
		if(isCentered){
			result.setGravity(Gravity.CENTER, 0, 0);
		}
		// Compares threads to decide whether the text can be set directly or must be posted to the
		// main thread.
		if(Thread.currentThread() != Looper.getMainLooper().getThread()){
			if(handler != null){
				final CustomToast finalToast = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(finalToast != null){
							finalToast.setText(text);
						}
					}
				});
			}
		}else{
			if(result != null){
				result.setText(text);
			}
		}
		if(result != null){
			result.setDuration(duration);
		}
		return result;
	}
	

}
