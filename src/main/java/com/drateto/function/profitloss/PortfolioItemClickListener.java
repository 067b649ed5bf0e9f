/*
 * Acts only while the month tab is selected. A row tap selects that position in the fragment and
 * the month chart, sends message 2, and rebinds titleAdapter so the highlight follows.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class PortfolioItemClickListener implements View.OnClickListener {

    final PortfolioItemAdapter adapter;
    final int position;

    PortfolioItemClickListener(PortfolioItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PortfolioItemHolder holder = (PortfolioItemHolder) view.getTag();

        if (adapter.host.upTabSelected) {
            adapter.host.selectedBarIndex = position;
            adapter.host.monthChartView.setSelectBarItem(position);
            Message msg = adapter.host.handler.obtainMessage();
            msg.what = 2;
            // The item list rides along as obj, but RefreshHandler's case 2 only posts redraws and
            // does not read it.
            msg.obj = adapter.items;
            adapter.host.handler.sendMessage(msg);
            adapter.host.titleAdapter.notifyDataSetChanged();
        }
    }

}
