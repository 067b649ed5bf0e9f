/*
 * Callback that PopItemClickListener calls with the code of the row picked in the pop window.
 */
package com.drateto.trade.order;

public interface ValueSelectListener {

	void onValueSelected( String selectedValue );
}
