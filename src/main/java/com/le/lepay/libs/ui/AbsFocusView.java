/*
 * Keeps a placeholder child laid out as a focus frame over whichever view holds focus. Once
 * attached, it listens on anchorView's ViewTreeObserver for focus and layout changes. Each change
 * resolves the target view, which is the selected item for lists and spinners. focusTo measures
 * that view on screen, trims it by padding, picks a FocusType and offset, and passes it to
 * applyFocusRect. applyFocusRect converts the rect into this layout's coordinates and calls the
 * subclass's layoutFocusView, which positions the frame through layoutFocus.
 */
package com.le.lepay.libs.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.le.lepay.resources.ResourceIds;
import com.ralreren.common.util.ViewUtils;

import java.lang.ref.WeakReference;

/**
 * focus 绘制的基类
 *
 */
public abstract class AbsFocusView extends RelativeLayout implements ViewTreeObserver.OnGlobalFocusChangeListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	private final Rect focusRect = new Rect();
	private RelativeLayout.LayoutParams layoutParams;
	protected final String logTag = "FocusView";
	protected View anchorView;
	protected View focusView;
	private boolean focusAutoMove = true;
	private FocusType defaultFocusType = FocusType.POSTER;
	/**
	 * Weak, so tracking a view does not keep it alive; getFocusedView yields null once the
	 * reference is cleared.
	 */
	private WeakReference<View> focusedViewRef;
	/**
	 * When non-null, updateFocus reapplies this rect instead of measuring the focused view; focus
	 * changes reset it while auto-move is on.
	 */
	private Rect lastRect;
	private boolean rectVisible;
	private FocusType focusType;
	private int offset;
	private FocusType lastFocusType;
	private int customFocusResId = 0;
	
	public static final String POSTER_TAG = FocusType.POSTER.getViewTag();
	public static final String NORMAL_TAG = FocusType.NORMAL.getViewTag();
	public static final String TEXT_TAG = FocusType.TEXT.getViewTag();
	public static final String ICON_TAG = FocusType.ICON.getViewTag();
	public static final String TAB_VIEW_TAG = FocusType.TAB_VIEW.getViewTag();
	public static final String NONE_TAG = FocusType.NONE.getViewTag();
	public static final String CUSTOM_TAG = FocusType.CUSTOME.getViewTag();

    /**
     * 焦点框类型
     */
	public enum FocusType{
		POSTER("focus_poster"),
		NORMAL("focus_normal"),
		TEXT("focus_text"),
		ICON("focus_icon"),
		TAB_VIEW("focus_tab_view"),
		NONE("focus_none"),
		CUSTOME("focus_custom");
		
		String viewTag;
		
		private FocusType(String viewTag){
			this.viewTag = viewTag;
		}
		
		public String getViewTag() {
			return viewTag;
		}
		
		public void setViewTag(String viewTag) {
			this.viewTag = viewTag;
		}
		
		/**
		 * Matches by prefix in declaration order, so a tag "focus_text_title" gives TEXT; a null
		 * tag, or one matching no prefix, gives defaultType.
		 */
		public static FocusType getFocusTypeByViewTag(Object tag , FocusType defaultType){
			FocusType type = defaultType;
			if(tag != null){
				String viewTag = tag.toString();
				for(FocusType t : FocusType.values()){
					if(viewTag.startsWith(t.viewTag)){
						type = t;
						break;
					}
				}
			}
			return type;
		}
	}
	
	public AbsFocusView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	public AbsFocusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews(context);
	}
	
	/**
	 * 设置焦点框是否跟随获得焦点的view移动和变化。
	 * 默认为true,在adapter 使用中如果出现焦点框不正确的情况，
     * 可能是ListView/Gridview 的item view 复用导致，如果
     * 使用时仅仅通过焦点框的方式提示焦点，建议可调用 setFocusAutoMove(false) 由
     * focus view 主动调用方法来调整焦点框的位置、大小。
	 */
	public void setFocusAutoMove(boolean value){
		focusAutoMove = value;
	}

	private void initViews(Context context) {
		layoutParams = new RelativeLayout.LayoutParams(0, 0);
		focusView = new PlaceholderView(context);
		addView(focusView, layoutParams);
	}

	/**
	 * 设置focus view 的位置
	 */
	protected void layoutFocus(int left, int top, int right, int bottom) {
		// Updating the params keeps the frame in place on later layout passes, while the direct
		// layout call moves it now.
		layoutParams.width = right - left;
		layoutParams.height = bottom - top;
		layoutParams.leftMargin = left;
		layoutParams.topMargin = top;
		focusView.layout(left, top, right, bottom);
	}

	/**
	 * 根据目标区域为focus view定位
	 */
	protected abstract void layoutFocusView(Rect rect, boolean visible, FocusType focusType, int offset, int customResId);

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		registerListeners();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		unregisterListeners();
	}
	
	public View getFocusedView(){
		return focusedViewRef == null ? null : focusedViewRef.get();
	}
	
	/**
	 * 更新焦点框
	 */
	public void updateFocus() {
		if (lastRect == null) {
			focusTo(getFocusedView());
		} else {
			applyFocusRect(lastRect, true, lastFocusType, 0, 0);
		}
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		// With auto-move off, focus changes are ignored and only direct calls such as focusTo move
		// the frame.
		if (focusAutoMove) {
			lastRect = null;
			// Lists and spinners hold focus themselves, so the frame follows the selected item:
			// setFocusView re-enters here with that item, and a null selection clears the frame.
			if (newFocus instanceof AbsListView) {
				// ListView和GridView的焦点跳变逻辑，只有被选中的item才有焦点框
				View v = ((AbsListView) newFocus).getSelectedView();
				setFocusView(v);
			} else if (newFocus instanceof AbsSpinner) {
				View v = ((AbsSpinner) newFocus).getSelectedView();
				setFocusView(v);
			} else {
				// Track the view only when its nearest AbsFocusView is this one; scroll containers
				// and adapter views clear the frame instead.
				if (newFocus != null && (FocusViewUtils.findFocusView(newFocus) == this) && 
						!(newFocus instanceof HorizontalScrollView)
						&& !(newFocus instanceof ScrollView)
						&& !(newFocus instanceof AdapterView)){
					focusedViewRef = new WeakReference<View>(newFocus);
				} else {
					focusedViewRef = null;
				}
				updateFocus();
			}
		}
	}
	
	public void setFocusView(View v){
		// Goes through onGlobalFocusChanged, so it does nothing while focusAutoMove is false.
		onGlobalFocusChanged(getFocusedView(), v);
	}
	
	@Override
	public void onGlobalLayout() {
		// Runs after every layout pass so the frame follows a focused view that moved or resized.
		ViewParent p = getParent();
		if (p instanceof View) {
			View focused = ((View) p).findFocus();
			onGlobalFocusChanged(getFocusedView(), focused);
		}
	}

	/**
	 * 移动焦点到v的位置
	 */
	public void focusTo(View v) {
		Rect rect = new Rect();
		if (v != null) {
			// Screen coordinates; false when no part of v is on screen, and that flag goes on to
			// applyFocusRect.
			boolean visible = v.getGlobalVisibleRect(rect);
			if(visible){
    			int w = rect.width();
    			int h = rect.height();
    			
    			int vw = (int)(v.getWidth() * v.getScaleX());
    			int vh = (int)(v.getHeight() * v.getScaleY());
    			
    			// Rounding can leave the visible rect one pixel wider than the scaled size: width
    			// 100 at scale 1.05 gives vw 105, so a 106-wide rect loses a pixel on the right.
    			if(w!=vw && w-vw==1){
    				rect.right--; 
    			}
    			
    			if(h!=vh && h-vh==1){
    				rect.bottom--;
    			}
			}
			
			FocusType type = defaultFocusType;
			// The focus_type tag takes precedence over the plain tag.
			Object tagObj = v.getTag(ResourceIds.Id.focus_type);
			if(tagObj == null){
				tagObj = v.getTag();
			}
			type = FocusType.getFocusTypeByViewTag(tagObj, defaultFocusType);
			
			int offset = 0;
			if(v instanceof FocusOffsetProvider){
				offset = ((FocusOffsetProvider)v).getFocusOffset();
			}
			
			Object flag = v.getTag(ResourceIds.Id.focus_padding_used);
			// Inset tags win, and each missing side is left as is. Otherwise a nine-patch
			// background, whether direct or the current drawable of a state list, shrinks the rect
			// by the view's padding: (0,0,200,100) with padding 10 becomes (10,10,190,90).
			if (flag!=null && (Boolean) flag) {
				Integer left = (Integer) v.getTag(ResourceIds.Id.focus_padding_left);
				Integer top = (Integer) v.getTag(ResourceIds.Id.focus_padding_top);
				Integer right = (Integer) v.getTag(ResourceIds.Id.focus_padding_right);
				Integer bottom = (Integer) v.getTag(ResourceIds.Id.focus_padding_bottom);
				
				if(left != null){
					rect.left += left;
				}
				if(top != null){
					rect.top += top;
				}
				if(right != null){
					rect.right -= right;
				}
				if(bottom != null){
					rect.bottom -= bottom;
				}
			} else {
				Drawable background = v.getBackground();
				if(background instanceof NinePatchDrawable || 
						(background instanceof StateListDrawable && background.getCurrent() instanceof NinePatchDrawable)){
					rect.left += v.getPaddingLeft();
					rect.top += v.getPaddingTop();
					rect.right -= v.getPaddingRight();
					rect.bottom -= v.getPaddingBottom();
				}
			}
			
			int customResId = 0;
			// A view's focus_resource tag overrides customFocusResId.
			if(type == FocusType.CUSTOME){
				Integer tempResId = (Integer) v.getTag(ResourceIds.Id.focus_resource);
				customResId = tempResId != null ? tempResId : customFocusResId ;
			}
		
			applyFocusRect(rect, visible, type, offset, customResId);
		} else {
			applyFocusRect(rect, false, null, 0, 0);
		}
	}
	
	public void applyFocusRect(Rect rect, boolean visible, FocusType fcType, int offset, int customFocusResId){
		// Works on a copy, so the caller's rect is unchanged; a null rect becomes empty.
		Rect focusRect = new Rect();
		if (rect != null) {
			focusRect.set(rect);
		}

		if (visible) {
			// 计算焦点框在本控件中的坐标
			Rect parent = new Rect();
			boolean ok = getGlobalVisibleRect(parent);
			if (ok) {
				visible = true;
			} else {
				visible = false;
			}

			focusRect.left -= parent.left;
			focusRect.right -= parent.left;
			focusRect.top -= parent.top;
			focusRect.bottom -= parent.top;

		} else {
			visible = false;
		}

		this.focusRect.set(focusRect);

		rectVisible = visible;
		this.focusType = fcType;
		this.offset = offset;
		layoutFocusView(focusRect, visible, fcType, offset, customFocusResId);
	}

	protected void registerListeners() {
		// Removing first prevents double registration on reattach; nothing is registered while
		// anchorView is null.
		unregisterListeners();
		if (anchorView != null) {
			ViewTreeObserver vto = anchorView.getViewTreeObserver();
			vto.addOnGlobalFocusChangeListener(this);
			vto.addOnGlobalLayoutListener(this);
		}
	}

	protected void unregisterListeners() {
		if (anchorView != null) {
			ViewTreeObserver vto = anchorView.getViewTreeObserver();
			vto.removeOnGlobalFocusChangeListener(this);
			ViewUtils.removeOnGlobalLayoutListener(anchorView, this);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Frame coordinates are relative to this layout, so they must be recomputed after a
		// resize.
		updateFocus();
	}
	
	private class PlaceholderView extends View{

		public PlaceholderView(Context context) {
			super(context);
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Takes its size from the layout params set by layoutFocus when both are positive;
			// otherwise it measures as a plain View.
			ViewGroup.LayoutParams lps = getLayoutParams();
			if(lps != null && lps.width > 0 && lps.height > 0){
				setMeasuredDimension(MeasureSpec.makeMeasureSpec(lps.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lps.height, MeasureSpec.EXACTLY));
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
		
	}

}
