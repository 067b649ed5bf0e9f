/*
 * Handler that maps message codes 2 to 9 onto OptionOrderFragment methods, running them on the
 * looper of the thread that built it. Code 3 reads message.obj, and codes 4, 6 and 9 first check a
 * fragment value. Every other code is ignored.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class OrderPanelEventHandler extends Handler {
    /**
     * Dispatches the order page's UI messages.
     */
    final OptionOrderFragment owner;

    OrderPanelEventHandler(OptionOrderFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 2:
                this.owner.applyPresettings();
                return;
            case 3:
                // Code 3 needs a non-null obj, whose toString becomes the key for
                // requestProductData.
                String scheduleCode = message.obj.toString();
                this.owner.requestProductData(scheduleCode);
                return;
            case 4:
                // selectedCode here, and optionId in code 9, must be non-null for the check that
                // guards each query.
                if (!this.owner.selectedCode.equals("")) {
                    this.owner.queryItemPrice(this.owner.selectedCode);
                    return;
                }
                return;
            case 5:
                this.owner.setReset();
                return;
            case 6:
                // Code 6 is skipped until stkItem is loaded, since its code is the quote key.
                if (this.owner.stkItem != null) {
                    this.owner.requestQuote(this.owner.stkItem.code);
                    return;
                }
                return;
            case 7:
                this.owner.buildOrderParams();
                return;
            case 8:
                // orderSetup must be non-null here; afterConfirm(true) depends on isAllowReplace,
                // while resetFlags runs in either case.
                if (((AbstractOrderFragment) this.owner).orderSetup.isAllowReplace()) {
                    this.owner.afterConfirm(true);
                }
                this.owner.resetFlags();
                return;
            case 9:
                if (!this.owner.optionId.equals("")) {
                    this.owner.queryItemPrice(this.owner.optionId);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
