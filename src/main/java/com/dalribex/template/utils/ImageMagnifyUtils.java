/*
 * A dialog that shows a bitmap with gesture handling from PhotoViewAttacher and closes when the
 * picture is tapped or the user touches outside it. Only the five-argument constructor stores the
 * bitmap and configures the window through windowDeploy. The other constructors leave the image
 * unset and the window unchanged.
 */
package com.dalribex.template.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dalribex.template.R;
import com.spi.library.view.gesture.PhotoViewAttacher;

public class ImageMagnifyUtils extends Dialog {
	/**
	 * 放大显示图片的控件
	 */
	private ImageView iv;
	private Window window = null;
	/**
	 * 构造方法
	 *
	 * @param context
	 */
	public ImageMagnifyUtils(Context context) {
		super(context);
	}
	private PhotoViewAttacher mAttacher;

	private Bitmap bms;

	/**
	 * @param context
	 * @param theme
	 *            对话框的样式
	 */
	public ImageMagnifyUtils(Context context, int theme , int x , int y , Bitmap bm) {
		super(context, theme);
		// Runs in the constructor, before onCreate, so the animation, transparent background and
		// offsets are set before the first show.
		windowDeploy(x,y);
		this.bms = bm;

	}

	public ImageMagnifyUtils(Context context, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);

	}

	/**
	 * 对话框的OnCreate方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 布局资源控件获取，数据绑定
		View loadingview = LayoutInflater.from(getContext()).inflate(
				R.layout.image_magnify, null);
		 iv = loadingview.findViewById(R.id.imageview_head_big);
		// bms is null unless the five-argument constructor ran, and in that case no image is
		// shown.
		iv.setImageBitmap(bms);
		mAttacher = new PhotoViewAttacher(iv);
		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
					dismiss();// 点击图片后关闭
			}
		});
		// 设置该对话框的内容视图
		setContentView(loadingview);
		super.onCreate(savedInstanceState);


	}
	public  void windowDeploy(int x , int y){
		window = getWindow(); // 得到对话框
		window.setWindowAnimations(R.style.activityAnimation); // 设置窗口弹出动画
		window.setBackgroundDrawableResource(R.drawable.trans); // 设置对话框背景为透明
		WindowManager.LayoutParams wl = window.getAttributes();
		// 根据x，y坐标设置窗口需要显示的位置
		wl.x = x; // x小于0左移，大于0右移
		wl.y = y; // y小于0上移，大于0下移
		// setAttributes is what applies the edited x and y to the window.
		window.setAttributes(wl);
	}
	/**
	 * 对话框的显示
	 */
	@Override
	public void show() {
		// Set on every show, so touching outside always cancels the dialog, whatever an earlier
		// setting was.
		this.setCanceledOnTouchOutside(true); // 点击对话框外部时关闭对话框
		super.show();
	}

	/**
	 * 关闭对话框
	 */
	@Override
	public void dismiss() {
		super.dismiss();
	}

}
