/*
 * Tracks focus changes inside an Activity's content view and routes each one to a FocusListener
 * chosen from the focused view's holder tag. The view tree's focus and layout callbacks pick the
 * listener. They cache it per theme class in a map stored as a tag on the content view, then post
 * the newly focused view to a Handler. When that message is handled, dispatchMessage tells the
 * listener about the old and new views, and the previous listener gets its own unfocus call when
 * the listener has changed. The content view is held weakly, and most steps return early once it
 * is gone.
 */
package com.ralreren.pay.control.focus.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.common.util.ViewUtils;
import com.ralreren.pay.PayResources;
import com.ralreren.pay.control.focus.FocusListener;
import com.ralreren.pay.control.focus.themefocus.ThemeFocusBase;
import com.ralreren.pay.view.viewhord.BaseViewHord;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class FocusDispatcher  implements ViewTreeObserver.OnGlobalFocusChangeListener,ViewTreeObserver.OnGlobalLayoutListener  {

    /**
     * Listener picked by the latest focus change; it is read only when the queued message is
     * handled, so a later change made before handling is the one used.
     */
    protected FocusListener currentListener;
    /**
     * Listener that received the previous dispatch, compared with currentListener to decide
     * whether a separate unfocus call is needed.
     */
    private FocusListener lastListener;
    protected TvLogger logger = new TvLogger("FocusImpl");
    /**
     * Weak, so the dispatcher does not keep the Activity's views reachable; replaced by
     * attachActivity.
     */
    private WeakReference<View> contentViewRef;
    /**
     * Updated only in dispatchMessage, so it trails the real focus until the posted message has
     * run.
     */
    private View lastFocusedView;

    /**
     * Holds the dispatcher weakly, so a message still queued after the dispatcher is unreachable
     * is dropped instead of keeping it alive.
     */
    private static class FocusHandler extends Handler {
        private final WeakReference<FocusDispatcher> dispatcherRef;

        public FocusHandler(FocusDispatcher dispatcher) {
            this.dispatcherRef = new WeakReference<FocusDispatcher>(dispatcher);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FocusDispatcher dispatcher = dispatcherRef.get();
            if (dispatcher != null) {
                dispatcher.dispatchMessage(msg);
            }
        }
    }//end of inner class

    /**
     * Registration relies on the handler field, which Java initializes before this constructor
     * body runs even though it is declared further down.
     */
    public FocusDispatcher(Activity activity) {
        contentViewRef = new WeakReference<View>(activity.findViewById(android.R.id.content));
        registerListeners();
    }
    /**
     * Points the dispatcher at another Activity's content view and registers the callbacks there.
     */
    public void attachActivity(Activity activity) {
        contentViewRef = new WeakReference<View>(activity.findViewById(android.R.id.content));
        registerListeners();
    }

    /**
     * Built with the default Handler constructor, so messages run on the looper of the thread that
     * creates the dispatcher.
     */
    protected final Handler handler = new FocusHandler(this);


    @Override
    public void onGlobalFocusChanged(final View oldFocus, final View newFocus) {
        if (contentViewRef == null || contentViewRef.get() == null) {
            return;
        }
        if (newFocus == null) {
            return;
        }
        final View contentView = getContentView();
        // The holder object attached to the focused view decides which theme listener handles it;
        // views without a BaseViewHord tag leave currentListener unchanged.
        Object tagObject = newFocus.getTag(PayResources.Id.view_holder_type);
        if (tagObject != null && tagObject instanceof BaseViewHord) {
            if (contentView != null) {
                Class themeFocus = ((BaseViewHord) tagObject).getThemeFocus();
                if (themeFocus != null) {
                    HashMap<Class, FocusListener> themeFocusHashMap = null;
                    // The map lives on the content view, so all dispatchers attached to the same
                    // content view share one listener per theme class.
                    if (contentView.getTag(PayResources.Id.view_content) != null) {
                        themeFocusHashMap = (HashMap<Class, FocusListener>) UncheckedCast.cast(contentView.getTag(PayResources.Id.view_content));

                    } else {
                        themeFocusHashMap = new HashMap();
                        contentView.setTag(PayResources.Id.view_content, themeFocusHashMap);
                        logger.info("创建了themeFocusHashMap");
                    }
                    // A listener is created once per theme class; if creation returns null nothing
                    // is cached and currentListener keeps its old value, so the next focus on that
                    // theme tries again.
                    if (!themeFocusHashMap.containsKey(themeFocus)) {
                        FocusListener focusListener = createListener(themeFocus);
                        logger.info("创建了FocusListener");
                        if (focusListener != null) {
                            themeFocusHashMap.put(themeFocus, focusListener);
                            currentListener = themeFocusHashMap.get(themeFocus);
                        }
                    } else {
                        currentListener = themeFocusHashMap.get(themeFocus);
                    }
                } else {
                    logger.info("getThemeFocus");
                }
            }
        }
        // Delivery is deferred through the handler; the message is posted even when no listener
        // was chosen, and dispatchMessage then ignores it.
        Message message = handler.obtainMessage();
        message.obj = newFocus;
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Builds a theme listener by reflection: the class needs a public no-argument constructor and
     * must extend ThemeFocusBase. Returns null when the content view or class is missing, when the
     * class has no public constructors, or when reflection throws one of the caught exceptions.
     */
    protected FocusListener createListener(Class themeFocus) {
        View contentView = getContentView();
        if (contentView == null || themeFocus == null) {
            return null;
        }
        // The content view's context is the Activity itself or a wrapper around it (a themed
        // decor context).
        Context hostContext = contentView.getContext();
        while (!(hostContext instanceof Activity) && hostContext instanceof ContextWrapper) {
            hostContext = ((ContextWrapper) hostContext).getBaseContext();
        }
        // Requires the unwrapping to end at an Activity; any other base context makes this cast
        // throw.
        Activity hostActivity = (Activity) hostContext;
        try {
            TvLogger.info("Focus", "ChaneThemeFocus newInstance : " + themeFocus);
            if(themeFocus.getConstructors().length > 0){
                ThemeFocusBase listener = (ThemeFocusBase) themeFocus.getConstructor().newInstance();
                // A listener built without arguments has no dispatcher yet, so this makes it
                // create its own FocusDispatcher on the same Activity.
                listener.setBindActivity(hostActivity);
                return listener;
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void registerListeners() {
        View view = null;
        if (contentViewRef != null) {
            view = contentViewRef.get();
        } else {
            logger.info("contentView为空");
            return;
        }
        if (view == null) {
            logger.info("contentView为空");
            return;
        }
        // Removing first means calling this again for the same view does not add this object to
        // the observer twice.
        unregisterListeners();
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalFocusChangeListener(this);
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }

   @Override
   public void onGlobalLayout() {
        if (contentViewRef != null && contentViewRef.get() != null) {
            View focusView = contentViewRef.get().findFocus();
            if (focusView != lastFocusedView) {
                onGlobalFocusChanged(lastFocusedView, focusView);
            }
        }
    }

    public void unregisterListeners() {
        if (contentViewRef != null) {
            View contentView = contentViewRef.get();
            if (contentView != null) {
                contentView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
                ViewUtils.removeOnGlobalLayoutListener(contentView,this);
            }
        }
    }

    public View getContentView() {
        if (contentViewRef != null && contentViewRef.get() != null) {
            return contentViewRef.get();
        }
        return null;
    }

    /**
     * Runs on the handler's thread. Example: focus moves from A, themed X, to B, themed Y, so X
     * receives (A, null) and Y receives (null, B); with an unchanged listener it receives (A, B)
     * in one call. Nothing is recorded while currentListener is null.
     */
    private void dispatchMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case 0: {
                View focusView = (View) msg.obj;
                if (currentListener != null) {
                    if (lastListener != null && lastListener != currentListener) {
                        lastListener.onFocusView(lastFocusedView, null);
                        currentListener.onFocusView(null, focusView);
                    } else {
                        currentListener.onFocusView(lastFocusedView, focusView);
                    }
                    lastFocusedView = focusView;
                    lastListener = currentListener;
                }
            }
            break;
        }
    }
}
