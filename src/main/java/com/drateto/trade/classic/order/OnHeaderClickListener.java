/*
 * Callback for a click on the bid or ask header of the ladder view.
 */
package com.drateto.trade.classic.order;

import android.view.View;

public interface OnHeaderClickListener {
	public void onHeaderClick(View v);
}
