/*
 * Single-mode month menu click: copies date and code of monthList at the clicked position into
 * orderInfo, stores the position as selectedMonthIndex, refreshes the order UI, posts message 1 to
 * the handler and dismisses the menu.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener3 implements AdapterView.OnItemClickListener {

    final FutureDateClickListener parent;

    ListItemClickListener3(FutureDateClickListener futureDateClick) {
        parent = futureDateClick;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        parent.page.orderInfo.date = parent.page.monthList.get(position).date;
        parent.page.orderInfo.code = parent.page.monthList.get(position).code;
        parent.page.selectedMonthIndex = position;
        parent.page.updateOrderInfoUi();
        parent.page.handler.sendEmptyMessage(1);
        parent.page.alertDialog.dismiss();
    }
}
