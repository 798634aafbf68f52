/*
 * Builds a title bar as a horizontal RelativeLayout with a right-aligned button and a centred
 * title, and keeps both child views so callers can change them after the bar is shown.
 * makeSelfTitleBar must run first, because it creates the views that setRightButton and setTitle
 * update. Each call to makeSelfTitleBar replaces the stored references, so the setters act only on
 * the most recently built bar.
 */
package com.jalnovia.android.wo.bp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.jalnovia.android.util.Logger;
import com.jalnovia.android.wo.bp.ui.widget.UIHelper.UICOLOR;

/**
 * @description 自定义标题栏类
 * @detail 添加标题栏逻辑
 */
public class SelfTitleBarHelper {

	/**
	 * Tag passed to Logger when setTitle runs before any bar has been built.
	 */
	private static String className = SelfTitleBarHelper.class.getSimpleName();
	/**
	 * 返回按钮
	 */
	private Button rightButton;
	/**
	 * 标题文字
	 */
	private TextView titleView;

	/**
	 * 添加右侧返回按钮
	 * 
	 * @param text
	 * @param callback
	 */
	public void setRightButton(CharSequence text, View.OnClickListener callback) {
		// rightButton stays null until makeSelfTitleBar has run, so this must only be called after
		// it; unlike setTitle, there is no guard here.
		rightButton.setText(text);
		rightButton.setOnClickListener(callback);
	}

	/**
	 * 
	 * @param context
	 *            上下文对象
	 * @return View 自定义标题栏UI
	 */
	public View makeSelfTitleBar(Context context) {
		//背景布局
		RelativeLayout titlebarRelayout = new RelativeLayout(context);
		LayoutParams titlebarRelayoutLayout = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titlebarRelayout.setGravity(Gravity.CENTER_VERTICAL);
		titlebarRelayout.setLayoutParams(titlebarRelayoutLayout);
		titlebarRelayout.setBackgroundColor(Color
				.parseColor(UICOLOR.DEEP_BLUE_GRAY.toString()));
		// This tag lets the bar be found later with findViewWithTag.
		titlebarRelayout.setTag("selfTitlebar");

		//返回按钮
		rightButton = new Button(context);
		LayoutParams titlebarButtonRightLayout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titlebarButtonRightLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightButton.setLayoutParams(titlebarButtonRightLayout);
		rightButton.setBackgroundColor(Color
				.parseColor(UICOLOR.TRANSPARENT.toString()));
		rightButton.setTag("back");
		rightButton.setTextSize(18);
		rightButton.setTextColor(Color.parseColor("#FFFFFF"));

		//标题文字
		titleView = new TextView(context);
		LayoutParams buttonLayout = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleView.setLayoutParams(buttonLayout);
		titleView.setTextSize(22);
		titleView.setTextColor(Color.parseColor("#FFFFFF"));

		// The button is added before the title, so where the centred title overlaps the
		// right-aligned button, RelativeLayout draws the title on top.
		titlebarRelayout.addView(rightButton);
		titlebarRelayout.addView(titleView);

		return titlebarRelayout;
	}

	/**
	 * 
	 * @param info
	 *            标题栏显示信息内容
	 */
	public void setTitle(String info){
		// Calling this before makeSelfTitleBar only logs a message and leaves nothing to show.
		if (null != titleView ) {
			titleView.setText(info);
		} else {
			Logger.log(className, "未初始化标题栏");
		}
	}
}
