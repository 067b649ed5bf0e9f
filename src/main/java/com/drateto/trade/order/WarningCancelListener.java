package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * used to 更改 canSubmit狀態
 */
class WarningCancelListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment2 page;

    WarningCancelListener(FuturesOrderFragment2 orderFragment2) {
        page = orderFragment2;
    }

    /**
     * 直接恢復canSubmit
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.canSubmit = true;
    }

}
