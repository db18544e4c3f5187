/*
 * An ImageSpan whose reported line metrics and drawing offset center the drawable on the text
 * line. getSize sets the ascent and descent so the line fits the drawable, and draw translates the
 * canvas to center the drawable between the line's top and bottom.
 */
package com.ralreren.tv.business.imageviewer.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

// Image span that is drawn vertically centered within the text line
public class VerticalImageSpan extends ImageSpan {

	public VerticalImageSpan(Drawable drawable) {
		super(drawable);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
		Drawable drawable = getDrawable();
		Rect rect = drawable.getBounds();
		// The font metrics are only set when the caller passes an object to fill; the width is
		// returned in both cases.
		if (fontMetricsInt != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;
			// For a drawable 40 high and a font 32 high, top = 20 - 8 = 12 and bottom = 20 + 8 =
			// 28, so the ascent becomes -28 and the descent becomes 12.
			int top = drHeight / 2 - fontHeight / 4;
			int bottom = drHeight / 2 + fontHeight / 4;
			fontMetricsInt.ascent = -bottom;
			fontMetricsInt.top = -bottom;
			fontMetricsInt.bottom = top;
			fontMetricsInt.descent = top;
		}
		// The width is the right edge of the drawable's bounds.
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable drawable = getDrawable();
		canvas.save();
		// For a line from 0 to 60 and drawable bounds ending at 40, the offset is (60 - 40) / 2 +
		// 0 = 10.
		int transY = ((bottom - top) - drawable.getBounds().bottom) / 2+ top ;
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}
}
