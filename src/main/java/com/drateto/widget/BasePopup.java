/*
 * Base class for popups built on one PopupWindow. A subclass sets a content view, then calls
 * showWithSize or showWrapContent. Those run the onPreShow hook, then set the background, size,
 * focus and outside-touch behaviour. A touch interceptor installed in the constructor closes the
 * window when a touch lands outside it. The call that actually puts the window on screen is left
 * to the caller.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {
	protected Context context;
	protected WindowManager windowManager;
	protected PopupWindow popupWindow;
	protected View contentView;
	protected Drawable background = null;

	public BasePopup(Context ctx) {
		this.context = ctx;
		popupWindow = new PopupWindow(context);
		// Outside touches reach this interceptor because showWithSize turns on outside-touchable;
		// the listener dismisses the window on ACTION_OUTSIDE.
		popupWindow.setTouchInterceptor(new PopupTouchListener(this));
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * 子類可以覆寫這個方法如果他們想要做一些在 showed popup 前的事
	 */
	protected void onPreShow() {
	}

	/**
	 * 子類可以覆寫這個方法來監測 dismiss events，譬如: 設定 listener
	 * 
	 */
	protected void onDismiss() {
	}

	protected void showWrapContent() {
		showWithSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	protected void showWithSize(int width, int height) {
		// setContentView must have been called first; with no view this throws before any window
		// settings change.
		if (contentView == null) {
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}
		onPreShow();

		// A background is always set; an empty BitmapDrawable stands in when none was given.
		if (background == null) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(background);
		}

		// 設定定寬高
		popupWindow.setWidth(width);
		popupWindow.setHeight(height);
		popupWindow.setTouchable(true);

		// 設定 popupwindow 可以被關閉，同時不影響其他地方得操作
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setContentView(contentView);

	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
		popupWindow.setContentView(contentView);
	}
}
