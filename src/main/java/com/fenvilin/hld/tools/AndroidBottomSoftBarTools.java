/*
 * assistActivity builds an instance whose constructor registers a global-layout listener on the
 * given view, and that listener keeps the instance reachable. On each layout pass the display
 * height is compared with the last one seen. When it has changed, the view's bottom padding is set
 * to the real screen height minus that display height, and a new layout is requested.
 */
package com.fenvilin.hld.tools;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.reflect.Method;

/*** 
 * 功能：对全屏模式下 EditText被下方的虚拟键盘挡住的问题进行优化的类
 * 使用方法：需要在你使用这个功能的activity中的onCrate（）方法中进行以下代码的添加
 * 1、这里直接使用Y了最外层的布局 AndroidBottomSoftBarTools.assistActivity(findViewById
 * (android.R.id.content),this);
 * 2、在AndroidManifest.xml这中添加android:windowSoftInputMode="adjustPan|stateHidden"
 * 注意：adjustPan属性的设置
 */
public class AndroidBottomSoftBarTools {
	private View mViewObserved;// 需要监听的View
	/**
	 * Starts at 0, so the first layout pass always sets the padding.
	 */
	private int usableHeightPrevious;
	private ViewGroup.LayoutParams frameLayoutParams;// mViewObserved的布局参数

	private AndroidBottomSoftBarTools(View viewObserved, Activity activity) {
		mViewObserved = viewObserved;
		mViewObserved.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						resetLayoutByUsableHeight(activity);
					}
				});
		// 初始化mViewObserved的布局参数
		frameLayoutParams = mViewObserved.getLayoutParams();
	}

	/***
	 * 注意：我们需要在使用Activity的onCrate方法中调用此方法
	 * 
	 * @param viewObserved为需要监听的View，建议使用最外层布局
	 * @param activity为你当前的Activity
	 */
	public static void assistActivity(View viewObserved, Activity activity) {
		new AndroidBottomSoftBarTools(viewObserved, activity);
	}

	// 重置视图的布局参数
	private void resetLayoutByUsableHeight(Activity activity) {
		WindowManager windowManager = (WindowManager) activity.getSystemService("window");
		windowManager.getDefaultDisplay().getWidth();
		int usableHeightNow = windowManager.getDefaultDisplay().getHeight();// 获取屏幕可用高度
		if (usableHeightNow != usableHeightPrevious) {
			// Also sets left, top and right padding to zero, replacing any padding the view had.
			mViewObserved.setPadding(0, 0, 0, getHasVirtualKey(activity));
			mViewObserved.requestLayout();// 意见父布局进行重新布局
			usableHeightPrevious = usableHeightNow;
		}
	}

	// 获取底部虚拟按键的高度（真实高度与可用高度之差）
	public static int getHasVirtualKey(Activity activity) {
		WindowManager windowManager = activity.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		int dpi = 0;
		// If the reflective lookup or call throws, dpi stays 0 and the returned difference is
		// negative.
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display, dm);
			dpi = dm.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Example: a real height of 2340 and a reported height of 2214 give 126 pixels of bottom
		// padding.
		return dpi - activity.getWindowManager().getDefaultDisplay().getHeight();
	}
}
