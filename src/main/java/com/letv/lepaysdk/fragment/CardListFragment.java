/*
 * Shows an order summary (product image, name, price, user name) and a list of payment channels,
 * both parsed from the JSON response passed in the arguments. It then opens a payment fragment
 * chosen by the pay type of the tapped channel. newInstance stores the response and a context key;
 * onCreate sends a page-start event; onActivityCreated runs initData, which fills the header and
 * hands the channel list to CardAdapter. Every child fragment is started with request code 17, and
 * its result is passed on to the host activity in onActivityResult. onDestroy closes the dialog
 * and sends the page-end and quit reports.
 */
package com.letv.lepaysdk.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.Resources2;
import com.letv.lepaysdk.activity.HKPayActivity;
import com.letv.lepaysdk.model.ChannelResult;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.OrderInfo;
import com.letv.lepaysdk.utils.ImageLoader;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.view.ErrorDialog;
import com.letv.tracker2.enums.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * orderinfo is set in initData and read again by loadPciImage and onDestroy, so it stays null
 * whenever the response was empty or could not be parsed.
 */
public class CardListFragment extends BasePayFragment {

	public static final String TAG = "CardListFragment";
	private TextView tv_user_name;
	/**
	 * Stays null when the response argument is empty, which is why initData checks it before
	 * filling the adapter.
	 */
	private ChannelResult dataInner;
	private OrderInfo orderinfo;
	private CardAdapter cardAdapter;
	private TextView tv_name;
	private TextView tv_desc;
	private TextView tv_price;
	private ImageView iv_photo;
	private ListView lv_cards;
	/**
	 * Created in initData and shared by every click on a cardBind row; onDestroy dismisses it and
	 * clears it.
	 */
	ErrorDialog payResultDialog;

