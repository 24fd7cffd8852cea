/*
 * Builds a full-width, content-high, focusable popup from the map_select layout with a
 * half-transparent black background. Its three text items gaode, baidu and tengxun all report to
 * the one click listener passed in, which must tell them apart by the clicked view. Lifting a
 * finger above the top edge of pop_layout dismisses the popup.
 */
package com.fenvilin.hld.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvilin.hld.R;

public class SelectPopupWindow extends PopupWindow {

	private View mMenuView;
	private TextView baidu, tengxun, gaode;

	@SuppressLint("InflateParams")
	public SelectPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.map_select, null);
		gaode = (TextView) mMenuView.findViewById(R.id.gaode);
		baidu = (TextView) mMenuView.findViewById(R.id.baidu);
		tengxun = (TextView) mMenuView.findViewById(R.id.tengxun);
		// 设置按钮监听
		gaode.setOnClickListener(itemsOnClick);
		baidu.setOnClickListener(itemsOnClick);
		tengxun.setOnClickListener(itemsOnClick);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x80000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {

				// Both getTop and the event y are measured inside mMenuView, since the listener
				// sits on mMenuView; with a top of 600, a lift at y 300 dismisses and a lift at y
				// 700 does not.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true keeps the gesture coming to this root, so its ACTION_UP arrives.
				return true;
			}
		});

	}

}
