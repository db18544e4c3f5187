/*
 * Shows the outcome of claiming a gift for the current order. When shown, it requests the result
 * with the order id, SKU id and phone from OrderManager. The callback then switches between a
 * loading view, a success view with description, code and QR image, and a failure view with retry
 * and later buttons. showWithListener plays the enter animation, whose end calls show and so
 * starts the request; the exit animation's end calls dismiss.
 */
package com.ralreren.pay.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.model.api.ApiBeans;
import com.ralreren.pay.model.api.RalreRenPayApi;
import com.ralreren.pay.model.entity.PresentFinishModel;
import com.ralreren.pay.model.report.PayReportHelper;
import com.ralreren.pay.view.viewhord.TextViewHord;

public class PresentFinishDialog extends PayBaseDialog implements View.OnClickListener, Animation.AnimationListener,
		DataErrorView.ErrorListener {

	private View dialogView;// 对话框容器
	private DataErrorView errorView;// 全局错误提示
	private View successView;
	private View failView;
	/**
	 * Each animation field is non-null only while that animation runs; onAnimationEnd tells them
	 * apart by identity and clears them.
	 */
	private Animation enterAnimation;
	private Animation exitAnimation;

	public PresentFinishDialog(Context context, ViewGroup baseLayout) {
		super(context, baseLayout);
	}

	// =========================对话框事件块BEGIN===========================

	@Override
	public void addDialogLayout(Context context, ViewGroup baseLayout) {
		// This runs within the base constructor, so the logger tag is set here.
		mLogger.setTagName("PresentFinishDialog");
		dialogView = LayoutInflater.from(context).inflate(PayResources.LayoutIds.ralreren_dialog_present_finish, baseLayout, false);
		baseLayout.addView(dialogView, baseLayout.getChildCount());
		bindViews(dialogView);
	}

	void bindViews(View layout) {
		errorView = (DataErrorView) layout.findViewById(PayResources.Id.data_error_view);
		// The dialog registers itself so the error view can call onRetry.
		errorView.setErrorListener(this);
		successView = layout.findViewById(PayResources.Id.dialog_finish_success);
		// Both result views stay hidden until a response picks one.
		successView.setVisibility(View.GONE);
		failView = layout.findViewById(PayResources.Id.dialog_finish_fail);
		failView.setVisibility(View.GONE);
	}

	public void showWithListener(OnDismissListener listener) {
		setOnDismissListener(listener);
		// The layout is made visible directly instead of through show, so no request is sent until
		// the enter animation ends.
		getBaseLayout().setVisibility(View.VISIBLE);
		
		enterAnimation = AnimationUtils.loadAnimation(mContext, PayResources.AnimRes.pay_dialog_enter);
		enterAnimation.setAnimationListener(this);
		dialogView.startAnimation(enterAnimation);
	}

	private void loadPresentFinish() {
		mLogger.info("orderId : " + OrderManager.getInstance().getOrder().getOrderId());
		mLogger.info("havePresent : " + OrderManager.getInstance().getOrder().isHavePresent());
		mLogger.info("SkuId : " + OrderManager.getInstance().getOrder().getSkuId());
		mLogger.info("phone : " + OrderManager.getInstance().getOrder().getPhone());
		RalreRenPayApi.getInstance().getPresentFinish("PayResultActivity", OrderManager.getInstance().getOrder().getOrderId(), OrderManager.getInstance().getOrder().getSkuId(), OrderManager.getInstance().getOrder().getPhone(), new ApiCallback(){

			@Override
			public void onResponse(Object response) {
				// The response is cast to PresentFinishBean; any other type throws
				// ClassCastException.
				handleResponse((ApiBeans.PresentFinishBean)response);
			}

			@Override
			public void onLoading() {
				showLoading();
			}
			
			public void handleResponse(ApiBeans.PresentFinishBean presentFinishBean) {
				// A missing bean or data, or a result not marked finished, all lead to the empty
				// state; only a finished result is displayed.
				if(presentFinishBean != null && presentFinishBean.data != null){
					mLogger.info("bean.data : " + presentFinishBean.data.toString());
					if(presentFinishBean.data.isFinishResult()) {
						showResult(presentFinishBean.data);
					}else{
						showEmptyState();
					}
				}else{
					showEmptyState();
				}	
			}
			
			@Override
			public void onError() {
				showErrorState();
			}

			@Override
			public void onEmptyData() {
				showEmptyState();
			}
			
		});
	}

	@Override
	public void show() {
		super.show();
		// Every call sends a new request; on the enter-animation path that happens once, when the
		// animation ends.
		loadPresentFinish();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	public void startExitAnimation() {
		// While an exit animation runs the field is non-null, so repeated calls don't restart it.
		if(exitAnimation != null) return;
		
		exitAnimation = AnimationUtils.loadAnimation(mContext, PayResources.AnimRes.pay_dialog_exit);
		exitAnimation.setAnimationListener(this);
		dialogView.startAnimation(exitAnimation);
	}

	private void showEmptyState() {
		mLogger.error("PresentFinish is empty");
		// The error view gets code 100 and is then hidden, so the failure view is what appears.
		// showErrorState differs only by passing 102 and by resetting loading first.
		errorView.showError(100);
		errorView.resetLoading();
		errorView.setVisibility(View.GONE);
		successView.setVisibility(View.GONE);
		failView.setVisibility(View.VISIBLE);
		bindRetryButtons();
	}

	private void showErrorState() {
		mLogger.error("PresentFinish is error");
		errorView.resetLoading();
		errorView.showError(102);
		errorView.setVisibility(View.GONE);
		successView.setVisibility(View.GONE);
		failView.setVisibility(View.VISIBLE);
		bindRetryButtons();
	}

	private void showLoading() {
		// The error view serves as the loading indicator while both result views are hidden.
		errorView.setVisibility(View.VISIBLE);
		errorView.showLoading();
		successView.setVisibility(View.GONE);
		failView.setVisibility(View.GONE);
	}

	private void showResult(PresentFinishModel result) {
		errorView.setVisibility(View.GONE);
		failView.setVisibility(View.GONE);
		successView.setVisibility(View.VISIBLE);
		TextView dialogName = (TextView) successView.findViewById(PayResources.Id.dialog_finish_name);
		TextView dialogCode = (TextView) successView.findViewById(PayResources.Id.dialog_finish_code);
		QrImgVIew dialogQr = (QrImgVIew) successView.findViewById(PayResources.Id.dialog_finish_qrimg);
		
		// Empty fields use INVISIBLE rather than GONE, so they keep their layout space; shown
		// values get a leading space.
		if(TextUtils.isEmpty(result.getCode_desc())) {
			dialogName.setVisibility(View.INVISIBLE);
		}else{
			dialogName.setVisibility(View.VISIBLE);
			dialogName.setText(" " + result.getCode_desc());
		}
		
		if(TextUtils.isEmpty(result.getCode())) {
			dialogCode.setVisibility(View.INVISIBLE);
		}else{
			dialogCode.setVisibility(View.VISIBLE);
			dialogCode.setText(" " + result.getCode());
		}
		
		if(TextUtils.isEmpty(result.getConversion_url())) {
			dialogQr.setVisibility(View.INVISIBLE);
		}else{
			dialogQr.setVisibility(View.VISIBLE);
			dialogQr.setQRImageUrl(result.getConversion_url());
		}

		PayReportHelper.reportWindowExpose("memberGetGiftOK");
	}

	private void bindRetryButtons() {
		View again = failView.findViewById(PayResources.Id.dialog_finish_fail_again);
		View later = failView.findViewById(PayResources.Id.dialog_finish_fail_later);
		// Runs each time the failure view appears: it wraps and re-binds both buttons and moves
		// focus to retry.
		new TextViewHord(again);
		new TextViewHord(later);
		again.setOnClickListener(this);
		later.setOnClickListener(this);
		again.requestFocus();

		PayReportHelper.reportWindowExpose("memberGetGiftWrong");
	}

	@Override
	public void onRetry() {
			loadPresentFinish();
	}

	@Override
	public void onClick(View v) {
		// Clicks count only while the failure view is visible. later dismisses the dialog; again
		// requests the result anew.
		if(v.getId() == PayResources.Id.dialog_finish_fail_later && failView.getVisibility() == View.VISIBLE) {
			dismiss();
			PayReportHelper.reportWindowClick("memberGetGiftWrongLater");
		}
		
		if(v.getId() == PayResources.Id.dialog_finish_fail_again && failView.getVisibility() == View.VISIBLE){
				onRetry();
			PayReportHelper.reportWindowClick("memberGetGiftWrongNow");
		}
	}


	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The enter animation's end calls show, which starts loading; the exit animation's end
		// dismisses.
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
