/*
 * Button handler for the spread month list; it calls resetButtons on the same DateItemAdapter that
 * backs the list and changes nothing else.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class ListCancelListener implements DialogInterface.OnClickListener {

    final FutureDateClickListener parent;
    final DateItemAdapter list;

    ListCancelListener(FutureDateClickListener parent, final DateItemAdapter list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        list.resetButtons();
    }

}
