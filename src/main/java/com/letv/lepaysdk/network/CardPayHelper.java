/*
 * Runs the card-payment network requests off the UI thread and shows the payment-result dialogs on
 * an Activity context. Each request method wraps a PaySdkApiClient call in an AsyncTask or a
 * ThreadUtils.CommandCallback. It turns the returned Message into an HttpResponse, where arg1 of 0
 * means success, and hands that to a TaskCallback. The dialog methods inflate a status layout and
 * fill it according to the ELePayState. On confirmation they broadcast the state, call
 * LePayManager.finishPay and finish the Activity with a result Intent. Every method shares the
 * context and network client set in the constructors.
 */
package com.letv.lepaysdk.network;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.LePayManager2;
import com.letv.lepaysdk.listener.PaymentListener;
import com.letv.lepaysdk.model.Result.ErrorKeys;
import com.letv.lepaysdk.task.HttpResponse;
import com.letv.lepaysdk.task.TaskCallback;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.utils.ResourceUtils;
import com.letv.lepaysdk.utils.NumberFormatUtils;
import com.letv.lepaysdk.utils.ThreadUtils;
import com.letv.lepaysdk.view.LePayDialog;
import com.letv.tracker2.enums.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class CardPayHelper {
	/**
	 * Used for resources, broadcasts and dialogs; the dialog methods cast it to Activity, so they
	 * need an Activity context.
	 */
	protected Context context;
	/**
	 * Client that every request goes through; the two-argument constructor replaces the default
	 * one with the client LePayManager2 keeps under the given key.
	 */
	protected PaySdkApiClient mNetworkManager;
	/**
	 * Failure text put into the Message when a request throws; only the two-argument constructor
	 * sets it, so with the one-argument constructor failed responses carry a null description.
	 */
	private String networkerror;

	/**
	 * Rejects a null context with a NumberFormatException before anything else, then builds a
	 * client of its own.
	 */
	public CardPayHelper(Context context) {
		this.context = context;
		if (this.context == null) {
			throw new NumberFormatException("CardPayHelper Context is null ");
		}
		mNetworkManager = new PaySdkApiClient(context);
	}

	/**
	 * Runs the one-argument constructor first, so the null check still applies and the client
	 * built there is then replaced.
	 */
	public CardPayHelper(Context context, String key) {
		this(context);
		mNetworkManager = LePayManager2.getInstance().getmNetworkManager(key);
		networkerror = context.getString(ResourceUtils.getStringResource(context, "lepay_networkerror_title1"));
	}

	/**
	 * 支付
	 * 
	 * @param channel_id
	 * @param lepay_order_no
	 * @param merchant_business_id
	 * @param listener
	 */
	public void pay(final String channel_id, final String lepay_order_no, final String merchant_business_id,
			final TaskCallback<JSONObject> listener) {
		/**
		 * 启动异步任务
		 */
		ThreadUtils.execUi(new AsyncTask<String, Void, Message>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Runs on the UI thread before the background step, so the caller is told before
				// the request starts.
				listener.onPreExcuete();
			}

			@Override
			protected Message doInBackground(String... params) {
				// Fresh Message used only if createPay throws; Message's arg1 defaults to 0, so
				// the catch must set -1 to mark failure.
				Message msg = new Message();
				try {
					msg = mNetworkManager.createPay(channel_id, lepay_order_no, merchant_business_id);
				} catch (Exception e) {
					msg.arg1 = -1;

					// The Bundle from getData() is filled in place, so onPostExecute reads the
					// same text back under ErrorKeys.errormsg.
					msg.getData().putString(ErrorKeys.errormsg, networkerror);
					e.printStackTrace();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(Message msg) {
				super.onPostExecute(msg);
				/**
				 * 执行监听
				 */
				HttpResponse<JSONObject> response = new HttpResponse<JSONObject>();
				// arg1 is the success flag: 0 gives a successful response whose result is msg.obj
				// cast to JSONObject. Any other value, such as the -1 set above, gives a failed
				// response whose description is the error text and whose result stays unset.
				if (msg.arg1 == 0) {
					response.setResultCode(true);
					response.setResult((JSONObject) msg.obj);
				} else {
					response.setResultCode(false);
					response.setDesc(msg.getData().getString(ErrorKeys.errormsg));
				}
				// Called on the UI thread for both outcomes.
				listener.onFinish(response);
			}

		});
	}

	/**
	 * 支付
	 * 
	 * @param channel_id
	 * @param lepay_order_no
	 * @param merchant_business_id
	 * @param num
	 * @param sellerPercent
	 * @param listener
	 */
	public void pay(final String channel_id, final String lepay_order_no, final String merchant_business_id, final String num, final String sellerPercent,
			final TaskCallback<JSONObject> listener) {
		/**
		 * 启动异步任务
		 */
		ThreadUtils.execUi(new AsyncTask<String, Void, Message>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				listener.onPreExcuete();
			}

			@Override
			protected Message doInBackground(String... params) {
				Message msg = new Message();
				try {
					// Same flow as the three-argument pay, with the quantity and seller percentage
					// passed on to the five-argument createPay.
					msg = mNetworkManager.createPay(channel_id, lepay_order_no, merchant_business_id, num, sellerPercent);
				} catch (Exception e) {
					msg.arg1 = -1;

					msg.getData().putString(ErrorKeys.errormsg, networkerror);
					e.printStackTrace();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(Message msg) {
				super.onPostExecute(msg);
				/**
				 * 执行监听
				 */
				HttpResponse<JSONObject> response = new HttpResponse<JSONObject>();
				if (msg.arg1 == 0) {
					response.setResultCode(true);
					response.setResult((JSONObject) msg.obj);
				} else {
					response.setResultCode(false);
					response.setDesc(msg.getData().getString(ErrorKeys.errormsg));
				}
				listener.onFinish(response);
			}

		});
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param phone
	 * @param channel_id
	 * @param lepay_order_no
	 * @param merchant_business_id
	 * @param listener
	 */
	public void pay(final String phone, final String channel_id, final String lepay_order_no, final String merchant_business_id,
			final TaskCallback<JSONObject> listener) {
		/**
		 * 启动异步任务
		 */
		ThreadUtils.execUi(new AsyncTask<String, Void, Message>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				listener.onPreExcuete();
			}

			@Override
			protected Message doInBackground(String... params) {
				Message msg = new Message();
				try {
					// Although this overload shares the name pay, it calls creatCode, with the
					// phone moved to the last argument.
					msg = mNetworkManager.creatCode(channel_id, lepay_order_no, merchant_business_id, phone);
				} catch (Exception e) {
					msg.arg1 = -1;
					msg.getData().putString(ErrorKeys.errormsg, networkerror);
					e.printStackTrace();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(Message msg) {
				super.onPostExecute(msg);
				/**
				 * 执行监听
				 */
				HttpResponse<JSONObject> response = new HttpResponse<JSONObject>();
				if (msg.arg1 == 0) {
					response.setResultCode(true);
					response.setResult((JSONObject) msg.obj);
				} else {
					response.setResultCode(false);
					response.setDesc(msg.getData().getString(ErrorKeys.errormsg));
				}
				listener.onFinish(response);
			}

		});
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param channelId
	 * @param lepay_order_no
	 * @param merchant_business_id
	 * @param phone
	 * @param listener
	 */
	public void getVerifyCode(final String channelId, final String lepay_order_no, final String merchant_business_id, final String phone,
			final TaskCallback<JSONObject> listener) {
		/**
		 * 启动异步任务
		 */
		ThreadUtils.execUi(new AsyncTask<String, Void, Message>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				listener.onPreExcuete();
			}

			@Override
			protected Message doInBackground(String... params) {
				Message msg = new Message();
				try {
					// Passes phone as the first argument to the four-argument createPay; the rest
					// of the flow matches pay.
					msg = mNetworkManager.createPay(phone, channelId, lepay_order_no, merchant_business_id);
				} catch (Exception e) {
					msg.arg1 = -1;
					msg.getData().putString(ErrorKeys.errormsg, networkerror);
					e.printStackTrace();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(Message msg) {
				super.onPostExecute(msg);
				/**
				 * 执行监听
				 */
				HttpResponse<JSONObject> response = new HttpResponse<JSONObject>();
				if (msg.arg1 == 0) {
					response.setResultCode(true);
					response.setResult((JSONObject) msg.obj);
				} else {
					response.setResultCode(false);
					response.setDesc(msg.getData().getString(ErrorKeys.errormsg));
				}
				listener.onFinish(response);
			}

		});
	}

	/**
	 * 查询订单状态
	 * 
	 * @param lepayOrderNo
	 * @param merchantBusinessId
	 * @param sign
	 * @param listener
	 */
	public void queryOrderState(final String lepayOrderNo, final String merchantBusinessId, final String sign, final TaskCallback<Bundle> listener) {

		// Unlike the AsyncTask methods, this uses a CommandCallback whose msg field carries the
		// result from didCommand to didCommandFinishInvokeMainThread. The listener gets no
		// onPreExcuete call here.
		ThreadUtils.execUi(new ThreadUtils.CommandCallback() {
			Message msg = new Message();

			@Override
			public void didCommandFinishInvokeMainThread() {
				// msg is null only if createQueryOrderState returned null; then only a log line is
				// written and the listener is not called.
				if (msg == null) {
					Logger.logI("拉去订单状态失败");
				} else {
					HttpResponse<Bundle> response = new HttpResponse<Bundle>();
					if (msg.arg1 == 0) {
						Logger.logI("拉去订单状态成功");
						// On success the response carries no result, only the success flag.
						response.setResultCode(true);
					} else {
						Logger.logI("拉去订单状态失败");
						response.setResultCode(false);
						// On failure the whole data Bundle becomes the result, so callers can read
						// more from it than the errormsg text.
						response.setResult(msg.getData());
						response.setDesc(msg.getData().getString(ErrorKeys.errormsg));
					}

					listener.onFinish(response);
				}
			}

			@Override
			public void didCommand() {
				try {
					msg = mNetworkManager.createQueryOrderState(lepayOrderNo, merchantBusinessId, sign);
				} catch (LePaySDKException e) {
					msg.arg1 = -1;
					msg.getData().putString(ErrorKeys.errormsg, networkerror);
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 查询订单状态
	 * @param token
	 * @param listener
	 */
	public void createQueryHwOrderState(final String token, final TaskCallback<Bundle> listener){
		// Same flow as queryOrderState, with the request identified by a token alone.
		ThreadUtils.execUi(new ThreadUtils.CommandCallback() {
			Message msg = new Message();

			@Override
			public void didCommandFinishInvokeMainThread() {
				if (msg == null) {
					Logger.logI("拉去订单状态失败");
				} else {
					HttpResponse<Bundle> response = new HttpResponse<Bundle>();
					if (msg.arg1 == 0) {
						Logger.logI("拉去订单状态成功");
						response.setResultCode(true);
					} else {
						Logger.logI("拉去订单状态失败");
						response.setResultCode(false);
						response.setResult(msg.getData());
						response.setDesc(msg.getData().getString(ErrorKeys.errormsg));
					}
					listener.onFinish(response);
				}
			}

			@Override
			public void didCommand() {
				try {
					msg = mNetworkManager.createQueryHwOrderState(token);
				} catch (LePaySDKException e) {
					msg.arg1 = -1;
					msg.getData().putString(ErrorKeys.errormsg, networkerror);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Shows the status dialog only while the Activity is not finishing; the cast means context
	 * must be an Activity, or this throws ClassCastException.
	 */
	public void showPayStatus(String key, ELePayState ePayStatus, String content) {
		if (!((Activity) context).isFinishing()) {
			showPayStatusDialog(key, ePayStatus, content);
		}
	}

	private void showPayStatusDialog(final String key, final ELePayState ePayStatus, final String content) {

		// Null and empty content both become "", so the views never receive null; for example,
		// content null gives des "".
		String des = "";
		if (TextUtils.isEmpty(content)) {
			des = "";
		} else {
			des = content;
		}
		View layout = View.inflate(context, ResourceUtils.getLayoutResource(context, "lepay_pay_status"), null);
		ImageView iconImageView = (ImageView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_state_icon"));
		TextView tv_state = (TextView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_tv_state"));
		TextView tv_stateDes = (TextView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_tv_stateDes"));
		// Each known state sets title, description and icon; any other state leaves the layout's
		// defaults. WAITTING ignores des and uses fixed waiting text.
		switch (ePayStatus) {
		case OK:
			tv_state.setText(context.getString(ResourceUtils.getStringResource(context, "lepay_dialog_success")));
			// The success description is built from the lepay_pay_state_content resource and des
			// by NumberFormatUtils.textSpan rather than set directly.
			tv_stateDes.setText(NumberFormatUtils.textSpan(context, "lepay_pay_state_content", des, "lepay_white", null, 7));
			iconImageView.setImageResource(ResourceUtils.getDrawableResource(context, "lepay_icon_chenggong"));
			break;
		case FAILT:
			tv_state.setText(context.getString(ResourceUtils.getStringResource(context, "lepay_dialog_failt")));
			tv_stateDes.setText(des);
			iconImageView.setImageResource(ResourceUtils.getDrawableResource(context, "lepay_icon_shibai"));
			break;
		case WAITTING:
			iconImageView.setImageResource(ResourceUtils.getDrawableResource(context, "lepay_icon_shibai"));
			tv_state.setText(context.getString(ResourceUtils.getStringResource(context, "lepay_dialog_waiting")));
			tv_stateDes.setText(context.getString(ResourceUtils.getStringResource(context, "lepay_dialog_waiting_detail")));
			break;
		default:
			break;

		}

		// Result Intent returned to whoever started the Activity; it carries the state and the raw
		// content, not des.
		final Intent intent = new Intent();
		intent.putExtra("ePayStatus", ePayStatus);
		intent.putExtra("content", content);
		LePayDialog.LePayDialogBuilder builder = new LePayDialog.LePayDialogBuilder(context);
		builder.setContentView(layout);
		builder.setPositiveButton(context.getString(ResourceUtils.getStringResource(context, "lepay_dialog_btn_ok")), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The broadcast goes out for every state, before the finish check.
				sendEStatus(ePayStatus);
				// Only OK and FAILT end the flow: finishPay is called with the key, and the
				// Activity returns RESULT_OK and closes. WAITTING only dismisses the dialog and
				// leaves the Activity open.
				if (ePayStatus == ELePayState.OK || ePayStatus == ELePayState.FAILT) {
					LePayManager.getInstance(context.getApplicationContext()).finishPay(key, ePayStatus, content);
					((Activity) context).setResult(Activity.RESULT_OK, intent);
					((Activity) context).finish();
				}
			}
		});

		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

				// Consumes the first back key event so back cannot close the dialog; repeated
				// events return false and pass to default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					return true;
				}
				return false;
			}
		});

		LePayDialog dialog = builder.create();
		// With the key listener above, the positive button is the remaining way to close the
		// dialog.
		dialog.setCanceledOnTouchOutside(false);
		// Hides the builder's title view; the status layout carries its own state title.
		builder.getTv_Title().setVisibility(View.GONE);
		dialog.show();
	}

	/**
	 * Broadcasts an Intent whose action is ePayStatus.toString() with no extras, so receivers must
	 * filter on that action string.
	 */
	void sendEStatus(final ELePayState ePayStatus) {
		Intent intent = new Intent();
		intent.setAction(ePayStatus.toString());
		context.sendBroadcast(intent);
	}

	/**
	 * Always shows the waiting text and icon, whatever the payment state. The positive button
	 * dismisses the dialog before calling send(); the negative button calls paymentSuccess()
	 * without dismissing here. With a null listener both buttons do nothing beyond that.
	 */
	public void paymentWaiting(final PaymentListener paymentListener) {
		View layout = View.inflate(context, ResourceUtils.getLayoutResource(context, "lepay_pay_status"), null);
		ImageView iconImageView = (ImageView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_state_icon"));
		TextView tv_state = (TextView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_tv_state"));
		TextView tv_stateDes = (TextView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_tv_stateDes"));

		iconImageView.setImageResource(ResourceUtils.getDrawableResource(context, "lepay_icon_shibai"));
		tv_state.setText(context.getString(ResourceUtils.getStringResource(context, "lepay_dialog_waiting")));
		tv_stateDes.setText(context.getString(ResourceUtils.getStringResource(context, "lepay_dialog_waiting_detail")));

		LePayDialog.LePayDialogBuilder builder = new LePayDialog.LePayDialogBuilder(context);
		builder.setContentView(layout);
		builder.setPositiveButton(context.getString(ResourceUtils.getStringResource(context, "lepay_dialog_sendmsg")), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				if (paymentListener != null) {
					paymentListener.send();
				}
			}
		});

		builder.setNegativeButton(context.getString(ResourceUtils.getStringResource(context, "lepay_dialog_paymentsuccess")), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (paymentListener != null) {
					paymentListener.paymentSuccess();
				}

			}
		});

		LePayDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		builder.getTv_Title().setVisibility(View.GONE);
		dialog.show();
	}

	public void showExitPayDialog(final String key, final String content) {

		// Same null-to-empty rule as in showPayStatusDialog; des is only used for display.
		String des = "";
		if (TextUtils.isEmpty(content)) {
			des = "";
		} else {
			des = content;
		}
		View layout = View.inflate(context, ResourceUtils.getLayoutResource(context, "lepay_pay_status"), null);
		ImageView iconImageView = (ImageView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_state_icon"));
		TextView tv_state = (TextView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_tv_state"));
		TextView tv_stateDes = (TextView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_tv_stateDes"));

		tv_state.setText(context.getString(ResourceUtils.getStringResource(context, "lepay_dialog_exit_title")));

		tv_stateDes.setText(des);
		iconImageView.setImageResource(ResourceUtils.getDrawableResource(context, "lepay_icon_shibai"));

		LePayDialog.LePayDialogBuilder builder = new LePayDialog.LePayDialogBuilder(context);
		builder.setContentView(layout);
		final Intent intent = new Intent();
		// The exit path always reports ELePayState.CANCEL, whatever state the payment was in.
		intent.putExtra("ePayStatus", ELePayState.CANCEL);
		intent.putExtra("content", content);
		builder.setPositiveButton(context.getString(ResourceUtils.getStringResource(context, "lepay_dialog_btn_ok")), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Sends an analytics click event with this button's id and name under event id
				// 9.16 before the payment is finished.
				Map<String, String> sendMap = new HashMap<String, String>();
				sendMap.put("button_id", "8");
				sendMap.put("button_name", "确定");
				AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.16", sendMap);

				// content is passed unchanged, so a null content reaches finishPay and the Intent
				// as null, while the view shows "".
				LePayManager.getInstance(context.getApplicationContext()).finishPay(key, ELePayState.CANCEL, content);
				((Activity) context).setResult(Activity.RESULT_OK, intent);
				((Activity) context).finish();
			}
		});

		builder.setNegativeButton(context.getString(ResourceUtils.getStringResource(context, "lepay_dialog_btn_cancel")), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only records the cancel click under event id 9.17; nothing here changes payment
				// state or finishes the Activity.
				Map<String, String> sendMap = new HashMap<String, String>();
				sendMap.put("button_id", "9");
				sendMap.put("button_name", "取消");
				AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.17", sendMap);

			}
		});

		LePayDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		builder.getTv_Title().setVisibility(View.GONE);
		dialog.show();
	}

	/**
	 * Same AsyncTask flow as pay, sending the verification code with the given parameter list and
	 * payment number to payVerifyCode.
	 */
	public void payVerifyCode(final List<NameValuePair> paramslist, final String lepay_payment_no, final String verifycode,
			final TaskCallback<JSONObject> listener) {
		/**
		 * 启动异步任务
		 */
		ThreadUtils.execUi(new AsyncTask<String, Void, Message>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				listener.onPreExcuete();
			}

			@Override
			protected Message doInBackground(String... params) {
				Message msg = new Message();
				try {
					msg = mNetworkManager.payVerifyCode(paramslist, lepay_payment_no, verifycode);
				} catch (Exception e) {
					msg.arg1 = -1;

					msg.getData().putString(ErrorKeys.errormsg, networkerror);
					e.printStackTrace();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(Message msg) {
				super.onPostExecute(msg);
				/**
				 * 执行监听
				 */
				HttpResponse<JSONObject> response = new HttpResponse<JSONObject>();
				if (msg.arg1 == 0) {
					response.setResultCode(true);
					response.setResult((JSONObject) msg.obj);
				} else {
					response.setResultCode(false);
					response.setDesc(msg.getData().getString(ErrorKeys.errormsg));
				}
				listener.onFinish(response);
			}

		});
	}

	/**
	 * Status dialog variant with its own layout, an optional tax line and a button inside the
	 * layout instead of a builder button. It logs the key on entry.
	 */
	public void showHWPayStatusDialog(final String key, final String usPayResult, final ELePayState ePayStatus, final String content, final String tax) {
		Logger.logI("key: "+key);
		String des = "";
		if (TextUtils.isEmpty(content)) {
			des = "";
		} else {
			des = content;
		}

		View layout = View.inflate(context, ResourceUtils.getLayoutResource(context, "lepay_uspay_status"), null);
		ImageView iconImageView = (ImageView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_state_icon"));
		TextView tv_state = (TextView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_tv_state"));
		final TextView tv_stateDes = (TextView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_tv_stateDes"));
		TextView tv_tax = (TextView) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_tv_tax"));
		final Button btn = (Button) layout.findViewById(ResourceUtils.getIdResource(context, "lepay_uspay_btnOk"));

		switch (ePayStatus) {
		case OK:
			tv_state.setText(context.getString(ResourceUtils.getStringResource(context, "lepay_uspay_payment_success")));
			tv_stateDes.setText(des);
			// The tax line shows only for OK with a non-empty tax; TextUtils.isEmpty already
			// covers both null and length 0.
			if (!TextUtils.isEmpty(tax) && tax.length() > 0) {
				tv_tax.setText(tax);
				tv_tax.setVisibility(View.VISIBLE);
			} else {
				tv_tax.setVisibility(View.GONE);
			}

			iconImageView.setImageResource(ResourceUtils.getDrawableResource(context, "lepay_icon_chenggong"));

			break;
		case FAILT:
			tv_state.setText(context.getString(ResourceUtils.getStringResource(context, "lepay_uspay_transaction_error")));
			tv_stateDes.setText(des);
			iconImageView.setImageResource(ResourceUtils.getDrawableResource(context, "lepay_icon_shibai"));

			break;
		case WAITTING:
			iconImageView.setImageResource(ResourceUtils.getDrawableResource(context, "lepay_icon_shibai"));
			tv_state.setText(context.getString(ResourceUtils.getStringResource(context, "lepay_uspay_payment")));
			tv_stateDes.setText(des);
			break;
		default:
			break;

		}
		final Intent intent = new Intent();
		// This Intent carries only usPayResult, not the state or content used by the other
		// dialogs.
		intent.putExtra("USPAY_RESULT", usPayResult);
		LePayDialog.LePayDialogBuilder builder = new LePayDialog.LePayDialogBuilder(context);
		builder.setContentView(layout);

		final String ok = context.getString(ResourceUtils.getStringResource(context, "lepay_uspay_ok"));
		final String retry = context.getString(ResourceUtils.getStringResource(context, "lepay_uspay_retry"));

		// OK shows the ok label; FAILT, WAITTING and any other state show retry.
		btn.setText(ePayStatus == ELePayState.OK ? ok : retry);

		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					return true;
				}
				return false;
			}
		});
		// createNewlayout is used here instead of create(), for the layout that holds its own
		// button.
		final LePayDialog lePayCustomDialog = builder.createNewlayout();
		lePayCustomDialog.setCanceledOnTouchOutside(false);
		builder.getTv_Title().setVisibility(View.GONE);

		lePayCustomDialog.show();

		// The listener is attached after show(), using the final dialog reference so the click can
		// dismiss it.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An IllegalArgumentException from dismiss is swallowed so the broadcast and
				// finish below still run.
				try {
					lePayCustomDialog.dismiss();
				} catch (IllegalArgumentException e) {

				}
				sendEStatus(ePayStatus);
				// Only OK closes the Activity, with result code 18 and the USPAY_RESULT extra;
				// other states just dismiss and broadcast, leaving the Activity open.
				if (ePayStatus == ELePayState.OK) {
					LePayManager.getInstance(context.getApplicationContext()).finishPay(key, ePayStatus, content);
					((Activity) context).setResult(18, intent);
					((Activity) context).finish();
				}
			}
		});
	}
}
