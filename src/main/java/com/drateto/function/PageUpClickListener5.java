/*
 * Moves all three columns back one page on a click, down to page 1. Each column's selection is
 * reset to its first row, and message 1 redraws the columns and the counters.
 */
package com.drateto.function;

import android.view.View;

class PageUpClickListener5 implements View.OnClickListener
{
    final FinanceListEditFragment fragment;

    PageUpClickListener5(FinanceListEditFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Page 1 is the floor, so a click there changes nothing and sends no message.
        if( fragment.currentPage >  1) {
            fragment.currentPage -=1;

            fragment.leftAdapter.setSelectedIndex(0);
            fragment.leftAdapter.setCurrentPage(fragment.currentPage);

            fragment.centerAdapter.setSelectedIndex(0);
            fragment.centerAdapter.setCurrentPage(fragment.currentPage);

            fragment.rightAdapter.setSelectedIndex(0);
            fragment.rightAdapter.setCurrentPage(fragment.currentPage);

            fragment.uiHandler.sendEmptyMessage(1);
        }
    }
}
