/*
 * Lists the activity's payment channels and sends a tap on one to either saved-card payment or
 * new-card payment in the host activity. initView finds the list view, fills the adapter with the
 * activity's channels through initData, and attaches the selection, click and key listeners;
 * onActivityCreated then gives the list focus. The adapter draws "cardBind" entries as an
 * add-new-card row and all other entries as a card type and number row, and it tracks the selected
 * position. Start and end events for page 9.0 are sent from onCreate and onDestroy.
 */
package com.letv.lepaysdk.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.lepaysdk.AgnesManager;
import com.letv.lepaysdk.resources.ResourceIds;
import com.letv.lepaysdk.activity.USPayActivity;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.utils.Logger;
import com.letv.lepaysdk.view.MyListView;
import com.letv.tracker2.enums.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡列表界面
 * 
 */
public class CardListFragment2 extends BasePayFragment implements View.OnKeyListener {
	private USPayActivity activity;

	private MyListView lv_cards;
	private CardAdapter cardAdapter;

	public static CardListFragment2 newInstance() {
		return new CardListFragment2();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Map<String, String> stat = new HashMap<String, String>();
		stat.put("page_uuid", "9.0-" + System.currentTimeMillis());
		stat.put("pageid", "9.0");
		AgnesManager.getInstance().sendAcWidget(EventType.acStart, "9.0", stat);

		// Cast without a check; initData reads the channel list through this field, and the click
		// listener starts payments through it.
		activity = (USPayActivity) getActivity();

	}
	
	@Override
	public void onDestroy() {
	  	super.onDestroy();
		Map<String, String> stat = new HashMap<String, String>();
		stat.put("page_uuid", "9.0-" + System.currentTimeMillis());
		stat.put("pageid", "9.0");
		AgnesManager.getInstance().sendAcWidget(EventType.acEnd, "9.0", stat);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(ResourceIds.Layout2.lepay_fragment_uspay_cardlist, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.logD("onActivityCreated()");
		// Relies on initView having already assigned lv_cards.
		lv_cards.requestFocus();
		lv_cards.setFocusable(true);
	}

	@Override
	protected void initView() {
		super.initView();
		lv_cards = (MyListView) findViewById(ResourceIds.Id.lv_cards);
		initData();
		lv_cards.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Keyboard or remote selection moves the adapter's selected position, and the rows
				// are redrawn.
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
				Channel c = (Channel) cardAdapter.getItem(position);
				String payType = c.getPayType();
				Map<String, String> stat = new HashMap<String, String>();
				stat.put("paytype_id",payType);
				// Only "cardFast" goes to saved-card payment with this channel and the context
				// key; any other type, including "cardBind", opens new-card payment. The click
				// event records the pay type and a matching name.
				if ("cardFast".equals(payType)) {
					activity.bindedCardPay(c, contextKey);
					stat.put("paytype_name","卡快捷支付");
				} else {
					activity.newCardPay();
					stat.put("paytype_name","新卡支付");
				}
				AgnesManager.getInstance().sendAcWidget(EventType.Click, "9.01", stat);
			}
		});
		lv_cards.setOnKeyListener(this);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	void initData() {
		cardAdapter = new CardAdapter();
		lv_cards.setAdapter(cardAdapter);
		cardAdapter.setData(activity.getmChannels());
		lv_cards.setSelected(true);
		lv_cards.setItemChecked(0, true);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false leaves every key event to the list's default handling.
		return false;
	}

	/**
	 * Holds one row's views and is stored as that row's tag, so recycled rows skip the
	 * findViewById lookups.
	 */
	private static class CardViewHolder {
		View mainView;
		View rl_card;
		TextView tv_card_type;
		TextView tv_card_number;
		TextView tv_pay_new_card;

		CardViewHolder(View convertView) {
			mainView = convertView;
			rl_card = convertView.findViewById(ResourceIds.Id.rl_card);
			tv_card_type = (TextView) convertView
					.findViewById(ResourceIds.Id.tv_card_type);
			tv_card_number = (TextView) convertView
					.findViewById(ResourceIds.Id.tv_card_number);
			tv_pay_new_card = (TextView) convertView
					.findViewById(ResourceIds.Id.tv_pay_new_card);
		}
	}

	private class CardAdapter extends BaseAdapter {
		private List<Channel> dataList;
		/**
		 * -1 means nothing has been selected yet; selectItem sets it.
		 */
		private int selectedPosition = -1;

		private LayoutInflater inflater;

		{
			inflater = LayoutInflater.from(getActivity());
		}

		public void selectItem(int position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}

		public void setData(List<Channel> list) {
			dataList = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the list shows no rows before setData.
			return dataList == null ? 0 : dataList.size();
		}

		@Override
		public Object getItem(int position) {
			// Unlike getCount, this expects a non-null list from setData and a position within
			// range.
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			CardViewHolder cardViewHolder;
			// New rows are inflated and tagged with a holder; recycled rows reuse the holder from
			// their tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						ResourceIds.Layout2.lepay_item_uspay_cardlist, parent,
						false);
				cardViewHolder = new CardViewHolder(convertView);
				convertView.setTag(cardViewHolder);
			} else {
				cardViewHolder = (CardViewHolder) convertView.getTag();
			}
			Channel c = dataList.get(position);
			// Both branches set the visibility of both parts, because a recycled row may last have
			// shown the other kind.
			if ("cardBind".equals(c.getPayType())) {
				cardViewHolder.tv_pay_new_card
						.setText(ResourceIds.Strings.lepay_uspay_addNewCard);
				cardViewHolder.rl_card.setVisibility(View.GONE);
				cardViewHolder.tv_pay_new_card.setVisibility(View.VISIBLE);
			} else {
				cardViewHolder.tv_card_number.setText(c.getCard_number());
				cardViewHolder.tv_card_type.setText(c.getCard_type());
				cardViewHolder.rl_card.setVisibility(View.VISIBLE);
				cardViewHolder.tv_pay_new_card.setVisibility(View.GONE);
			}
			if (selectedPosition != -1 && position == selectedPosition) {
				cardViewHolder.tv_card_type.setTextColor(getResources()
						.getColor(ResourceIds.Color2.lv_item_normal));
				cardViewHolder.tv_card_number.setTextColor(getResources()
						.getColor(ResourceIds.Color2.lv_item_normal));
			} else {
				cardViewHolder.tv_card_type.setTextColor(getResources()
						.getColor(ResourceIds.Color2.lv_item_normal));
				cardViewHolder.tv_card_number.setTextColor(getResources()
						.getColor(ResourceIds.Color2.lv_item_normal));
			}
			return convertView;
		}

	}

}
