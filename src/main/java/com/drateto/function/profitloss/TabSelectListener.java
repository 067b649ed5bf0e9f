/*
 * On a tap, stores this listener's index as the selected bar in the adapter's owner, selects that
 * bar in its chart, and posts message 0 to its handler for a redraw.
 */
package com.drateto.function.profitloss;

import android.view.View;

class TabSelectListener implements View.OnClickListener {
    final DividendYearAdapter owner;
    final int index;

    TabSelectListener(DividendYearAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ItemHolder holder = (ItemHolder)view.getTag();
        this.owner.owner.selectedIndex = this.index;
        this.owner.owner.chartView.setSelectBarItem(this.owner.owner.selectedIndex);
        this.owner.owner.handler.sendEmptyMessage(0);
    }
}
