/*
 * Draws an SMS code entry box: either a hint string, or the typed characters followed by bar
 * placeholders for the slots still empty. Sizes, colors and the slot count come from XML
 * attributes read once at construction, and spacing, code size and line height are then scaled.
 * onLayout computes the text baseline and the left edge of the slot row a single time. onDraw
 * picks hint or code mode from showHint, which setText clears and setHint sets.
 */
package com.ralreren.pay.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.pay.PayResources;

/**
 * 完成短信验证码 输入控件
 * */
public class SmsCodeInputView extends View {
	/**
	 * Holds the typed code; setText replaces its whole content.
	 */
	private StringBuffer codeBuffer;
	private TextPaint paint;
	private int codeSize;  //验证码,提示字体的大小
	private int codeSpace; //验证码之间的间隔
	private int maxCodeLength; // 最大显示验证码长度, 在属性当中获取
	private int lineHeight; //验证码下边的line的高度
	private String hint;
	private int codeColor;
	private int hintSize;
	private int lineColor;
	private boolean showHint = true;
	/**
	 * baseline and startX use -1 to mean not yet computed, so onLayout fills them on the first
	 * layout and keeps them after later resizes.
	 */
	private float baseline = -1;
	private int startX = -1;
	public SmsCodeInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, attrs);
	}

	public SmsCodeInputView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.init(context, attrs);

	}
	private void init(Context context, AttributeSet attrs){
		this.readAttributes(context, attrs);
		// readAttributes must run before the paint is configured, because the paint takes codeSize
		// from it.
		this.codeBuffer = new StringBuffer();
		this.paint = new TextPaint();
		this.paint.setTextSize(this.codeSize);
		this.paint.setAntiAlias(true);
	}
	private void readAttributes(Context context, AttributeSet attrs){
		Resources resources = context.getResources();
		TypedArray array = context.obtainStyledAttributes(attrs, PayResources.StyleableIds.SmsCodeInputView);
		try{	
			// Defaults to 6 slots when the attribute is absent.
			this.maxCodeLength = array.getInteger(PayResources.StyleableIds.SmsCodeInputView_codeMaxEms, 6);
			this.hint = array.getString(PayResources.StyleableIds.SmsCodeInputView_codeHint);
			this.codeSpace = array.getDimensionPixelSize(PayResources.StyleableIds.SmsCodeInputView_codeSpace, resources.getDimensionPixelSize(PayResources.Dimen.dimen_28dp));
			this.codeSize = array.getDimensionPixelSize(PayResources.StyleableIds.SmsCodeInputView_codeSize, resources.getDimensionPixelSize(PayResources.Dimen.dimen_28dp));
			this.lineHeight = array.getDimensionPixelSize(PayResources.StyleableIds.SmsCodeInputView_codeLineHeight, resources.getDimensionPixelSize(PayResources.Dimen.dimen_3dp));
			this.codeColor = array.getColor(PayResources.StyleableIds.SmsCodeInputView_codeColor, resources.getColor(PayResources.ColorRes.white));
			// When the codeSize attribute is set the hint uses that same size; the 24dp fallback
			// applies only when it is absent, and hintSize is not passed through the scaler.
			this.hintSize= array.getDimensionPixelSize(PayResources.StyleableIds.SmsCodeInputView_codeSize, resources.getDimensionPixelSize(PayResources.Dimen.dimen_24dp));
			this.lineColor = array.getColor(PayResources.StyleableIds.SmsCodeInputView_codeLineColor, resources.getColor(PayResources.ColorRes.color_33ffffff));
		}finally{
			array.recycle();
		}
		//按屏幕比例缩放尺寸
		DesignScaler scaler= DesignScaler.getInstance();
		// Scaling runs after recycle on the values already copied out of the array.
		this.codeSpace=scaler.scaleWidth(this.codeSpace);
		this.codeSize=scaler.scaleWidth(this.codeSize);
		this.lineHeight=scaler.scaleHeight(this.lineHeight);
	}
	
 
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Example: height 100 with font top -30 and bottom 8 gives fontHeight 38 and baseline 100
		// - 31 - 8 = 61; width 500 with 6 slots of 28 and spacing 28 gives startX (500 - 168 -
		// 140) / 2 = 96.
		if(this.baseline < 0 || this.startX < 0){
			Paint.FontMetrics metrics = this.paint.getFontMetrics();
			float fontHeight = metrics.bottom - metrics.top;
			this.baseline = this.getHeight() - (this.getHeight() - fontHeight)/2 - metrics.bottom;
			this.startX = (this.getWidth() - this.maxCodeLength * this.codeSize - (this.maxCodeLength - 1) * this.codeSpace) / 2;
			// Both values are clamped to 0, so slots that do not fit start at the left edge.
			if(this.baseline < 0){
				this.baseline = 0;
			}
			if(this.startX < 0){
				this.startX = 0;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(this.showHint && this.hint != null){
		this.drawHint(canvas);
	}else{
		this.drawCode(canvas);
	}
}
	private void drawHint(Canvas canvas){
		if(this.hint != null){
			// The hint is centered by an estimate of length times codeSize, not by measuring the
			// string.
			int hintWidth = this.hint.length() * this.codeSize;
			int sx = (this.getWidth() - hintWidth) / 2; //字体左边界的坐标
			// Hint drawing changes paint color and text size; drawCode sets both again before use.
			this.paint.setColor(this.getResources().getColor(PayResources.ColorRes.color_66ffffff));
			this.paint.setTextSize(this.hintSize);
			canvas.drawText(this.hint, sx, this.baseline, this.paint);
		}
	}
	private void drawCode(Canvas canvas){
		int i = 0;
		// All buffered characters are drawn, even past maxCodeLength.
		int codeNum = this.codeBuffer.length();
		char[] textCharArray = this.getText().toCharArray();
		
		this.paint.setColor(this.codeColor);
		this.paint.setTextSize(this.codeSize);
		
		// Half the gap between slot width and the first glyph's width centers each character;
		// codeSize 28 and glyph 16 give 12, shifting each character 6px.
		int textWidth = (textCharArray == null || textCharArray.length <= 0) ? 0 : (int)Math.abs((float)this.codeSize - this.paint.measureText(textCharArray, 0, 1));
		for(i = 0;i<codeNum;i++){
			canvas.drawText(textCharArray, i, 1, this.startX + i*(this.codeSize + this.codeSpace) + textWidth/2, this.baseline, this.paint);
			
		}
		//绘制边框
		this.paint.setColor(this.lineColor);
		this.paint.setTextAlign(Paint.Align.LEFT);
		// Each empty slot gets a bar codeSize wide and lineHeight tall, centered vertically.
		for(i=codeNum; i<this.maxCodeLength;i++){
			int lineLeft =this.startX + i*(this.codeSize + this.codeSpace);
			canvas.drawRect(lineLeft, (this.getHeight() - this.lineHeight)/2, lineLeft + this.codeSize, (this.getHeight() + this.lineHeight)/2, this.paint);
		}
	}
	/**
	 * Switches to code mode; null just clears the code.
	 */
	public void setText(String text){
		this.showHint = false;
		this.codeBuffer.delete(0, this.codeBuffer.length());
		if(text != null){
			this.codeBuffer.append(text);
		}
		this.invalidate();
	}
	public String getText(){
		return this.codeBuffer.toString();
	}
	/**
	 * Switches back to hint mode while keeping the buffered code.
	 */
	public void setHint(String hint){
		this.showHint = true;
		this.hint = hint;
		this.invalidate();
	}
	
	
	
}
