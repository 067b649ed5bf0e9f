/*
 * Reuses BestFivePopup with the ten-row layout and view id, chosen through the hooks its
 * superclass constructor calls. Its touch handling dismisses on outside touches and only restores
 * the mask on a down touch, without checking any stage mode. Its updateItem always passes stage
 * mode 0.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.trade.LayoutIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;

public class BestTenPopup extends BestFivePopup {

	public BestTenPopup(Context context) {
		super(context);
	}
	
	@Override
	protected BestFiveCallback findBestFiveView(View contentView) {
		if (bestView == null) {
			bestView = (BestFiveCallback)
				contentView.findViewById(TradeViewIds.BestTen);
		}
		return bestView;
	}
	
	@Override
	protected View createContentView(Context context) {
		return LayoutInflater.from(context).inflate(LayoutIds.popmenuten, null);
	}
	
	@Override
	public boolean handleTouch(View v, MotionEvent ev) {
		boolean consumed = false;
		if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
			dismiss();
			consumed = true;
		}
		else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			restoreMask();
		}
		return consumed;
	}
	
	public void updateItem(final STKItem stockItem) {
		bestView.setItem(stockItem, width, 0);
		popupWindow.update();
	}
	
}
