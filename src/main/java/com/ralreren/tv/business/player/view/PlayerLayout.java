/*
 * Acts as a container that inflates the player layout and creates a play view matched to the
 * device. The device info is captured once at construction and passed to PlayViewFactory, and the
 * resulting view is added to the content layout. Getters expose the play view, the UI layer, the
 * background layer, the content layer and the captured device info. A screen-switch listener is
 * stored for other code to read back, and setViewVisibility toggles the play view and the
 * container together.
 */
package com.ralreren.tv.business.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralreren.common.device.DeviceInfo;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.PlayViewFactory;
import com.ralreren.tv.business.player.base.RalrerenBasePlayer;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

/**
 * play view and ui layout container
 */
public class PlayerLayout extends ScaleRelativeLayout {
    
    private RelativeLayout mPlayerLayout;
    private RelativeLayout mPlayerUILayout;
    private RelativeLayout mPlayerViewBackgroundLayout;
    private BaseLetvPlayView mPlayerView;
    
    protected DeviceInfo mOriginalDevice;
    /**
     * This field is only stored and returned; nothing in this class invokes it.
     */
    private switchOriginScreenListener mSwitchListener;
    
    public void setSwitchScreenListener(switchOriginScreenListener listener) {
        this.mSwitchListener = listener;
    }
    
    public switchOriginScreenListener getSwitchListener() {
        return mSwitchListener;
    }
    
    public PlayerLayout(Context context) {
        this(context, null);
    }
    
    public PlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PlayerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        initView(context);
    }
    
    private void initView(Context context) {
        inflate(context, R.layout.ralreren_play_layout, this);
        mPlayerLayout = (RelativeLayout) findViewById(R.id.ralreren_player_content_layout);
        mPlayerViewBackgroundLayout = (RelativeLayout) findViewById(R.id.ralreren_player_bg_layout);
        // The content layout and the play view are made non-focusable so that D-pad focus never
        // lands on them.
        mPlayerLayout.setFocusable(false);
        // This is a snapshot taken at construction; the chosen play view depends on it, and
        // getOriginalDevice returns the same value.
        mOriginalDevice = DeviceUtil.getDeviceInfo();
        mPlayerView = PlayViewFactory.createPlayView(mOriginalDevice);
        mPlayerView.setFocusable(false);
        mPlayerView.clearFocus();
        mPlayerLayout.addView(mPlayerView);
        // The UI layer in the layout must be a ScaleRelativeLayout, otherwise this cast throws
        // ClassCastException.
        mPlayerUILayout = (ScaleRelativeLayout) findViewById(R.id.ralreren_player_ui_layout);
    }
    
    public BaseLetvPlayView getPlayView() {
        return mPlayerView;
    }
    
    public RelativeLayout getPlayerUILayout() {
        return mPlayerUILayout;
    }
    
    public RelativeLayout getPlayerViewBackgroundLayout() {
        return mPlayerViewBackgroundLayout;
    }
    
    public RelativeLayout getPlayerLayout() {
        return mPlayerLayout;
    }
    
    public DeviceInfo getOriginalDevice() {
        return mOriginalDevice;
    }
    
    /**
     * Sets both the play view and the container, so a single call fully shows or hides the player.
     */
    public void setViewVisibility(int visibility) {
        mPlayerView.setVisibility(visibility);
        this.setVisibility(visibility);
    }
    
    /**
     * The callback receives the player that should be zoomed out.
     */
    public interface switchOriginScreenListener {
        void zoomOutPlayer(RalrerenBasePlayer player);
    }
}
