/*
 * Copies the header content's height into the list's mRefreshHeight after a global layout, then
 * unregisters itself so this happens only once.
 */
package com.drateto.widget;

import android.view.ViewTreeObserver;

class XListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final XListView list;

	
    XListViewLayoutListener(XListView list) {
        this.list = list;
    }
    
	public void onGlobalLayout() {
		list.mRefreshHeight = list.mHeaderContent.getHeight();
		list.getViewTreeObserver()
			.removeGlobalOnLayoutListener(this);
	}
}
