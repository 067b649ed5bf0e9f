/*
 * Callback through which the month list reports the chosen row index, its item and the selection
 * flag.
 */
package com.drateto.trade.order;

public interface OnDateSelectedListener
{
	void onDateSelected(int position, FutureDateItem2 date, String selectedFlag);
}
