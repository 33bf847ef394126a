/*
 * Returns a new ARGB_8888 bitmap the size of the background, with the background drawn onto it and
 * the given text drawn bold and centred over it in the app's main colour. The background bitmap is
 * only read, and the text is drawn onto the new bitmap.
 */
package com.dalribex.template.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.dalribex.template.R;

public class BitmapUtils {
	public static Bitmap drawBitmap(Bitmap mBackBitmap, String txt, Context context) {
		int width = mBackBitmap.getWidth();
		int height = mBackBitmap.getHeight();

		Bitmap icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);//重新定义一个icon

		Canvas canvas = new Canvas(icon);//初始化画布绘制的图像到icon上
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG ); //建立画笔

		mPaint.setDither(true);
		mPaint.setFilterBitmap(true);

		Rect src = new Rect(0, 0, width, height);
		Rect dst = new Rect(0, 0, width, height);

		canvas.drawBitmap(mBackBitmap, src, dst, mPaint);//将源图片绘图到画布
		// Without text the size stays at half the height; with text it shrinks as the text grows.
		// For example, a 120-pixel-wide image with "AB" gives 120 / (2 + 2) = 30.
		int textSize = height/2;
		int mPaint_Y_Text = height/2;
		if(!TextUtils.isEmpty(txt)) {

			textSize = width / (2+ txt.length());
		}
		mPaint.setTextAlign( Paint.Align.CENTER);
		mPaint.setTypeface(Typeface.DEFAULT_BOLD);
		mPaint.setColor(context.getResources().getColor(R.color.main_color));

		mPaint.setTextSize(textSize);//字体大小
		Paint.FontMetrics fontMetrics= mPaint.getFontMetrics();
		// x is the image centre because of Align.CENTER. The baseline sits just below mid-height,
		// lowered by a twelfth of the font's top-to-bottom span; a 40-pixel span lowers it by
		// about 3.3 pixels.
		canvas.drawText(txt, width / 2, mPaint_Y_Text + (fontMetrics.bottom - fontMetrics.top)/12, mPaint);//绘制文字，参数依次为文字、x、y、画笔
		canvas.save();//保存画布
		return icon;
	}
}
