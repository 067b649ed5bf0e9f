/*
 * Dispatches the fragment's messages by what code to its UI steps. Codes 5 and 7 read a String
 * from msg.obj, code 3 reads an AccountsObject, and unlisted codes are ignored.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

import com.drateto.securities.object.AccountsObject;
import com.drateto.variable.object.FragmentPageView;

class OrderHandler2 extends Handler {
	final OrderFragment2 owner;
	OrderHandler2(OrderFragment2 owner) { this.owner=owner; }

	@Override
	public void handleMessage(Message msg) {
		// Code 2 rebuilds the order form. It disables buy and first sell, redraws the price,
		// applies a pending record once, reinitialises the fields, resets the flags and then
		// queues code 13.
		if (msg.what == 2) {
			owner.setBuyEnabled(false);
			owner.isFirstSellEnabled = false;
			owner.updateStockPriceView();
			if ( owner.pendingReset ) {
				// pendingReset is cleared before applyOrderRecord, so one pending reset applies
				// the record only once.
				owner.pendingReset = false;
				owner.applyOrderRecord();
			}
			owner.initOrderFields();
			owner.onVolumeOrTypeChanged();
			owner.resetFlags();
			owner.priceDetailView.setItemInfo(owner.stkItem,null);
			owner.uiHandler.sendEmptyMessage(13);
		} else if (msg.what == 0) {
			owner.showBestFive();
			owner.priceDetailView.setItemInfo(owner.stkItem,null);
		} else if (msg.what == 1) {
			owner.refreshMarginInfo();
		} else if (msg.what == 4) {
			owner.showMarginDialog();
		} else if (msg.what == 3) {
			owner.applyAccountObject((AccountsObject) msg.obj);
		} else if (msg.what == 5) {
			owner.showJumpOrderDialog((String) msg.obj);
		} else if (msg.what == 6) {
			// After the form reset, isPendingLoad is cleared.
			owner.resetOrderForm();
			owner.resetFlags();
			owner.isPendingLoad = false;
		} else if (msg.what == 7) {
			((FragmentPageView) owner.activity).showPopupWithTag(new StockPickCallback(this),
			(String)msg.obj,1);
		} else if (msg.what == 10) {
			owner.showStockWarning();
		} else if (msg.what == 12) {
			owner.queryCreditInfo("0");
		} else if (msg.what == 13) {
			owner.showStockStatusDialog();
		} else if (msg.what == 8) {
			owner.showStockInfo(true);
		} else if (msg.what == 14) {
			owner.showTitleMessageDialog();
		}
	}
}
