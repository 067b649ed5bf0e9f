/*
 * Callback that receives a tapped price row, its position, and which side (bid or ask) was tapped.
 */
package com.drateto.trade.classic.order;

import android.view.View;

public interface OrderItemListener {
	public void onItemClick(View v, int position, OrderPrice item, BidAskAdapter.Type type);
}
