/*
 * Shows a BestFiveCallback view in a PopupWindow under an anchor and dims an optional mask image
 * when shown. The constructor builds the content, finds the view and wraps it in a window through
 * overridable methods, so subclasses can swap the layout and view id. updateItem stores the stage
 * mode that handleTouch later checks through a PopupTouchListener. Dismissing restores the mask.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.drateto.trade.DimenIds;
import com.drateto.trade.LayoutIds;
import com.drateto.trade.StyleIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;

public class BestFivePopup {

	private Context context;
	View contentView;
	public BestFiveCallback bestView = null;
	protected ImageView maskView = null;
	protected PopupWindow popupWindow;
	int width = 0;
	protected int selectedPosition = 0;
	
	public BestFivePopup(Context context) {
		this.context = context;
		this.contentView = createContentView(context);
		this.bestView = findBestFiveView(contentView);
		this.popupWindow = createPopupWindow(contentView);
		initWidth();
	}
	
	protected View createContentView(Context context) {
		return LayoutInflater.from(context).inflate(LayoutIds.popmenufive, null);
	}
	
	/**
	 * Returns the cached view once found. The cast needs the layout's view to implement
	 * BestFiveCallback.
	 */
	protected BestFiveCallback findBestFiveView(View contentView) {
		if (bestView == null) {
			bestView = (BestFiveCallback)
				contentView.findViewById(TradeViewIds.BestFive);
		}
		return bestView;
	}
	
	protected PopupWindow createPopupWindow(View contentView) {
		PopupWindow popupWindow = new PopupWindow(
			contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	
			popupWindow.setAnimationStyle(StyleIds.PopupAnimation_Right);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			
		return popupWindow;
	}
	
	void initWidth() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Screen width in pixels, passed on to setItem and used for the popup offsets.
		width = dm.widthPixels;
		// get widget width from screen width
		int widgetWidth = width;
	}
	
	public void showAt(View anchor) {
		dimMask();
		// The x offset shifts left by three quarters of the space the popup leaves. With width
		// 1080 and a popup width of 280, that is -600.
		int offx = -(width - popupWindow.getWidth()) * 3 / 4;
		int yoff = context.getResources().getDimensionPixelSize(DimenIds.popmenu_yoff)
			- width / 3;
		popupWindow.showAsDropDown(anchor, offx, yoff);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchInterceptor(new PopupTouchListener(this));
		popupWindow.update();
	}

	/**
	 * An outside touch dismisses the popup and is consumed. A down touch dismisses unless
	 * selectedPosition equals one of the BestFive mode values; otherwise the mask is restored and
	 * the touch is left unconsumed. bestView must be a BestFive here.
	 */
	boolean handleTouch(View v, MotionEvent ev) {
		boolean consumed = false;
		if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
			dismiss();
			consumed = true;
		}
		else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			BestFive bestFive = (BestFive) bestView;
			// any other stage closes the popup
			if (selectedPosition != bestFive.modeStock
				&& selectedPosition != bestFive.modeFutures
				&& selectedPosition != bestFive.modeOption
				&& selectedPosition != bestFive.modeWarrant) {
				dismiss();
				return true;
			}
			restoreMask();
		}
		return consumed;
	}
	
	public void updateItem(final STKItem stockItem, final int stageMode) {
		selectedPosition = stageMode;
		bestView.setItem(stockItem, width, stageMode);
		popupWindow.update();
	}

	public void setMaskView(ImageView maskView) {
		this.maskView = maskView;
	}
	
	public void dimMask() {
		// Alpha 50 out of 255 dims the mask; restoreMask sets it back to fully opaque.
		if (maskView != null)
			maskView.setAlpha(50);
	}
	
	public void restoreMask() {
		if (maskView != null)
			maskView.setAlpha(255);
	}

	public void dismiss() {
		restoreMask();
		popupWindow.dismiss();
	}
	
}
