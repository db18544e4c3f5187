/*
 * Shows a loading dialog that runs a rotating-image animation and can show an optional
 * description. show and showProgress start the animation before showing, and dismiss stops it
 * before hiding. Each of them is guarded by isShowing, so repeated calls do nothing. Every
 * resource is found by name through ResourceUtils.
 */
package com.letv.lepaysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.lepaysdk.utils.ResourceUtils;

public class LoadingDialog extends Dialog {
	// 上下文对象
	private Context context;
	
	private ImageView iv;
	private LayoutInflater inflater;
	private Animation animation;
	private TextView mDesc;
	
	public LoadingDialog(Context context) {
		super(context, ResourceUtils.getStyleResource(context, "LePayCommonDialog"));
		// Resource lookups and inflation go through the application context, not the caller's.
		this.context = context.getApplicationContext();
		initUI();
	}
	
	public LoadingDialog(Context context, int style) {
		super(context, style);
		this.context = context.getApplicationContext();
		initUI();
	}
	
	private void initUI() {
		this.inflater = LayoutInflater.from(context);
		View view = inflater.inflate(ResourceUtils.getLayoutResource(context, "lepay_dialog_loading"), null);
		setContentView(view);
		iv = (ImageView) view.findViewById(ResourceUtils.getIdResource(context, "lepay_progess_image"));
		animation = AnimationUtils.loadAnimation(context, ResourceUtils.getAnimResource(context, "lepay_progressdialog_anim"));
		mDesc = (TextView) view.findViewById(ResourceUtils.getIdResource(context, "lepay_progess_textview"));
	}
	
	/**
	 * The description view is only made visible once text is given.
	 */
	public void setDesc(String desc){
		if(mDesc != null){
			mDesc.setVisibility(View.VISIBLE);
			mDesc.setText(desc);
		}
	}
	
	@Override
	public void show() {
		if(!isShowing()) {
			start();
			super.show();
		}
	}
	
	@Override
	public void dismiss() {
		if(isShowing()) {
			stop();
			super.dismiss();
		}
	}

    /**
     * Does the same as show(): starts the animation, then shows the dialog if it is not yet
     * visible.
     */
    public void showProgress(){
        if(!isShowing()) {
            start();
            super.show();
        }
    }


	void start() {
		if(iv != null && animation != null)
			iv.startAnimation(animation);
	}
	
	/**
	 * Both cancels the animation and clears it from the image, so a later start() runs it from the
	 * beginning.
	 */
	void stop() {
		if(iv != null && animation != null) {
			animation.cancel();
			iv.clearAnimation();	
		}
	}

}
