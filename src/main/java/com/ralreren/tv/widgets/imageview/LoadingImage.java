/*
 * An image view that holds two pieces of loading state set and read by callers. One is an avatar
 * URL, whose accessors synchronize on the view so that threads see the latest value. The other is
 * a virgin flag.
 */
package com.ralreren.tv.widgets.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.ralreren.common.scaleview.ScaleImageView;

public class LoadingImage extends ScaleImageView {

    private String avatarUrl;
    /**
     * Starts true, and only setVirgin changes it.
     */
    private boolean virgin = true;

    public LoadingImage(Context context) {
        super(context);
    }

    public LoadingImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public synchronized String getAvatarUrl() {
        return avatarUrl;
    }

    public synchronized void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isVirgin() {
        return virgin;
    }

    public void setVirgin(boolean virgin) {
        this.virgin = virgin;
    }
}
