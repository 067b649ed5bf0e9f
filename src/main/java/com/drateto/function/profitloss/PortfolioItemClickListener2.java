/*
 * Handles a tap on a portfolio row. Only on the upper tab, it selects that position on the month
 * wheel and sends a what 0 message to refresh the list.
 */
package com.drateto.function.profitloss;

import android.view.View;

/**
 * Description:<br> 點選檔行事件.
 *
 */
class PortfolioItemClickListener2 implements View.OnClickListener {

    PortfolioItemClickListener2(PortfolioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final PortfolioAdapter adapter;
    final int position;

    @Override
    public void onClick(View v) {
        PortfolioViewHolder holder = (PortfolioViewHolder) v.getTag();
        if (adapter.owner.upTab) {
            adapter.owner.monthWheel.setSelectItem(position);
            adapter.owner.uiHandler.sendEmptyMessage(0);
        }
    }
}
