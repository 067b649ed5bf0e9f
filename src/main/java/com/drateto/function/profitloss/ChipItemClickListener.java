/*
 * Handles a tap on a list row. It records the row as selected, points the pie at the same position
 * and sends message 0 to re-render. It then refreshes the list so the highlight moves to the
 * tapped row.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ChipItemClickListener implements View.OnClickListener{
	final ChipListAdapter adapter;
	final int position;
	ChipItemClickListener(ChipListAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View view) {
		ChipItemHolder holder = (ChipItemHolder) view.getTag();
		adapter.owner.selectedIndex = position;

		adapter.owner.circleView.setSelectItem(position);
		adapter.owner.handler.sendEmptyMessage(0);

		adapter.owner.adapter.notifyDataSetChanged();
	}

}
