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

		if ( window.listener != null ) {

			window.listener.onValueSelected( window.filteredCodes.get( window.currentPage ).get( index ) );
		}
		if ( window.popupWindow != null ) {

			window.popupWindow.dismiss();
		}
	}
}
