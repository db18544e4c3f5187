/*
 * A dialog lets the user claim a member gift: pick one product, choose a value for each of its
 * properties, enter a phone number if the product needs one, then pay. requestPresentActions loads
 * the gift list and showPresent displays one gift. A product click rebuilds the property rows, and
 * property clicks fill selectedSkus. The pay button runs submitSelection, then checkStock, then
 * gotoPay, with isPaying blocking repeat submits while requests run. Every outcome reaches the
 * caller through ResultCallback at most once, because each path nulls the callback before calling
 * dismiss().
 */
package com.ralreren.pay.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.OrderManager;
import com.ralreren.pay.model.api.ApiBeans;
import com.ralreren.pay.model.api.RalreRenPayApi;
import com.ralreren.pay.model.entity.PresentModel;
import com.ralreren.pay.model.entity.PresentProductModel;
import com.ralreren.pay.model.entity.SkusBean;
import com.ralreren.pay.model.report.PayReportHelper;
import com.ralreren.pay.model.utils.DpadKeyListeners;
import com.ralreren.pay.model.utils.SkuUtil;
import com.ralreren.pay.view.activity.StretchActivity;
import com.ralreren.pay.view.viewhord.BackgroundViewHord;
import com.ralreren.pay.view.viewhord.DialogButtonViewHord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PresentDialog extends PayBaseDialog implements View.OnClickListener,
		SpecifyBaseView.ItemClickListener<PresentProductModel> {
	/**
	 * Receives the gift list: result 0 with a non-empty list, 1 on request error, 2 when the
	 * response is empty or has no items, the last two with a null list.
	 */
	public static interface PresentListCallback {
		void onPresentLoaded(int result, List<PresentModel> list);
	}

	/**
	 * Single exit point to the caller. The codes used here are 3 with trade info after a
	 * successful order, 3 with null on a plain dismiss, 100 when the user confirms the no-stock
	 * prompt, and 200 when the stock check reports no stock.
	 */
	public static interface ResultCallback {
		void onResult(int result, String message);
	}

	private View rootView;

	private LinearLayout shopBriefLayout;
	private ImageView shopImage;
	private TextView payButton;
	private ShopSpecifyView specifyView;

	private TextView nameView;
	private TextView detailView;
	private EditText phoneEdit;
	private View phoneLayout;
	/**
	 * Holds only the dividers added under property rows, so that a new product click can remove
	 * them while the divider under the product list stays.
	 */
	private List<View> dividers;
	// property的索引与所选sku key的对应
	private Map<Integer, String> selectedSkus = new HashMap<Integer, String>();

	// key Sku 字典
	private Map<String, SkusBean> skuMap;

	/**
	 * Property rows for the current product, in property order. A row's position in this list is
	 * the key it uses in selectedSkus.
	 */
	private List<ObjectSpecifyView> specifyViews;
	/**
	 * Picture of the last clicked product. It is restored when the product list reports a
	 * deselection.
	 */
	private String picUrl = "";

	private PresentModel present;

	/**
	 * Set to null right after each onResult call so that the following dismiss() does not report a
	 * second result.
	 */
	private ResultCallback resultCallback;
	private String sourceTag = "";
	/**
	 * The extend1 text of the last clicked product, opened in StretchActivity by the menu key.
	 */
	private String extendInfo = "";

	// 支付请求进行中，防止重复提交
	private boolean isPaying = false;

	public PresentDialog(Context context, ViewGroup root) {
		super(context, root);
	}

	@Override
	public void addDialogLayout(Context context, ViewGroup root) {
		mLogger.setTag("PresentDialog");
		// Inflates without attaching and then appends at the end of root, so the dialog is drawn
		// above the views already in root.
		rootView = LayoutInflater.from(context).inflate(PayResources.LayoutIds.ralreren_action_dialog_layout, root, false);
		root.addView(rootView, root.getChildCount());
		initViews(rootView);
	}

	private void initViews(View rootView) {
		shopBriefLayout = (LinearLayout) rootView.findViewById(PayResources.Id.action_shop_brief);
		shopImage = (ImageView) rootView.findViewById(PayResources.Id.action_shop_img);
		payButton = (TextView) rootView.findViewById(PayResources.Id.action_shop_pay_button);
		new DialogButtonViewHord(payButton);
		payButton.setOnClickListener(this);
		payButton.setOnKeyListener(DpadKeyListeners.ignoreKeyListener());
		nameView = (TextView) rootView.findViewById(PayResources.Id.action_shop_text1);
		detailView = (TextView) rootView.findViewById(PayResources.Id.action_shop_text2);
		phoneEdit = (EditText) rootView.findViewById(PayResources.Id.action_user_phone_edit);
		phoneEdit.setOnKeyListener(DpadKeyListeners.ignoreKeyListener());

		phoneLayout = rootView.findViewById(PayResources.Id.action_user_phone_layout);
		// The phone field starts hidden and only appears once a product that needs a phone is
		// clicked.
		phoneLayout.setVisibility(View.INVISIBLE);
		// Wires the filter and focus handling to the edit found inside phoneLayout, the same id
		// that phoneEdit was found by.
		setupPhoneInput((EditText) phoneLayout.findViewById(PayResources.Id.action_user_phone_edit));
	}

	private void setupPhoneInput(final EditText phoneEdit) {
		new BackgroundViewHord(phoneEdit);
		phoneEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Checks only the newest last character. A non-digit is removed, and so is a first
			// digit other than '1'. Typing "2" into an empty field leaves it empty, and "1a"
			// becomes "1". Each delete triggers this watcher again with the shortened text.
			@Override
			public void afterTextChanged(Editable s) {
				if (s == null || s.length() <= 0) {
					return;
				}
				// Ignores edits reported for any Editable other than the field's current one.
				if (s != phoneEdit.getEditableText()) {
					return;
				}

				String string = s.toString();
				String inChar = string.substring(string.length() - 1, string.length());

				char[] chars = inChar.toCharArray();
				if (chars[0] >= '0' && chars[0] <= '9') {
					if (s.length() == 1) {
						if (chars[0] != '1') {
							s.delete(string.length() - 1, string.length());
						}
					}
				} else {
					s.delete(string.length() - 1, string.length());
				}
			}
		});

		phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Hides the soft keyboard as soon as focus leaves the field.
				if (!hasFocus) {
					InputMethodManager imm = (InputMethodManager) mContext
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					mLogger.d("输入框失去焦点");
				} else {
					mLogger.d("输入框获得焦点");
				}
			}
		});
	}

	/**
	 * Stores sourceTag for the later stock and trade requests, then reports through callback with
	 * the result codes listed on PresentListCallback.
	 */
	public void requestPresentActions(String sourceTag,
			String requestIds, final PresentListCallback callback) {
		mLogger.d("requestIds : " + requestIds);
		this.sourceTag = sourceTag;
		RalreRenPayApi.getInstance().getPresentActionList(sourceTag, requestIds, new ApiCallback() {

			@Override
			public void onResponse(Object result) {
				handlePresentActions((ApiBeans.PresentActionBean) result);
			}

			@Override
			public void onLoading() {
				mLogger.d("requestAction : ");
			}

			// An empty or null data list is reported as code 2, the same as onEmptyData.
			public void handlePresentActions(ApiBeans.PresentActionBean bean) {
				mLogger.d("onResponse : ");
				if (bean.data != null && bean.data.size() > 0) {
					mLogger.d("onResponse  bean.data : " + bean.data.toString());
					callback.onPresentLoaded(0, bean.data);
				} else {
					mLogger.d("onEmptyData : ");
					callback.onPresentLoaded(2, null);

				}
			}

			@Override
			public void onError() {
				mLogger.d("onError : ");
				callback.onPresentLoaded(1, null);
			}

			@Override
			public void onEmptyData() {
				mLogger.d("onEmptyData : ");
				callback.onPresentLoaded(2, null);
			}

		});
	}

	/**
	 * Shows the dialog first, then keeps the gift for submitSelection and the menu key before
	 * building its views.
	 */
	public void showPresent(PresentModel present) {
		show();
		this.present = present;
		PayReportHelper.reportWindowExpose("memberGift");
		refreshPresent(present);
	}

	/**
	 * Rebuilds the content for one gift: clears earlier rows and the phone field, writes the order
	 * price on the pay button, and adds the product list if there is one.
	 */
	private void refreshPresent(PresentModel model) {
		if (specifyViews == null) {
			specifyViews = new ArrayList<ObjectSpecifyView>();
		}
		if (dividers == null) {
			dividers = new ArrayList<View>();
		}
		specifyViews.clear();
		shopBriefLayout.removeAllViews();

		mLogger.d("说有的商品个数为  : " + model.getProductTotal());
		phoneLayout.setVisibility(View.INVISIBLE);
		payButton.setOnKeyListener(DpadKeyListeners.ignoreKeyListener());

		// With no stock left, the button swallows up, left and right so focus stays on it.
		// Returning true consumes those keys, and other keys pass through.
		if (model.getProductTotal() == 0) {
			payButton.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_UP:
					case KeyEvent.KEYCODE_DPAD_LEFT:
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						return true;
					default:
						break;
					}
					return false;
				}
			});
		}

		// 设置为按钮上所需要支付的花费
		payButton.setText(mContext.getResources().getString(PayResources.StringIds.present_action_shop_pay)
				+ "  "
				+ OrderManager.getInstance(). getOrder().getCurrentPrice()
				+ mContext.getResources().getString(PayResources.StringIds.present_action_pay_unit));

		// specify Views

		if (model.getProductsInfo() != null && model.getProductsInfo().size() > 0) {
			specifyView = new ShopSpecifyView(mContext);
			specifyView.setTitleString(mContext.getResources().getString(PayResources.StringIds.present_action_shop_names));
			specifyView.setSpecifications(model.getProductsInfo());
			// A selected item shows its own product picture. A deselection falls back to picUrl
			// from the last click.
			specifyView.setItemSelectedListener(new SpecifyBaseView.ItemSelectedListener<PresentProductModel>() {

				@Override
				public void onItemSelected(ViewGroup parent, View selectedView,
						List<PresentProductModel> selectedObjects, int item, boolean selected) {
					if (selected) {
						if (selectedObjects != null && selectedObjects.size() >= 0) {
							PresentProductModel shopBean = selectedObjects.get(item);
							if (shopBean.getProduct() != null) {
								loadShopIcon(shopBean.getProduct().getPicurl());
							}
							PayReportHelper.reportWindowExpose("memberSku");
						}
					} else {
						loadShopIcon(picUrl);
					}
				}
			});
			specifyView.setOnSpecifyItemClick(this);

			// Added with needDiv false, so its divider is never in dividers and survives product
			// changes.
			addSpecifyViewWithMargin(specifyView, 11.0f, false);
			focusSpecifyView();
		}
	}

	/**
	 * Fills the name line and the stock and price line from string resources. num is the stock
	 * count and price is shown with the pay unit.
	 */
	private void updatePriceTexts(String name, String num, String price) {
		nameView.setText(mContext.getResources().getString(PayResources.StringIds.present_action_change_name) + " "
				+ name);
		detailView.setText(mContext.getResources().getString(PayResources.StringIds.present_action_change_stock) + num
				+ mContext.getResources().getString(PayResources.StringIds.present_action_shop_unit) + ","
						+ mContext.getResources().getString(PayResources.StringIds.payment_user_price) + price
				+ mContext.getResources().getString(PayResources.StringIds.present_action_pay_unit));
	}

	/**
	 * Moves focus into the product list when it is shown and has a focusable item, and otherwise
	 * to the pay button.
	 */
	private void focusSpecifyView() {
		if (specifyView != null && specifyView.getVisibility() == View.VISIBLE && specifyView.hasFocusableItem()) {
			specifyView.focusFirstItem(true);
			specifyView.focusFirstItem();
		} else {
			payButton.requestFocus();
		}
	}

	private void loadShopIcon(String url) {
		ImageUtil.loadImage(mContext, url, shopImage, PayResources.Drawable2.ralreren_pay_shop_icon);
	}

	private void addSpecifyView(View view, boolean needDiv) {
		addSpecifyViewWithMargin(view, 16.0f, needDiv);
	}

	/**
	 * Adds view with a top margin given in dp, followed by a 1dp divider with a 13.3dp top margin.
	 * At a density of 2.0, for example, 16dp becomes a 32px margin. The cast relies on the
	 * LinearLayout.LayoutParams that shopBriefLayout assigns in addView.
	 */
	private void addSpecifyViewWithMargin(View view, float marginDp, boolean needDiv) {
		shopBriefLayout.addView(view);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, mContext.getResources()
				.getDisplayMetrics());
		lp.topMargin = marginTop;
		view.setLayoutParams(lp);
		View div = new View(mContext);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, mContext.getResources()
						.getDisplayMetrics()));
		lp2.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.3f, mContext.getResources()
				.getDisplayMetrics());
		div.setLayoutParams(lp2);
		div.setBackgroundColor(mContext.getResources().getColor(PayResources.ColorRes._383a41));
		shopBriefLayout.addView(div);
		// Only tracked dividers are removed when another product is clicked.
		if (needDiv) {
			dividers.add(div);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == PayResources.Id.action_shop_pay_button) {
			mLogger.d("支付");
			mLogger.d("isPay : " + isPaying);
			// The flag is raised before submitting. It ends up true only when submitSelection
			// started a stock check, and that request's callbacks clear it again.
			if (!isPaying) {
				isPaying = true;
				isPaying = submitSelection();
				if (!isPaying) {
					PayReportHelper.reportWindowExpose("memberSkuWrong");
				}
				PayReportHelper.reportWindowClick("memberSkuOK");
			}
		}
	}


	/**
	 * 该方法作用是在请求tradeinfo之前进行的库存校验
	 * 
	 */
	private void checkStock(String productTypeId, String type, String skuValues, final String activityId,
			final String skuId) {
		// An empty sourceTag is sent as "PresentDialog".
		RalreRenPayApi.getInstance().getCheckCount(sourceTag == "" ? "PresentDialog" : sourceTag, productTypeId, type, skuValues,
				new ApiCallback() {

					@Override
					public void onResponse(Object result) {
						handleCheckCount((ApiBeans.CheckCountBean) result);
					}

					@Override
					public void onLoading() {
						isPaying = true;
					}

					public void handleCheckCount(ApiBeans.CheckCountBean bean) {
						if (bean != null && bean.data != null) {
							mLogger.d("校验库存 : bean.data : " + bean.data.toString());
							// With stock available, the flow goes on to the trade-info request.
							// isPaying stays set until that request finishes.
							if (bean.data.isHave()) {
								mLogger.d("bean.data : " + bean.data.toString());
								gotoPay(activityId, skuId);
							} else {
								isPaying = false;
								Toast.makeText(
										mContext,
										mContext.getResources().getString(
												PayResources.StringIds.ralreren_present_sku_fail_no_count),
										Toast.LENGTH_SHORT).show();
								PayReportHelper.reportWindowExpose("memberCheckGiftWrong");
								// 校验库存失败后回调200并关闭界面
								if (resultCallback != null) {
									// Reports 200 and closes. The callback is nulled first so
									// dismiss() does not also send 3.
									resultCallback.onResult(200, null);
									resultCallback = null;
									dismiss();
								}

							}
						} else {
							// A response without data re-enables paying but keeps the dialog open.
							isPaying = false;
							mLogger.d("校验库存 : onEmptyData");
							Toast.makeText(mContext,
									mContext.getResources().getString(PayResources.StringIds.ralreren_present_sku_fail),
									Toast.LENGTH_SHORT).show();

						}
					}

					@Override
					public void onError() {
						mLogger.d("校验库存 : onError");
						Toast.makeText(mContext,
								mContext.getResources().getString(PayResources.StringIds.ralreren_present_sku_fail),
								Toast.LENGTH_SHORT).show();
						isPaying = false;
					}

					@Override
					public void onEmptyData() {
						mLogger.d("校验库存 : onEmptyData");
						Toast.makeText(mContext,
								mContext.getResources().getString(PayResources.StringIds.ralreren_present_sku_fail),
								Toast.LENGTH_SHORT).show();
						isPaying = false;
					}
				});

	}

	/**
	 * 该方法作用是请求tradeinfo并进行支付
	 * 
	 */
	private void gotoPay(String activityPageageId, final String productSkuId) {
		mLogger.d("gotoPay ");
		mLogger.d("productSkuId : " + productSkuId);
		mLogger.d("activityPackageId : " + activityPageageId);
		String phoneNum = "";
		OrderManager.getInstance().getOrder().clearOrder();
		if (phoneLayout.getVisibility() == View.VISIBLE) {
			String phone = phoneEdit.getText() == null ? "" : phoneEdit
					.getText().toString();
			if (!isValidPhone(phone)) {
				isPaying = false;
				Toast.makeText(
						mContext,
						mContext.getResources().getString(PayResources.StringIds.ralreren_present_sku_real_phone),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The phone is sent with the request and also stored on the order.
			phoneNum = phoneEdit.getText().toString();
			OrderManager.getInstance().getOrder().setPhone(phoneNum);
		}

		RalreRenPayApi.getInstance().getPresentTradeInfo(sourceTag == "" ? "PresentDialog" : sourceTag,
				activityPageageId, productSkuId, phoneNum,
				new ApiCallback() {

					@Override
					public void onResponse(Object result) {
						handleTradeInfo((ApiBeans.PresentTradeInfoBean) result);
					}

					@Override
					public void onLoading() {
						isPaying = true;
					}

					public void handleTradeInfo(ApiBeans.PresentTradeInfoBean bean) {
						if (bean == null || bean.data == null
								|| bean.data.getTradeinfo() == null) {
							isPaying = false;
							mLogger.d("getTradeInfoAndPay 请求数据错误");
							Toast.makeText(
									mContext,
									mContext.getString(PayResources.StringIds.pay_result_notradeinfo),
									Toast.LENGTH_SHORT).show();
						} else {
							mLogger.d("tradeInfo : " + bean.data.toString());
							String tradeInfo = bean.data.getTradeinfo();
							mLogger.d("tradeInfo : " + tradeInfo);
							// These flags only produce notices. The order is still recorded and
							// passed on below.
							if (bean.data.isCheckBossActivitySku()) {
								Toast.makeText(
										mContext,
										mContext.getResources()
												.getString(
														PayResources.StringIds.ralreren_present_sku_checkboss),
										Toast.LENGTH_SHORT).show();
							}
							if (bean.data.isNocount()) {
								Toast.makeText(
										mContext,
										mContext.getResources()
												.getString(
														PayResources.StringIds.ralreren_present_sku_nocount),
										Toast.LENGTH_SHORT).show();
							}

							if (bean.data.isTimesLimited()) {
								Toast.makeText(
										mContext,
										mContext.getResources()
												.getString(
														PayResources.StringIds.ralreren_present_sku_limit),
										Toast.LENGTH_SHORT).show();
							}
							PayReportHelper.reportMemberGenerateOrder(bean.data.getOrderid());
							// A non-empty trade info marks the order as a gift order with its id
							// and sku. An empty one clears the order but is still reported to the
							// caller.
							if (!"".equals(tradeInfo)) {
								OrderManager.getInstance(). getOrder().setOrderId(
										bean.data.getOrderid());
								OrderManager.getInstance(). getOrder().setHavePresent(true);
								OrderManager.getInstance(). getOrder().setSkuId(productSkuId);
							} else {
								OrderManager.getInstance(). getOrder().clearOrder();
							}

							mLogger.d("orderId : "
									+ OrderManager.getInstance(). getOrder().getOrderId());
							mLogger.d("havePresent : "
									+ OrderManager.getInstance(). getOrder().isHavePresent());
							mLogger.d("SkuId : " + OrderManager.getInstance(). getOrder().getSkuId());
							mLogger.d("phone : "
									+ OrderManager.getInstance(). getOrder().getPhone());
							// 请求了tradeInfo之后交给回调进行支付
							isPaying = false;
							// Reports 3 with the trade info, then nulls the callback before
							// dismiss() so the caller does not also receive 3 with null.
							if (resultCallback != null) {
								resultCallback.onResult(3, tradeInfo);
								resultCallback = null;
								dismiss();
							}
						}
					}

					@Override
					public void onError() {
						isPaying = false;
						mLogger.d("getTradeInfoAndPay onError");
						Toast.makeText(
								mContext,
								mContext.getString(PayResources.StringIds.pay_result_notradeinfo),
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onEmptyData() {
						isPaying = false;
						mLogger.d("getTradeInfoAndPay onEmptyData");
						Toast.makeText(
								mContext,
								mContext.getString(PayResources.StringIds.pay_result_notradeinfo),
								Toast.LENGTH_SHORT).show();
					}
				}, OrderManager.getInstance(). getOrder());

	}

	/**
	 * Shown when the gift has no stock at all. Confirm reports 100 and closes the dialog when a
	 * callback is set. Cancel closes both dialogs, so dismiss() then reports 3 with null.
	 */
	private void showNoStockDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back closes this dialog as well. Returning false leaves the key to the alert's
				// own handling.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
				}
				return false;
			}
		});
		builder.setMessage(
				mContext.getResources().getString(PayResources.StringIds.ralreren_activity_member_nocount_text))
				.setPositiveButton(
						mContext.getResources().getString(PayResources.StringIds.ralreren_activity_member_nocount_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								if (resultCallback != null) {
									resultCallback.onResult(100, null);
									resultCallback = null;
									dismiss();
								}
							}
						})
				.setNegativeButton(
						mContext.getResources()
								.getString(PayResources.StringIds.ralreren_activity_member_nocount_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								dismiss();
							}
						}).show();
	}

	/**
	 * Returns true only when a stock check was started. In every other case the user gets a toast
	 * or the no-stock prompt and the caller clears isPaying.
	 */
	private boolean submitSelection() {
		boolean isFitSku = false;
		// 当会员赠品礼包的总个数为0 则弹出框提示没库存了
		if (present != null && present.getProductTotal() == 0) {
			mLogger.d("所有物品都没有库存了");
			showNoStockDialog();
			return isFitSku;
		}
		// 提交之前进行手机号码检查
		if (phoneLayout.getVisibility() == View.VISIBLE) {
			String phone = phoneEdit.getText() == null ? "" : phoneEdit
					.getText().toString();
			if (!isValidPhone(phone)) {

				Toast.makeText(
						mContext,
						mContext.getResources().getString(PayResources.StringIds.ralreren_present_sku_real_phone),
						Toast.LENGTH_SHORT).show();
				return isFitSku;
			}

		}

		// skuMap stays null until a product is clicked, so paying before any product choice lands
		// in the final else branch.
		if (skuMap != null && skuMap.size() > 0) {
			// Lists the titles of unselected property rows in row order, separated by spaces. If
			// every missing row has an empty title, no toast is shown.
			if (selectedSkus.size() < specifyViews.size()) {
				// 还有属性没有选择
				StringBuilder properties = new StringBuilder();
				for (int m = 0; m < specifyViews.size(); m++) {
					if (!selectedSkus.containsKey(m)) {
						if (specifyViews.get(m).getTitileString() != null
								&& !("".equals(specifyViews.get(m)
										.getTitileString()))) {
							properties.append(
									specifyViews.get(m).getTitileString())
									.append(" ");

						}
					}
				}

				if (properties.toString() != null
						&& !("".equals(properties.toString()))) {
					String message = mContext
							.getResources()
							.getString(
									PayResources.StringIds.ralreren_present_sku_fail_chioce)
							+ properties.toString();
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
							.show();

				}
			} else if (selectedSkus.size() == specifyViews.size()) {
				// 所有属性都进行了选择
				StringBuilder skuIds = new StringBuilder();
				// Joins the selections by row index with "_" and stops at the first missing index.
				// For example, {0:"red", 1:"L"} gives "red_L", which must match a skuMap key
				// exactly.
				for (int i = 0; i < selectedSkus.size()
						&& selectedSkus.containsKey(i); i++) {
					if (i == selectedSkus.size() - 1) {
						skuIds.append(selectedSkus.get(i));
					} else {
						skuIds.append(selectedSkus.get(i)).append("_");

					}
				}
				if (skuIds.toString() != null && !("".equals(skuIds.toString()))) {
					mLogger.d("校验前支付的sku为 : " + skuIds.toString());
					if (skuMap.containsKey(skuIds.toString())) {
						SkusBean bean = skuMap.get(skuIds.toString());
						if (bean != null) {
							// 校验库存之前需要将数据对bean进行判断
							String productTypeId = bean.getProductTypeId() + "";
							String propertyType = bean.getType() + "";
							// 支付时写入当前订单的skuId
							String skuId = bean.getId() + "";
							// 当前领取的活动包
							String activityId = "";
							if (present != null) {
								activityId = present.getActivityId() + "";
							}
							// Sends the type and property type of the matched sku, the joined key,
							// the gift's activity id ("" without a gift) and the sku id that
							// gotoPay writes into the order.
							checkStock(productTypeId, propertyType,
									skuIds.toString(), activityId, skuId);

							isFitSku = true;

						} else {
							mLogger.d("本地字典的sku中 SkusBean 为空");
							Toast.makeText(mContext,
									mContext.getResources().getString(
											PayResources.StringIds.ralreren_present_sku_fail_no_count),
									Toast.LENGTH_SHORT).show();

						}

					} else {
						Toast.makeText(
								mContext,
								mContext.getResources()
										.getString(
												PayResources.StringIds.ralreren_present_sku_fail_no_count),
								Toast.LENGTH_SHORT).show();
						mLogger.d("本地字典不包含该sku");
					}
				}

			}

		} else {
			Toast.makeText(
					mContext,
					mContext.getResources().getString(PayResources.StringIds.ralreren_present_sku_fail_no_count),
					Toast.LENGTH_SHORT).show();
		}
		return isFitSku;
	}

	/**
	 * Accepts exactly 11 characters starting with '1'. The input filter already restricts the
	 * field to digits.
	 */
	private boolean isValidPhone(String num) {
		if (num == null || "".equals(num)) {
			return false;
		} else {
			return num.length() == 11 && num.charAt(0) == '1';
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The base handler always runs first. Its result is returned only for keys not handled
		// here.
		boolean consumed = super.onKey(v, keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK && isShow()) {
			dismiss();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU && isShow()
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The menu key opens the product's extend1 text only when a gift is shown and a
			// product with non-empty extend1 was clicked, but the click is reported and consumed
			// either way.
			if (present != null && extendInfo != null && !"".equals(extendInfo)) {
				StretchActivity.start(mContext, extendInfo);
			}
			PayReportHelper.reportGiftNoteClick();
			mLogger.d("赠品说明");
			return true;
		}

		return consumed;

	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Any close that no result path has already claimed is reported as 3 with null, once.
		if (resultCallback != null) {
			resultCallback.onResult(3, null);
			resultCallback = null;
		}
	}

	/**
	 * Handles a click on a product. A new product moves the check icon, removes the old property
	 * rows and tracked dividers, shows or hides the phone field, refreshes picture, texts and
	 * extendInfo, resets the selection, and builds one row per property. Clicking the same product
	 * again does nothing.
	 */
	@Override
	public void onItemClick(
			ViewGroup parent,
			View clickedView,
			List<PresentProductModel> allSpecifyObjects,
			final int item,
			View oldClickedView) {

		// 首先判断该对象是否是同一个的点击效果
		if (oldClickedView != clickedView) {
			if (oldClickedView != null) {
				// 前面被点击的View
				View clickIconView = oldClickedView
						.findViewById(PayResources.Id.action_shop_click_icon);
				clickIconView.setVisibility(View.INVISIBLE);
			}
			// 点击的当前的view
			if (clickedView != null) {
				// 当前被点击的View
				View clickIconView = clickedView
						.findViewById(PayResources.Id.action_shop_click_icon);
				clickIconView.setVisibility(View.VISIBLE);

			}
			PayReportHelper.reportWindowClick("memberSku");

			if (specifyViews == null) {
				specifyViews = new ArrayList<ObjectSpecifyView>();
			}
			for (int i = 0; i < specifyViews.size(); i++) {
				shopBriefLayout.removeView(specifyViews.get(i));
			}
			if (dividers != null) {
				for (int i = 0; i < dividers.size(); i++) {
					shopBriefLayout.removeView(dividers.get(i));
				}
			}
			specifyViews.clear();
			if (allSpecifyObjects != null && allSpecifyObjects.size() >= 0) {
				final PresentProductModel shopBean = allSpecifyObjects.get(item);
				if (shopBean.getProduct() != null
						&& shopBean.getProduct().isNeedPhone()) {
					// Resets the button's key listener to the ignore listener, which also replaces
					// the up/left/right lock set for an empty gift.
					phoneLayout.setVisibility(View.VISIBLE);
					payButton.setOnKeyListener(DpadKeyListeners
							.ignoreKeyListener());
					mLogger.d("需要展示手机号输入框");

				} else {
					phoneLayout.setVisibility(View.INVISIBLE);
				}

				// update shop icon

				if (shopBean.getProduct() != null) {
					picUrl = shopBean.getProduct().getPicurl();
					// 获取接口中的extend1字段并赋值到成员变量
					extendInfo = shopBean.getProduct().getExtend1();
					loadShopIcon(picUrl);
					updatePriceTexts(shopBean.getProduct().getName(),
							shopBean.getTotalCount() + "", shopBean
									.getProduct().getPrice());
				}

				// The selection and skuMap are replaced together, so row indices always refer to
				// this product's properties.
				selectedSkus.clear();
				// With no selection yet, this asks which values are available at all, and each row
				// uses that list to decide which values can take focus.
				List<String> focusableKeys = SkuUtil.filterSkus(null,
						shopBean.getSkus());
				skuMap = shopBean.getSkus();
				// A product without properties gets no rows, so with a non-empty skuMap a later
				// submit joins nothing and shows no toast.
				if (shopBean.getProperties() == null
						|| shopBean.getProperties().size() <= 0)
					return;
				for (int index = 0; index < shopBean.getProperties().size(); index++) {
					ObjectSpecifyView specifyView = new ObjectSpecifyView(
							mContext);
					specifyView.setTitleString(shopBean.getProperties()
							.get(index).getPropertyName());
					specifyView.setSpecificationsWithFocus(shopBean
							.getProperties().get(index).getPropertyValue(),
							focusableKeys);

					specifyView
							.setOnSpecifyItemClick(new SpecifyBaseView.ItemClickListener<Map<String, String>>() {

								// Handles a click on a property value. Clicking the
								// already-checked value again clears it, but only when the row has
								// more than one value, and the icon is hidden in that case. The
								// row's index in specifyViews becomes the selectedSkus key.
								@Override
								public void onItemClick(ViewGroup group,
										View clickedView,
										List<Map<String, String>> aItems,
										int item, View oldClickedView) {
									boolean toCancel = false;
									if (oldClickedView == clickedView) {
										// 同一个属性被点击
										if (aItems.size() <= 1) {
											// 只有一个属性，不用处理
										} else {
											// 有多个属性，检查是否是已经被选中的（对用户来说再次点击则是清除已选中，而不是选中）
											if (clickedView
													.findViewById(
															PayResources.Id.action_shop_click_icon)
													.getVisibility() == View.VISIBLE) {
												toCancel = true;
											}
										}
									}

									if (oldClickedView != null) {
										// 前面被点击的View
										View clickIconView = oldClickedView
												.findViewById(PayResources.Id.action_shop_click_icon);
										clickIconView
												.setVisibility(View.INVISIBLE);
									}

									if (clickedView != null) {
										// 当前被点击的View
										if (!toCancel) {
											View clickIconView = clickedView
													.findViewById(PayResources.Id.action_shop_click_icon);
											clickIconView
													.setVisibility(View.VISIBLE);
										}
									}
									PayReportHelper.reportWindowClick("memberSku");
									int specifyViewPosition = specifyViews
											.indexOf(group);

									if (specifyViewPosition != -1) {
										// Each value is a map whose first entry's key is the sku
										// key used when joining the final key.
										final Map<String, String> map = aItems
												.get(item);

										if (map.size() > 0) {
											Iterator<Map.Entry<String, String>> it = map
													.entrySet().iterator();
											Map.Entry<String, String> entry = it
													.next();
											String keySku = entry.getKey();

											mLogger.d("点击的商品属性 specifyViewPosition :  "
													+ specifyViewPosition
													+ ";keySku : " + keySku);
											// Cancelling removes the row's entry. Otherwise the
											// clicked key replaces any earlier choice for that
											// row.
											if (toCancel) {
												// 取消这个属性
												if (selectedSkus
														.containsKey(specifyViewPosition)) {
													selectedSkus
															.remove(specifyViewPosition);
												}
												mLogger.d("字典取消该商品sku");
											} else {
												// 增加这个属性
												selectedSkus.put(
														specifyViewPosition,
														keySku);
												mLogger.d("增加该商品sku到字典");
											}

											// 判断改变sku的状态
											refreshSpecifyStates(shopBean.getSkus());
											// 更新显示的文本内容
											SkusBean realBean = SkuUtil
													.findSku(selectedSkus, shopBean
															.getSkus());
											if (shopBean.getProduct() != null) {
												if (realBean != null) {
													updatePriceTexts(
															shopBean
																	.getProduct()
																	.getName(),
															realBean.getRealCount()
																	+ "",
															shopBean.getProduct()
																	.getPrice());
												} else {
													updatePriceTexts(
															shopBean
																	.getProduct()
																	.getName(),
															shopBean.getTotalCount()
																	+ "",
															shopBean.getProduct()
																	.getPrice());
												}
											}
										} else {
											mLogger.d("查询 skuMap size 为0");
										}
									} else {

										mLogger.d("查询 specifyViewPosition 为 -1");
									}

								}
							});

					// Added with needDiv true so its divider is removed along with the row on the
					// next product click.
					addSpecifyView(specifyView, true);
					specifyViews.add(specifyView);

				}

				// Only logs the selection. selectedSkus was cleared above, so this normally finds
				// nothing.
				if (selectedSkus.size() > 0) {
					Iterator iterator = selectedSkus.entrySet().iterator();
					String keyValues = "";
					while (iterator.hasNext()) {
						Map.Entry entry = (Map.Entry) iterator.next();
						Object key = entry.getKey();
						String value = (String) entry.getValue();
						keyValues += "key :" + key + ";" + "value : " + value;

					}
					mLogger.d("初始化后 mClickSku 为" + keyValues);
				}

			}
		}

	}

	/**
	 * Passes the currently selected sku keys, in the map's iteration order, to SkuUtil.filterSkus
	 * and gives the resulting list of still-available keys to every property row, which limits
	 * what can take focus next.
	 */
	private void refreshSpecifyStates(Map<String, SkusBean> skuMaps) {

		mLogger.d("changeObjectsStatue");
		List<String> keyValues = new ArrayList<String>();
		if (selectedSkus.size() >= 0) {
			Iterator iterator = selectedSkus.entrySet().iterator();
			String keyValueItem = "";
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				keyValues.add((String) entry.getValue());
				Object key = entry.getKey();
				String value = (String) entry.getValue();
				keyValueItem += key + " : " + value + ";";
			}
			mLogger.d("changeObjectsStatue 查阅的条件为 : " + keyValueItem);
			List<String> focusableKeys = SkuUtil
					.filterSkus(keyValues, skuMaps);
			if (focusableKeys != null) {
				if (specifyViews != null) {
					for (int i = 0; i < specifyViews.size(); i++) {
						specifyViews.get(i)
								.setFocusableKeys(focusableKeys);
					}
				}
			}
		}

	}

	/**
	 * Must be set before a result can be delivered, since every result path checks it for null and
	 * clears it after use.
	 */
	public void setResultCallback(ResultCallback callback) {
		resultCallback = callback;
	}
}
