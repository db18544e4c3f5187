/*
 * Shows an overlay with a channel name, a channel number and a live badge. setChannelName and
 * setIsLive store their values and update the child views right away. show(true) re-applies the
 * stored name and live flag and then reveals the whole view. show(false) hides it. setIsLive keeps
 * the badge invisible, so the badge appears only through show(true).
 */
package com.ralreren.tv.business.player.view.PlayPlug;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;

/** 播放插件 */
public class PlayPlugView extends RelativeLayout {
	/** Tag */
	private static final String TAG = "PlayPlugView";

	/** Logger */
	private TvLogger mLogger = new TvLogger(TAG);
    
	private TextView mPlugChannel;
	private TextView mPlugChannelOrder;
	private ImageView mPlugHead;
	private String mChannelName;
	/**
	 * Defaults to live, so show(true) displays the live badge even if setIsLive was never called.
	 */
	private boolean mIsLive = true;

	public PlayPlugView(Context context) {
		this(context, null);
	}

	public PlayPlugView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayPlugView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Inflates the layout into this view; the findViewById calls below depend on it.
		inflate(context, R.layout.ralreren_player_play_plug_view, this);

		mPlugChannel = (TextView) findViewById(R.id.plug_channel);
		mPlugChannelOrder = (TextView) findViewById(R.id.plug_channel_order);
		mPlugHead = (ImageView) findViewById(R.id.plug_head);
	}

	public void setChannelName(String channelName, int channelOrder) {
		mChannelName = channelName;
		if (!TextUtils.isEmpty(mChannelName)) {
			mPlugChannel.setText(channelName);
			mPlugChannel.setVisibility(View.VISIBLE);
			// A channel number of zero or less hides the number label, e.g. 0 hides it and 7 shows
			// "7".
			if (channelOrder <= 0) {
				mPlugChannelOrder.setVisibility(View.GONE);
			} else {
				mPlugChannelOrder.setText(channelOrder + "");
				mPlugChannelOrder.setVisibility(View.VISIBLE);
			}
		} else {
			// A null or empty name hides both the name and the number.
			mPlugChannel.setVisibility(View.GONE);
			mPlugChannelOrder.setVisibility(View.GONE);
		}
	}

	public void setIsLive(boolean isLive) {
		mIsLive = isLive;
		if (mIsLive) {
			// The badge image is set here but stays invisible until show(true) is called.
			mPlugHead.setVisibility(View.INVISIBLE);
			mPlugHead.setImageResource(R.drawable.ralreren_player_plug_live);
		} else {
			mPlugHead.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The attach and detach overrides only call the superclass.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public void show(boolean isShow) {
		if (isShow) {
			if (mIsLive) {
				mPlugHead.setVisibility(View.VISIBLE);
				mPlugHead.setImageResource(R.drawable.ralreren_player_plug_live);
			} else {
				mPlugHead.setVisibility(View.INVISIBLE);
			}
			// show does not touch the number label, which keeps whatever state setChannelName left
			// it in.
			if (!TextUtils.isEmpty(mChannelName)) {
				mPlugChannel.setText(mChannelName);
				mPlugChannel.setVisibility(View.VISIBLE);
			} else {
				mPlugChannel.setVisibility(View.GONE);
			}
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}
	
}
