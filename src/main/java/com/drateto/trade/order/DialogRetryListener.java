/*
 * Dialog button handler that calls selectMonth with the stored selectedMonthIndex, so the last
 * chosen contract month is selected again.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * used to 重選月份
 */
class DialogRetryListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment2 page;

    DialogRetryListener(FuturesOrderFragment2 orderFragment2) {
        page = orderFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.selectMonth(page.selectedMonthIndex);
    }

}
