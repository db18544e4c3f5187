/*
 * Adapter for the player's list of live streams, building one cell per LiveInfo with a name, a VIP
 * badge and state colors. getScaleView inflates a new cell or reuses one and keeps its
 * MultiStreamHolder in the view tag. It binds the cell through setData, using the base class's
 * cusSelectPosition, and sends clicks to OnStreamSelectedListener.selectLiveStream.
 */
package com.ralreren.tv.business.player.view.multistream;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.hall.model.LiveInfo;
import com.ralreren.tv.business.player.adapter.channel.BaseChannelAdapter;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class MultiStreamAdapter extends BaseChannelAdapter<LiveInfo>{
  /**
   * Receives the chosen stream; when it is null, clicks do nothing.
   */
  private OnStreamSelectedListener mListener;

  public MultiStreamAdapter(Context context, List<LiveInfo> liveInfos, OnStreamSelectedListener listener) {
    super(context, liveInfos);
    mListener = listener;
  }

  @Override
  public int getCount() {
    // Count and items come straight from the base adapter's mDataList, so getItem throws for a
    // position outside it, as List.get does.
    return mDataList.size();
  }

  @Override
  public LiveInfo getItem(int position) {
    return mDataList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports the same id, 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Passes the call through to the base adapter's getView unchanged.
    return super.getView(position, convertView, parent);
  }

  @Override
  public View getScaleView(final int position, View convertView, ViewGroup parent) {
      MultiStreamHolder viewHolder;
    if (convertView == null) {
        convertView = mInflater.inflate(R.layout.ralreren_item_player_multi_stream, parent, false);
        viewHolder = new MultiStreamHolder(convertView);
        convertView.setTag(R.id.tag_view_holder_object, viewHolder);
    } else {
        viewHolder = (MultiStreamHolder) convertView.getTag(R.id.tag_view_holder_object);
    }
      // The click listener below captures info and position as finals, so a click reports the
      // stream this cell was bound to in this call.
      final LiveInfo info = getItem(position);
      viewHolder.setPosition(position);
      viewHolder.setData(convertView, info, cusSelectPosition);
      convertView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mListener != null) {
                mListener.selectLiveStream(info, position);
            }
          }
      });
      convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());

      return convertView;
  }

  public class MultiStreamHolder extends RalreRenViewHolder {

      private final TextView mTitle;
      private final ImageView mVip;

      public MultiStreamHolder(View baseView) {
          super(baseView);
          mTitle = (TextView) mBaseView.findViewById(R.id.item_multi_stream_title_tv);
          mVip = (ImageView) mBaseView.findViewById(R.id.item_multi_stream_vip);
      }

      @Override
      public void focusIn() {
          mTitle.setSelected(true);
      }

      @Override
      public void focusOut() {
          mTitle.setSelected(false);
      }

      public void setData(View convertView, LiveInfo liveInfo, int cusSelectPosition) {
          // The selected row gets select_text_color and the others get white; the gray below is
          // applied afterwards, so a disabled stream stays gray even when it is selected.
          if (getPosition() == cusSelectPosition) {
              mTitle.setTextColor(mContext.getResources().getColor(R.color.select_text_color));
          } else {
              mTitle.setTextColor(android.graphics.Color.WHITE);
          }
          // live status 0 and 2: stream not playable, item is disabled
          if (liveInfo.getLiveStatus() == 0 || liveInfo.getLiveStatus() == 2) {
              if (null != convertView) {
                  convertView.setSelected(false);
                  convertView.setFocusable(false);
                  convertView.setClickable(false);
              }
              mTitle.setTextColor(android.graphics.Color.GRAY);
          }
          if (!TextUtils.isEmpty(liveInfo.getName())) {
              mTitle.setText(liveInfo.getName());
          } else {
              // A stream with no name gets a numbered default name counted from 1, so position 2
              // is formatted with 3.
              mTitle.setText(mContext.getString(R.string.play_live_signal_default_name,
                      getPosition() + 1));
          }
          // The badge shows only when getIsPay is 1 and payment is switched on in the app
          // settings; INVISIBLE rather than GONE keeps the badge's layout space.
          if (liveInfo.getIsPay() == 1 && SpRalreRenApp.getInstance().isOpenPay()) {
              mVip.setVisibility(View.VISIBLE);
          } else {
              mVip.setVisibility(View.INVISIBLE);
          }
      }
  }
}
