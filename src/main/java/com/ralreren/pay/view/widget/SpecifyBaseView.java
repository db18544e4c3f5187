/*
 * Abstract ViewGroup that shows a title as child 0 and one subclass-built item view per list entry
 * as children 1 and up, flowing items left to right and wrapping into rows. Item views carry a
 * SpecifyTag holding their list index, while currentPosition holds a child index, which is that
 * list index plus 1. onMeasure counts rows and attaches this view as click and focus listener to
 * items; onLayout places them, reports first and last in row through onItemLayout, and passes the
 * total height to the size listener. Clicks and focus changes are forwarded to the subclass and
 * listeners.
 */
package com.ralreren.pay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class SpecifyBaseView<T> extends ViewGroup implements View.OnClickListener, View.OnFocusChangeListener{
	public static final String TAG = SpecifyBaseView.class.getCanonicalName();
	
	/**
	 * Kept so setSpecifications can rebuild the title with the latest text.
	 */
	private String titleString = "";
	
	/**
	 * Child index of the last clicked item, or -1 when nothing is selected.
	 */
	private int currentPosition = -1;
	
	public ItemSelectedListener itemSelectedListener;
	public ItemClickListener itemClickListener;
	public SizeChangeListener sizeChangeListener;
	public int itemSpacing;
	public int verticalSpacing;
	public int paddingLeft;
	public int titleSpacing;
	public int lineStartPadding;
	public int bottomPadding;
	private TextView titleView;

	public SpecifyBaseView(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public SpecifyBaseView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	public SpecifyBaseView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public abstract TextView createTitleView(String title);
	
	public abstract View createItemView(List<T> specifications,int index);
	
	public abstract void onItemLayout(View itemView,int index,boolean isFirstItemInLine,boolean isLastItemInLine);
	
	public abstract void onItemFocusChanged(View itemView,int index,boolean hasFocus);
	
	/**
	 * 增加标题
	 * */
	public void addTitle(String title){
		// createTitleView must not return null; the title always goes to index 0 so items start at
		// 1.
		this.titleView = this.createTitleView(title);
		this.titleView.setText(title);
		this.addView(this.titleView, 0);
	}
	/**
	 * 改变标题
	 * */
	public void setTitleString(String title){
		// A null title is stored as "" and hides the title view.
		int visibility = VISIBLE;
		if(title == null){
			title = "";
			visibility = GONE;
		}
		this.titleString = title;
		if(this.titleView != null){
			this.titleView.setVisibility(visibility);
			this.titleView.setText(title);
		}
	}
	/**
	 * 修改标题的显示情况,其中的参数是View中的visibility的具体值
	 * */
	public void setTitleVisibility(int value){
		// Needs titleView, which exists only after addTitle or setSpecifications has run.
		this.titleView.setVisibility(value);
		requestLayout();
	}
	
	public String getTitileString(){
		return this.titleString;
	}
	public List<T> specifications;
	/**
	 * 设置适配器
	 * */
	@SuppressWarnings("rawtypes")
	public void setSpecifications(List<T> specifications){
		// Rebuilds everything: clears children and selection, then copies the entries into this
		// view's own list; a null argument throws from addAll.
		this.removeAllViews();
		this.currentPosition = -1;
		if (this.specifications == null) {
			this.specifications = new ArrayList<T>();
		}
		if(this.specifications.size() > 0){
			this.specifications.clear();
		}
		this.specifications.addAll(specifications);
		//为view加上标题
		this.addTitle(this.titleString);
		for(int i=0;i<this.specifications.size();i++){
			View view = this.createItemView(this.specifications, i);
			
			// Tag position is the list index i, while the view sits at child index i + 1.
			SpecifyTag tag = new SpecifyTag();
			tag.position = i;
			view.setTag(tag);
			this.addView(view);
		}
		this.requestLayout();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// startX is read before the field is clamped, so a negative padding still offsets this
		// pass.
		int startX = this.lineStartPadding;  //每一个航开始时的左边距
		if(this.lineStartPadding < 0){
			this.lineStartPadding = 0;
		}
		int linNum = 0;//定义一共有几行
		//测量子view宽高
		for(int i = 0;i<this.getChildCount();i++){
			// measure(0, 0) passes UNSPECIFIED for both sides, so each child reports its own
			// desired size regardless of the parent width.
			this.getChildAt(i).measure(0, 0);
			// Child 0 is the title: it is not counted in rows and gets no listeners, so items
			// receive them only once measured.
			if(i > 0){
				//如果子view的宽带加上他们之前的距离超出父view的宽，需要另起一行
				if(this.getChildAt(i).getMeasuredWidth() + startX > this.getMeasuredWidth()){
					startX = this.lineStartPadding;
				}
				if(startX == this.lineStartPadding){
					linNum++;
				}
				startX += this.getChildAt(i).getMeasuredWidth() + this.itemSpacing;
				this.getChildAt(i).setOnClickListener(this);
				this.getChildAt(i).setOnFocusChangeListener(this);
			}
		}
		//View的高度
		
		int totalHeight = this.getChildCount() > 0 && this.getChildAt(0).getVisibility() == View.VISIBLE ?  this.getChildAt(0).getMeasuredHeight() +this.titleSpacing : 0;
		// With only the title, it is hidden and height is 0. Otherwise height is the visible title
		// plus titleSpacing, plus rows times (child 1 height + verticalSpacing), plus
		// bottomPadding; title 40, spacing 10, 2 rows of 50, vertical 8, bottom 12 give 178.
		if(this.getChildCount() > 0 && this.getChildCount() <= 1){
			this.getChildAt(0).setVisibility(View.GONE);
			this.setMeasuredDimension(widthMeasureSpec, 0);
		} else if(this.getChildCount() > 1){
			this.setMeasuredDimension(widthMeasureSpec, totalHeight + (this.getChildAt(1).getMeasuredHeight() * linNum + this.verticalSpacing * linNum + this.bottomPadding ));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// currentTotalWidth is the x of the next item in the row (0 before the first item);
		// currentTotalHeight is the row's top before verticalSpacing.
		int currentTotalWidth = 0;
		int currentTotalHeight = 0;
		for(int i = 0;i<this.getChildCount();i++){
			if(i == 0 ){
				// A visible title sits at paddingLeft, top 0, and pushes rows below it plus
				// titleSpacing.
				if(this.getChildAt(0).getVisibility() == View.VISIBLE){
					this.getChildAt(i).layout(this.paddingLeft, 0, this.paddingLeft + this.getChildAt(i).getMeasuredWidth(), this.getChildAt(i).getMeasuredHeight());
					currentTotalHeight += this.getChildAt(i).getMeasuredHeight() + this.titleSpacing;
				}
				continue;
			}
			// The wrap test uses at least lineStartPadding, and a wrapped item starts below the
			// previous child's bottom.
			if(this.getChildAt(i).getMeasuredWidth() + Math.max(currentTotalWidth, this.lineStartPadding) > this.getMeasuredWidth()){
				currentTotalHeight = this.getChildAt(i-1).getBottom();
				this.getChildAt(i).layout(0 + this.lineStartPadding, currentTotalHeight+this.verticalSpacing, 0 + this.getChildAt(i).getMeasuredWidth() + this.lineStartPadding, currentTotalHeight + this.getChildAt(i).getMeasuredHeight() + this.verticalSpacing);
				currentTotalWidth = this.getChildAt(i).getLeft() + this.getChildAt(i).getMeasuredWidth() + this.itemSpacing;
				// The previous item, unless it is the title, gets a second onItemLayout call this
				// pass, now marked last in its row.
				int itemIndex = i-1;
				if(itemIndex > 0){
					this.onItemLayout(this.getChildAt(itemIndex), itemIndex, false, true);
				}
				if(i == this.getChildCount() - 1){
					this.onItemLayout(this.getChildAt(i), i, true, true);
				}else{
					this.onItemLayout(this.getChildAt(i), i, true, false);
				}
				continue;
			}
			
			// Zero only before the first item is placed, which then starts at lineStartPadding.
			if(currentTotalWidth != 0){
				this.getChildAt(i).layout(0 + currentTotalWidth, currentTotalHeight + this.verticalSpacing, 0 + currentTotalWidth + this.getChildAt(i).getMeasuredWidth(), currentTotalHeight + this.getChildAt(i).getMeasuredHeight() + this.verticalSpacing);
			}else{
				this.getChildAt(i).layout(0 + currentTotalWidth + this.lineStartPadding, currentTotalHeight + this.verticalSpacing, 0 + currentTotalWidth + this.getChildAt(i).getMeasuredWidth() + this.lineStartPadding, currentTotalHeight + this.getChildAt(i).getMeasuredHeight() + this.verticalSpacing);
			}
			
			currentTotalWidth = this.getChildAt(i).getLeft() + this.getChildAt(i).getMeasuredWidth() + this.itemSpacing;
			// A single item is both first and last; the final child is last; child 1 is first;
			// rows ending early are flagged in the wrap branch.
			if(this.getChildCount() == 2){
				this.onItemLayout(this.getChildAt(i), i, true, true);
			}else if(i == this.getChildCount() - 1){
				this.onItemLayout(this.getChildAt(i), i, false, true);
			}else if(i == 1){
				this.onItemLayout(this.getChildAt(i), i, true, false);
			}else{
				this.onItemLayout(this.getChildAt(i), i, false, false);
			}

		}
		// Reports the span from the top of child 0 to the bottom of the last child.
		if(this.sizeChangeListener != null && this.getChildCount() > 0){
			this.sizeChangeListener.onSizeChanged(this, this.getChildAt(this.getChildCount() - 1).getBottom() - this.getChildAt(0).getTop());
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// itemIndex is the list index from the tag, or -1 for untagged views; any tag is cast to
		// SpecifyTag.
		int itemIndex = -1;
		if(view.getTag() != null){
			SpecifyTag itemTag = (SpecifyTag) view.getTag();
			itemIndex = itemTag.position;
		}
		this.onItemFocusChanged(view, itemIndex, hasFocus);
		if(this.itemSelectedListener != null){
			this.itemSelectedListener.onItemSelected(this, view, this.specifications, itemIndex, hasFocus);
		}
	}
	
	
	@Override
	public void onClick(View view) {
		// Untagged views such as the title give -1 and are ignored.
		int position = -1;
		if(view.getTag() != null){
			position = ((SpecifyBaseView<T>.SpecifyTag) view.getTag()).position;
		}
		if(position != -1){
			if(this.itemClickListener != null){
				if(this.currentPosition >= this.getChildCount() && this.currentPosition <=0){
					this.itemClickListener.onItemClick(this, view, this.specifications, position, null);
				}
				else {
					// Passes the previously selected child; before any click currentPosition is -1
					// and getChildAt returns null.
					this.itemClickListener.onItemClick(this, view, this.specifications, position, this.getChildAt(this.currentPosition));
				}
			}
			this.currentPosition = position+1;//记住索引的位置 要加1， 因为小面有一个标题移动了
		}
	}
	
	/**
	 * 聚焦并选中某一个条目
	 * @param position 选定的位置
	 * @param requestFocus 是否聚焦
	 * */
	public void focusItem(int position,boolean requestFocus){
		// position is a list index; the call returns early if it is already current, outside 0 to
		// itemCount - 1, or not focusable, then simulates a click so listeners fire and
		// currentPosition updates.
		if(currentPosition == position+1){
			return;
		}
		
		if(position+1>this.getChildCount() - 1 || position+1<=0){
			return;
		}
		if(!this.getChildAt(position + 1).isFocusable()){
			return;
		}
		
		if(requestFocus){ // 是否聚集到此处
			this.getChildAt(position + 1).requestFocus();
		}
		this.onClick(this.getChildAt(position + 1));
	}
	/**
	 * 设置并聚焦条目
	 * */
	public void setCurentPostion(int currentPostion){
		this.focusItem(currentPostion, true);
	}

	/**
	 * 判断本view是否有可以聚焦和选中的条目
	 * */
	public boolean hasFocusableItem(){
		boolean focusable = false;
		// Only item children are checked; with no items the result is false.
		for(int i = 1;i< this.getChildCount();i++){
			focusable = this.getChildAt(i).isFocusable();
			if(focusable){
				return true;
			}
		}
		return focusable;
	}
	/**
	 * 寻找第一个可以聚焦的view
	 * */
	public void focusFirstItem(boolean isSetCurrentPostion){
		for(int i=1;i<this.getChildCount();i++){
			if(!this.getChildAt(i).isFocusable()){
				continue;
			}
			if(isSetCurrentPostion){
				// Converts the child index back to a list index.
				this.setCurentPostion(i-1);
			}else{
				this.getChildAt(i).requestFocus();
			}
			break;
		}
		
	}
	public interface ItemSelectedListener<T>{
		/**
		 * 子控件被选中的动作监听器
		 * @param parent：反馈当前View
		 * @param onItemView:反馈当前子view
		 * @param dataList:传递进去的数据
		 * @param position:子view所在的位置
		 * @param hasFocus:是否获得焦点
		 * */
		void onItemSelected(ViewGroup parent,View onItemView,List<T> dataList,int position,boolean hasFocus);
	}
	public interface ItemClickListener<T>{
		/**
		 * 子控件被点击后的动作监听器
		 * @param parent：反馈当前View
		 * @param onItemView:反馈当前子view
		 * @param dataList:传递进去的数据
		 * @param position:子view所在的位置
		 * @param currentView:之前被选中的视图
		 * */
		void onItemClick(ViewGroup parent,View onItemView,List<T> dataList,int position,View currentView);
	}
	public interface SizeChangeListener{
		/**
		 * 整体size被改变的时候的监听器
		 * @param parent:本view
		 * @param height:改变后的值
		 * */
		void onSizeChanged(ViewGroup parent,int height);
	}
	public void setItemSelectedListener(ItemSelectedListener itemSelectedListener){
		this.itemSelectedListener = itemSelectedListener;
	}
	/**
	 * The method's own type parameter T is separate from the class's T.
	 */
	public <T>void setOnSpecifyItemClick(ItemClickListener<T> itemClickListener){
		this.itemClickListener =  itemClickListener;
	}
	public void setOnSpecifySizeChange(SizeChangeListener sizeChangeListener){
		this.sizeChangeListener = sizeChangeListener;
	}

	/**
	 * Inner class; only position is read by this view.
	 */
	public class SpecifyTag{
		public int position;
		public Object data;
		public boolean selected = false;
		public boolean disabled = false;
		public int lastPosition = -1;
	}
	public TvLogger logger = new TvLogger("SpecifyBaseView");
	
	
}
