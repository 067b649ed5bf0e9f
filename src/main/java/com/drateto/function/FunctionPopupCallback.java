package com.drateto.function;

import com.drateto.widget.PopupCallback;

/**
 * Maps popup gestures onto item paging: next moves to the next item and previous to the previous
 * one.
 */
class FunctionPopupCallback implements PopupCallback {

	final BaseStockDetailFragment fragment;

    FunctionPopupCallback(BaseStockDetailFragment fragment) {
        this.fragment = fragment;
    }
	
    @Override
    public void onNext() {
        this.fragment.showNextItem();
    }

    @Override
    public void onPrevious() {
        this.fragment.showPrevItem();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if(visible) {
        	// Showing goes through message 0 on the fragment handler. An error while dismissing is
        	// logged.
        	this.fragment.handler.sendEmptyMessage(0);
        } else {
            try {
            	this.fragment.listPopup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
