/*
 * Draws a QR code for a URL as a bitmap the size of the view. setQrUrl stores a new non-empty URL,
 * optionally resizes the layout params and requests layout. onMeasure then encodes a fresh bitmap
 * at the measured size through QrEncoder, and draw paints it at the top-left corner. A null or
 * empty URL hides the view with GONE.
 */
package com.ralreren.pay.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.log.TvLogger;
import com.letv.tv.plugin.QrEncoder;

/**
 * 支付二维码
 */
public class QrImgVIew extends View {
	
	/**
	 * Starts empty, so onMeasure encodes nothing until a URL is set.
	 */
	private String url = "";

	private Bitmap bitmap;

	private TvLogger logger = new TvLogger("QrImgVIew");

	public QrImgVIew(Context context) {
		this(context, null);
	}

	public QrImgVIew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public QrImgVIew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
	}

	public void setQRImageUrl(String url) {
		// Passing -1 for both sizes keeps the current layout params.
		setQrUrl(url, -1, -1);
	}

    /**
     * 生成二维码图
     * @param url 链接
     * @param width 宽
     * @param height 高
     */
	public void setQrUrl(String url, int width, int height) {
		if (url != null && !"".equals(url)) {
			if (getVisibility() == View.GONE) {
				setVisibility(View.VISIBLE);
			}
			// A repeated URL only makes the view visible again; no resize or re-encode happens.
			if (url.equals(this.url)) {
				logger.error("生成二维码的链接和现在的二维码链接一样");
				return;
			}
			this.url = url;
			setQrSize(width, height);
			this.requestLayout();
		} else {
			setVisibility(View.GONE);
			logger.error("生成二维码的链接错误");
		}
	}

    /**
     * 设置二维码宽度高度
     * @param width 宽
     * @param height 高
     */
	public void setQrSize(int width, int height) {
		// -1 means leave unchanged, so these setters cannot set MATCH_PARENT, whose value is also
		// -1; before the view has layout params nothing changes.
		if (width != -1 && height != -1) {
			ViewGroup.LayoutParams params = this.getLayoutParams();
			if (params != null) {
				params.width = width;
				params.height = height;
				this.setLayoutParams(params);
			}
		}
	}

    /**
     * 设置二维码宽度
     * @param width 宽
     */
	public void setQrImageWidth(int width) {
		if (width != -1) {
			ViewGroup.LayoutParams params = this.getLayoutParams();
			if (params != null) {
				params.width = width;
				this.setLayoutParams(params);
			}
		}
	}

    /**
     * 设置二维码高度
     * @param height 高
     */
	public void setQrImageHeigth(int height) {
		if (height != -1) {
			ViewGroup.LayoutParams params = this.getLayoutParams();
			if (params != null) {
				params.height = height;
				this.setLayoutParams(params);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (url != null && !"".equals(url)) {
			if (this.getVisibility() == View.VISIBLE) {
				if (bitmap != null) {
					bitmap.recycle();
					bitmap = null;
				}
				// The bitmap is rebuilt on every measure pass while visible, recycling the
				// previous one; a failed encode leaves it null and draw paints only the
				// background.
				bitmap = encodeQrBitmap(url, getMeasuredWidth(), getMeasuredHeight());
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (bitmap != null && this.getVisibility() == View.VISIBLE) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
	}

    /**
     * 生成二维码图
     * @param url 链接
     * @param width 宽
     * @param height 高
     * @return Bitmap
     */
	private Bitmap encodeQrBitmap(String url, int width, int height) {
		Bitmap bitmap = null;
		try {
			bitmap = QrEncoder.encodeAsBitmap(url, width, height);
		} catch (Exception e) {
			logger.error("生成二维码的图片失败");
		}
		return bitmap;
	}
}
