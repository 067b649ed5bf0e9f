/*
 * Closes the pop window's popup on click; the null check lets a click arrive before the popup
 * exists without throwing.
 */
package com.drateto.trade.order;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {

	final ViewPagerPopWindow window;

	DismissClickListener3( ViewPagerPopWindow window ) {

		super();
		this.window = window;
	}

	@Override
	public void onClick ( View view ) {

		if ( window.popupWindow != null ) {

			window.popupWindow.dismiss();
		}
	}
}
