/*
 * Focus dispatcher with one fixed listener: it skips the tag lookup and listener cache and posts
 * every focus change, null included, for the inherited dispatchMessage to deliver.
 */
package com.ralreren.pay.control.focus.dispatch;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.ralreren.pay.control.focus.FocusListener;

public class SimpleFocusDispatcher extends FocusDispatcher {

    public SimpleFocusDispatcher(Activity activity) {
        super(activity);
    }

    /**
     * 这个方法可以设置一个主题
     */
    public void setListener(FocusListener focusListener){
        this.currentListener = focusListener;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        Message message = handler.obtainMessage();
        message.obj = newFocus;
        message.what = 0;
        handler.sendMessage(message);
    }

}
