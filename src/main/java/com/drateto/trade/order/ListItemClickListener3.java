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
        parent.page.orderInfo.displayText = parent.page.monthList.get(position).date;
        parent.page.orderInfo.value = parent.page.monthList.get(position).code;
        parent.page.selectedIndex = position;
        parent.page.updateMonthView();
        parent.page.handler.sendEmptyMessage(1);
        parent.page.alertDialog.dismiss();
    }
}
