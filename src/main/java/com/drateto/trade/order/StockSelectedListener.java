/*
 * Column click listener that copies a tapped price value into the order form. Both sides act only
 * when a stock item is loaded, the price-type text check passes, and the value is neither empty
 * nor "--". buildTickInfo turns the value into a LabelValue. Its key fills the price input and its
 * label the member field, with "0" used when the label is empty.
 */
package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.variable.object.LabelValue;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

class StockSelectedListener implements OnColumnClickListener {
	
	final FutureOrderFragment2 owner;
	
	StockSelectedListener(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	@Override
	public void onLeftClick(STKItem item, int type, String value) {		
		if(owner.stkItem != null && (owner.priceTypeButton.getText().equals("") || owner.priceTypeButton.getText().equals("")) && !TextUtils.isEmpty(value) && !value.equals("--")){
			owner.setPriceButtonsEnabled(true);
			// 将价格带入栏位
			LabelValue lv = owner.buildTickInfo(owner.stkItem, value);
			
			// An empty key leaves the current price text as it was.
			if (!lv.key.equals("")) {
				owner.priceInput.setText(lv.key);
			}
			if (!lv.label.equals("")) {
				owner.priceMemberEdit.setText(lv.label);
			} else {
				owner.priceMemberEdit.setText("0");
			}
		}
	}

	/**
	 * Same as onLeftClick, except that the price buttons are enabled after buildTickInfo rather
	 * than before it.
	 */
	@Override
	public void onRightClick(STKItem item, int type, String value) {
		if(owner.stkItem != null && (owner.priceTypeButton.getText().equals("") || owner.priceTypeButton.getText().equals("")) && !TextUtils.isEmpty(value) && !value.equals("--")){
			// 将价格带入栏位
			LabelValue lv = owner.buildTickInfo(owner.stkItem, value);
			
			owner.setPriceButtonsEnabled(true);
			if (!lv.key.equals("")) {
				owner.priceInput.setText(lv.key);
			}
			if (!lv.label.equals("")) {
				owner.priceMemberEdit.setText(lv.label);
			} else {
				owner.priceMemberEdit.setText("0");
			}
		}
	}
	
}