	/**
	 * The argument keys written here must match the key initData reads back with
	 * getArguments().getString.
	 */
	public static Fragment newInstance(String responseStr, String contextKey) {
		Fragment f = new CardListFragment();
		Bundle args = new Bundle();
		args.putString("TAG_RESPONSE", responseStr);
		args.putString("lepay_context", contextKey);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(Resources2.Layout2.lepay_fragment_hk_cardlist, container, false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Map<String, String> paramsExPage = new HashMap<String, String>();
		// The uuid joins the page id with the current time in milliseconds, e.g. "9.0-123456", so
		// each visit gets its own id.
		paramsExPage.put("page_uuid", "9.0-" + System.currentTimeMillis());
		String pageid = "9.0";
		paramsExPage.put("pageid", pageid);
		AgnesManager.getInstance().sendAcWidget(EventType.acStart, pageid, paramsExPage);
	}

	@Override
	protected void initView() {
		super.initView();
		iv_photo = (ImageView) findViewById(Resources2.Id.iv_photo);
		tv_name = (TextView) findViewById(Resources2.Id.tv_name);
		tv_desc = (TextView) findViewById(Resources2.Id.tv_desc);
		tv_price = (TextView) findViewById(Resources2.Id.tv_price);
		lv_cards = (ListView) findViewById(Resources2.Id.lv_cards);
		tv_user_name = (TextView) findViewById(Resources2.Id.tv_user_name);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// initData needs getActivity() for the dialog, image loader and inflater, so it runs only
		// once the activity exists.
		initData();
	}

	private void initData() {
		payResultDialog = new ErrorDialog(getActivity());
		// Declared final so the click listeners below can capture it and pass the whole response
		// on to each child fragment.
		final String response = getArguments().getString("TAG_RESPONSE");
		if (TextUtils.isEmpty(response)) {
			Logger.logE("response is empty!");
		} else {
			// The orderInfo entry is taken out as a string and parsed separately; a null OrderInfo
			// skips the header, the badge images and the launch report.
			String orderinfoJson = (String) JsonUtils.getData(response,
					"orderInfo", 0);
			orderinfo = OrderInfo.fromJson(orderinfoJson);
			if (orderinfo != null && orderinfo.getProduct() != null) {
				ImageLoader.build(getActivity()).bindBitmap(orderinfo.getProduct().getImg1(), iv_photo);
			}
			if (orderinfo != null) {
				// loadPciImage reads orderinfo directly, so it must stay inside this null check.
				loadPciImage();
				// This runs only when orderinfo was parsed, and the product name is set only when
				// a product entry exists, like the image binding above.
				tv_price.setText(orderinfo.getCurrency()
						+ getString(Resources2.String.money_us, orderinfo.getPrice()));
				// setFlags replaces the paint's whole flag set with underline only, rather than
				// adding underline to the existing flags.
				tv_user_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				if (orderinfo.getProduct() != null) {
					tv_name.setText(orderinfo.getProduct().getName());
				}
				tv_user_name.setText(orderinfo.getUsername());
			}

			// Channels are parsed from the full response, not from the orderInfo string.
			dataInner = ChannelResult.fromJson(response);
			if (orderinfo != null) {
				AgnesManager.getInstance().addAppLaunch(orderinfo.getUserId(), orderinfo.getBusinessId(),
						orderinfo.getIsContinuousmonth(), ELePayCountry.HK);
			}
		}
		// The adapter is installed even with no data; getCount returns 0 while its list is null,
		// so the list just shows no rows.
		cardAdapter = new CardAdapter();
		lv_cards.setAdapter(cardAdapter);
		// Item selection happens when focus moves with keys rather than by touch; it only moves
		// the highlight, while the click listener below starts payment.
		lv_cards.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				cardAdapter.selectItem(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		lv_cards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				final Channel cardInfo = (Channel) cardAdapter.getItem(position);
				String payType = cardInfo.getPayType();
				Map<String, String> params = new HashMap<String, String>();
				params.put("paytype_id", payType);
				params.put("paytype_name", cardInfo.getName());
				AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.01", params);
				// paypalFast opens PayPalFragment, paypal opens CardSmsPayFragment, cardBind asks
				// the user to pick a route, and any other type opens CardPayFragment.
				if ("paypalFast".equals(payType)) {
					Fragment payPalFragment = PayPalFragment
							.newInstance(response, cardInfo, contextKey);
					HKPayActivity.startFragmentForResult(CardListFragment.this,
							payPalFragment, 17);
				} else if ("paypal".equals(payType)) {
					Fragment frag = CardSmsPayFragment.newInstance(response,
							cardInfo, contextKey);
					HKPayActivity.startFragmentForResult(CardListFragment.this,
							frag, 17);
				} else if ("cardBind".equals(payType)) {
					// The title and three button labels come from string resources; the listener
					// is attached right after showing, and each choice reports its own page id.
					payResultDialog.showResultDialog(
							getString(Resources2.String.lepay_please_selected), getString(Resources2.String.btn_pay_cancel), 
							getString(Resources2.String.btn_pay_mobile), getString(Resources2.String.btn_pay_device));
					payResultDialog.onPayTypeClick(new ErrorDialog.PayTypeListener() {
						
						@Override
						public void onMobile() {
							Map<String, String> paramsBtn = new HashMap<String, String>();
							paramsBtn.put("button_id", "6");
							paramsBtn.put("button_name", "通过发短信");
							AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.14", paramsBtn);
							Fragment frag = CardSmsPayFragment.newInstance(response,
									cardInfo, CardListFragment.this.contextKey);
							HKPayActivity.startFragmentForResult(CardListFragment.this,
									frag, 17);
						}
						
						@Override
						public void onDevice() {

							Map<String, String> paramsBtn = new HashMap<String, String>();
							paramsBtn.put("button_id", "5");
							paramsBtn.put("button_name", "在TV上支付");
							AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.13", paramsBtn);
							Fragment frag2 = NewCardPayFragment.newInstance(response,
									cardInfo,
									CardListFragment.this.contextKey);
							HKPayActivity.startFragmentForResult(
									CardListFragment.this,
									frag2, 17);
							
						}
						
						@Override
						public void onCancle() {
							Map<String, String> paramsBtn = new HashMap<String, String>();
							paramsBtn.put("button_id", "7");
							paramsBtn.put("button_name", "返回");
							AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.15", paramsBtn);
						}
					});
					
				} else {
					Fragment frag = CardPayFragment.newInstance(response,
							cardInfo, contextKey);
					HKPayActivity.startFragmentForResult(CardListFragment.this,
							frag, 17);
				}

			}
		});
		// No channel data when the response was empty
		if (dataInner != null) {
			List<Channel> channelList = dataInner.getChannelList();
			cardAdapter.setData(channelList);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logE("CardListFragment onActivityResult");
		// Only request code 17 is handled: result 18 is passed on and the activity finishes,
		// result 20 is passed on but the activity stays open, and other results are ignored.
		if (requestCode == 17) {
			if (resultCode == 18) {
				getActivity().setResult(resultCode, data);
				getActivity().finish();
			} else if (resultCode == 20) {
				getActivity().setResult(resultCode, data);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed while the fragment is being destroyed, then the field is cleared
		// so nothing keeps it.
		if (payResultDialog != null) {
			payResultDialog.dismiss();
			payResultDialog = null;
		}
		
		Map<String, String> paramsExPage = new HashMap<String, String>();
		// The end event builds a new uuid from the current time, so it differs from the one sent
		// in onCreate.
		paramsExPage.put("page_uuid", "9.0-" + System.currentTimeMillis());
		String pageid = "9.0";
		paramsExPage.put("pageid", pageid);
		AgnesManager.getInstance().sendAcWidget(EventType.acEnd, pageid, paramsExPage);

		if (orderinfo != null) {
			String uid = orderinfo.getUserId();
			// The quit report is sent only when the order carried a non-empty user id.
			if (!TextUtils.isEmpty(uid)) {
				AgnesManager.getInstance().addAppQuit(uid);
			}
		}
	}

	/**
	 * Keeps the row's child views in the row tag, so a recycled row does not have to look them up
	 * again.
	 */
	private static class ViewHolder {
		View mainView;
		View rl_card;
		TextView tv_card_type;
		TextView tv_card_number;
		ImageView lepay_iv_payIcon;

		ViewHolder(View mainView) {
			this.mainView = mainView;
			rl_card = mainView.findViewById(Resources2.Id.rl_card);
			tv_card_type = (TextView) mainView.findViewById(Resources2.Id.tv_card_type);
			tv_card_number = (TextView) mainView.findViewById(Resources2.Id.tv_card_number);
			lepay_iv_payIcon = (ImageView) mainView.findViewById(Resources2.Id.lepay_iv_payIcon);
		}
	}

	private class CardAdapter extends BaseAdapter {
		private List<Channel> datas;
		private LayoutInflater inflater;
		/**
		 * -1 means no row is selected; selectItem sets it and redraws all rows.
		 */
		private int selectedPosition = -1;

		public CardAdapter() {
			inflater = LayoutInflater.from(getActivity());
		}

		public void selectItem(int position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}

		/**
		 * A null list is ignored, so any list already shown stays.
		 */
		public void setData(List<Channel> datas) {
			if (datas != null) {
				this.datas = datas;
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return datas == null ? 0 : datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled rows carry the visibility, text and colours of the row they last showed, so
		 * every branch below sets all of them again.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = inflater.inflate(Resources2.Layout2.lepay_hk_item_cardlist,
						parent, false);
				vh = new ViewHolder(convertView);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			Channel cardi = datas.get(position);

			String payType = cardi.getPayType();
			vh.rl_card.setVisibility(View.VISIBLE);
			// cardFast rows show card number and type, cardBind rows show the channel name in the
			// type field, and all other rows show only an icon.
			if ("cardFast".equals(payType)) {
				vh.tv_card_number.setText(cardi.getCard_number());
				vh.tv_card_type.setText(cardi.getCard_type());
				vh.tv_card_number.setVisibility(View.VISIBLE);
				vh.tv_card_type.setVisibility(View.VISIBLE);
				vh.lepay_iv_payIcon.setVisibility(View.GONE);
			} else {
				if ("cardBind".equals(payType)) {
					vh.tv_card_number.setText(cardi.getName());
					vh.tv_card_type.setText(cardi.getName());
					vh.tv_card_number.setVisibility(View.GONE);
					vh.tv_card_type.setVisibility(View.VISIBLE);
					vh.lepay_iv_payIcon.setVisibility(View.GONE);
				} else {
					vh.lepay_iv_payIcon.setVisibility(View.VISIBLE);
					vh.tv_card_type.setText(cardi.getName());
					vh.tv_card_number.setVisibility(View.GONE);
					vh.tv_card_type.setVisibility(View.GONE);

					// Only the first app image is loaded into the icon.
					String[] appimgslist = cardi.getAppImgs();
					if (appimgslist.length >0) {
						
						if (appimgslist.length > 0) {
							ImageLoader.build(getActivity()).bindBitmap(
									appimgslist[0], vh.lepay_iv_payIcon);
						}
					}
				}

			}

			// The selected row gets the blue background and selected text colour; every other row
			// is reset to the normal style, which also clears the highlight from recycled rows.
			if (selectedPosition != -1 && position == selectedPosition) {
				vh.mainView.setBackgroundResource(Resources2.Drawable2.bg_blue);
				vh.tv_card_type.setTextColor(getResources().getColor(
						Resources2.Color2.lv_item_selected));
				vh.tv_card_number.setTextColor(getResources().getColor(
						Resources2.Color2.lv_item_selected));
			} else {
				vh.mainView.setBackgroundResource(Resources2.Drawable2.bg_line);
				vh.tv_card_type.setTextColor(getResources().getColor(
						Resources2.Color2.lv_item_normal));
				vh.tv_card_number.setTextColor(getResources().getColor(
						Resources2.Color2.lv_item_normal));
			}

			return convertView;
		}
	}

	/**
	 * Each badge image is loaded only when its URL is non-empty; only the PCI badge gets a click
	 * handler, which opens its link with ACTION_VIEW.
	 */
	void loadPciImage() {
		final ImageView pciView = (ImageView) findViewById(Resources2.Id.lepay_img_pci);
		final ImageView nortonView = (ImageView) findViewById(Resources2.Id.lepay_img_norhon);
		String pciIcon2 = orderinfo.getPciIcon2();
		String nortonIcon2 = orderinfo.getNortonIcon2();
		if (!TextUtils.isEmpty(pciIcon2)) {
			ImageLoader.build(getActivity()).bindBitmap(pciIcon2, pciView);
		}

		if (!TextUtils.isEmpty(nortonIcon2)) {
			ImageLoader.build(getActivity()).bindBitmap(nortonIcon2, nortonView);
		}

		final String pciLinkUrl = orderinfo.getPciLinkUrl();
		if (!TextUtils.isEmpty(pciLinkUrl)) {
			pciView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The link string was captured when the listener was set, and it is parsed
					// into a Uri only when the badge is tapped.
					Uri uri = Uri.parse(pciLinkUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
		}
	}

}
