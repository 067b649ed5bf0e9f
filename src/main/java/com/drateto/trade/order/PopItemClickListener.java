/*
 * Handles a row click in the pop window. It passes the code at that row of the current page to the
 * window's selection listener, if one is set, and then dismisses the popup.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class PopItemClickListener implements AdapterView.OnItemClickListener {

	final ViewPagerPopWindow window;

	PopItemClickListener( ViewPagerPopWindow window ) {

		super();
		this.window = window;
	}

	@Override
	public void onItemClick ( AdapterView<?> adapterView, View view, int index, long id ) {

		if ( window.clickListener != null ) {

			// This relies on currentPageIndex tracking the page shown, so the code matches the
			// tapped row.
			window.clickListener.onValueSelected( window.itemCodesPerPage.get( window.currentPageIndex ).get( index ) );
		}
		if ( window.popupWindow != null ) {

			window.popupWindow.dismiss();
		}
	}
}
