/*
 * Turns text into a QR code Bitmap with ZXing. QRCodeWriter encodes the text in UTF-8 into a
 * BitMatrix, which is copied pixel by pixel into an ARGB_8888 bitmap as opaque black and white. A
 * separate helper returns a greyscale copy of any bitmap, drawn over a dark grey background.
 */
package com.letv.lepaysdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 
 * 二维码工具类
 *
 */
public class QrCodeUtils
{

    /**
     * @Description: 只生成w*w的二维码
     * 
     * @return 返回bitmap
     */

    public static Bitmap createQrcodeImageWithWH(String strContent)
    {
        // Always produces a 500×500 image, or null for empty content or an encoding failure.
        return createQrcodeImage(strContent, 500, 500);
    }

    /**
     * @Description: 生成w*h的二维码, 当w和h不等时，生成的二维码为矩形。
     * 
     * @return 返回bitmap
     */
    public static Bitmap createQrcodeImage(String strContent/*-二维码内容-*/, int nWidth, int nHeight/*图片的长和宽*/)
    {
        Bitmap bitmapQRImg = null;
        try
        {
            // Null or empty content returns null before any encoding is done.
            if (strContent == null || "".equals(strContent) || strContent.length() < 1)
            {
                return null;
            }
            Hashtable<EncodeHintType, String> hashTB = new Hashtable<EncodeHintType, String>();
            // The character-set hint lets text other than ASCII, such as Chinese, be encoded as
            // UTF-8.
            hashTB.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter qrWriter = new QRCodeWriter();
            BitMatrix bitMatrix = qrWriter.encode(strContent, BarcodeFormat.QR_CODE, nWidth, nHeight, hashTB);

            // Pixels are stored row by row, one int per pixel, so (x=3, y=2) at width 500 sits at
            // index 1003; the size is nWidth × nHeight.
            int[] pixels = new int[nWidth * nHeight];

            for (int y = 0; y < nHeight; y++)
            {
                for (int x = 0; x < nWidth; x++)
                {
                    if (bitMatrix.get(x, y))
                    {
                        // A set module becomes opaque black, and every other pixel opaque white,
                        // so the image has no transparency.
                        pixels[y * nWidth + x] = 0xff000000;
                    }
                    else
                    {
                        pixels[y * nWidth + x] = 0xffffffff;
                    }
                }
            }
            bitmapQRImg = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.ARGB_8888);
            bitmapQRImg.setPixels(pixels, 0, nWidth, 0, 0, nWidth, nHeight);
        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }

        return bitmapQRImg;

    }

    /**
     * 将图片转为灰度图.
     * 
     * @return 返回bitmap
     */

    public static final Bitmap drawBitmapGray(Bitmap bitmap)
    {
        Bitmap bmp = null;
        try
        {
            // The new bitmap matches the source size; the source itself is not changed.
            bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // Zero saturation maps every color to its grey level.
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            // The canvas is first filled with opaque dark grey, so transparent parts of the source
            // show that grey instead of staying clear.
            c.drawColor(0xff444444);
            paint.setColorFilter(f);
            c.drawBitmap(bitmap, 0, 0, paint);
        }
        catch (Exception e)
        {
            // Any failure while drawing, for example from a recycled source bitmap, gives null.
            System.out.println("MyImageView  -> onDraw()" + " Canvas: trying to use a recycled bitmap");
            bmp = null;
        }
        return bmp;
    }

}
