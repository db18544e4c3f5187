/*
 * Base for theme listeners that owns the FocusDispatcher feeding them. The Activity constructor
 * registers one at once, while an instance built without arguments gets its dispatcher later
 * through setBindActivity.
 */
package com.ralreren.pay.control.focus.themefocus;

import android.app.Activity;

import com.ralreren.pay.control.focus.FocusListener;
import com.ralreren.pay.control.focus.dispatch.FocusDispatcher;

public abstract class ThemeFocusBase implements FocusListener {

    public FocusDispatcher mImpl;
    public ThemeFocusBase(){}


    public ThemeFocusBase(Activity activity) {
       mImpl = new FocusDispatcher(activity);
    }

    /**
     * Detaches the dispatcher's view-tree callbacks and forgets the dispatcher.
     */
    public void unBindListener() {
        if (mImpl != null)
            mImpl.unregisterListeners();
        mImpl = null;
    }
    public void setBindActivity(Activity activity){
        if(mImpl != null){
            mImpl.attachActivity(activity);
        }else {
            mImpl = new FocusDispatcher(activity);
        }
    }
}
