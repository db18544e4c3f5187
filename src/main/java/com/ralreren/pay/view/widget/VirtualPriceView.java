/*
 * TextView that draws a line across its text, such as a crossed-out price, and passes every text
 * size through DesignScaler. The line runs from the left edge at mid-height to the measured text
 * width, with its end shifted vertically by lineOffset. Color, shift and stroke width come from
 * XML attributes read in the constructor after the paint is set up.
 */
package com.ralreren.pay.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.pay.PayResources;

/**
 * 在文字上绘制一条横线的价格控件
 * */
public class VirtualPriceView extends TextView {

	private float lineOffset;//横线终点的纵向偏移
	private int lineColor;
	private float coarseness = 3;
	private Paint linePaint;
	
	
	public VirtualPriceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaint();
		// Reads only attributes written in the XML, not theme values; defaults are a blue line, no
		// shift and a 3px stroke.
		TypedArray typedArray = this.getResources().obtainAttributes(attrs, PayResources.StyleableIds.VirtualParice);
		this.lineOffset = typedArray.getDimension(PayResources.StyleableIds.VirtualParice_lineVectorY, 0);
		this.lineColor = typedArray.getColor(PayResources.StyleableIds.VirtualParice_linesColor,Color.rgb(0,0,144));
		this.coarseness = typedArray.getDimension(PayResources.StyleableIds.VirtualParice_coarseness, this.coarseness);
		this.linePaint.setColor(this.lineColor);
		this.linePaint.setStrokeWidth(coarseness);
		typedArray.recycle();
		
	}
	public VirtualPriceView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	/**
	 * 初始化基本的变量
	 * */
	private void initPaint(){
		this.linePaint = new Paint();
		this.linePaint.setColor(0xff000000);
		this.linePaint.setTextSize(this.getPaint().getTextSize());
		this.linePaint.setAntiAlias(true);
		// Re-applying the current size sends it through the overridden setTextSize, so the
		// inherited size is scaled.
		this.setTextSize(this.getTextSize());
		// getLineSpacingExtra exists only from API 16, so older devices keep unscaled line
		// spacing.
		if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN)
		{
			float extraSpacePx = this.getLineSpacingExtra();
			DesignScaler scaler = DesignScaler.getInstance();
            setLineSpacing(scaler.scaleHeight((int)extraSpacePx), getLineSpacingMultiplier());
        }
	}
	
	/**
	 * 绘制文字上的横线
	 * */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The width covers the whole text as one line; height 40 with offset 6 draws from (0,20)
		// to (width,26).
		float textWidth = this.getPaint().measureText(this.getText().toString());
		float startY = this.getMeasuredHeight()/2;
		float stopY = this.getMeasuredHeight()/2;
		canvas.drawLine(0, startY,textWidth, lineOffset + stopY, linePaint);
	}
	
	@Override
	public void setTextSize(float size) {
		// The unit is pixels, so every size set through this overload is treated as pixels.
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
	
	@Override
	public void setTextSize(int unit, float size) {
		// toPixels is applied whatever the unit; if it throws, the unscaled size is used.
		try {
			size = DesignScaler.getInstance().toPixels(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.setTextSize(unit, size);
	}
	
}
