package com.drateto.widget;

import android.view.View;

class XListViewFooterClickListener implements View.OnClickListener {

	private final XListView list;
	
    XListViewFooterClickListener(XListView list) {
        this.list = list;
    }
    
	/**
	 * Enters the loading state before calling onReset. Without a listener, the footer still
	 * shows loading.
	 */
	public void onClick(View v) {
		list.mPullLoading = true;
		list.mFooterView.setState(XListViewFooter.STATE_LOADING);
		if (list.mPullLoadListener != null) {
            list.mPullLoadListener.onReset();
        }
	}

}
