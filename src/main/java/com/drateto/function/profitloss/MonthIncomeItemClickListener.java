/*
 * Acts only while the month tab is selected. A tap makes the row's position the selected bar in
 * both the fragment and the month chart, queues a redraw, and rebinds the list so the highlight
 * moves to the tapped row.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class MonthIncomeItemClickListener implements View.OnClickListener {

    final MonthIncomeListAdapter adapter;
    final int position;

    MonthIncomeItemClickListener(MonthIncomeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MonthIncomeViewHolder holder = (MonthIncomeViewHolder) view.getTag();

        if (adapter.host.upTabSelected) {
            adapter.host.selectedBarIndex = position;
            adapter.host.monthChartView.setSelectBarItem(position);
            Message msg = adapter.host.handler.obtainMessage();
            // In RefreshHandler, message 2 only posts redraws of both charts.
            msg.what = 2;
            adapter.host.handler.sendMessage(msg);
            adapter.host.incomeListAdapter.notifyDataSetChanged();
        }
    }

}
