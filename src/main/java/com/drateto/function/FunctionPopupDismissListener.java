package com.drateto.function;

import android.widget.PopupWindow;

class FunctionPopupDismissListener implements PopupWindow.OnDismissListener {

	 final BaseStockDetailFragment fragment;

	    FunctionPopupDismissListener(BaseStockDetailFragment fragment) {
	        this.fragment = fragment;
	    }
    
    @Override
    public void onDismiss() {
    	// Toggles the sliding view back whenever the popup closes, however it was dismissed.
    	this.fragment.slidingView.toggleSelected();
    }
}
