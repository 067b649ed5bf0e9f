/*
 * Marks one financial list row as selected when it is tapped. The fragment's trend chart
 * highlights the same index, selectIndex records it, and the list adapter is told to rebind.
 */
package com.drateto.function.profitloss;

import android.view.View;

/**
 * 財務資訊列表內的每個項目的Onclick
 */
class ListRowClickListener implements View.OnClickListener {
	final BalanceSheetAdapter rowHolder;
    final int position;

	/**
	 * 建構子 - 初始化存入RowHolder與Position
	 * 
	 * @param rowHolder
	 *            (引用到的Adapter)
	 * @param position
	 *            (動作發生的Row位置)
	 */
	ListRowClickListener(BalanceSheetAdapter rowHolder, int position) {
        this.rowHolder = rowHolder;
        this.position = position;
    }

	/**
	 * 用戶點擊畫面反應
	 */
	@Override
	public void onClick(View v) {

		ItemViewHolder holder = (ItemViewHolder) v.getTag();

		rowHolder.owner.trendChart.setSelectLineIndex(this.position);
		rowHolder.owner.trendChart.invalidate();
        rowHolder.owner.selectIndex = this.position;
		// The tapped view is tinted directly, and then the adapter is asked to rebind all rows.
		v.setBackgroundColor(0xFF283337);
		rowHolder.owner.listAdapter.notifyDataSetChanged();
	}

} // End class ListRowClickListener
