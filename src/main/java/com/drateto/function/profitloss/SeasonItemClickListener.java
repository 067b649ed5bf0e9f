/*
 * Handles a tap on a YearListAdapter row by storing the row index plus 3 as the owner's
 * titleIndex. It queues a what 0 message only when that value changes and always closes
 * monthPopup.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

class SeasonItemClickListener implements View.OnClickListener {
    final YearListAdapter host;
    final int index;

    SeasonItemClickListener(YearListAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (host.host.titleIndex != index + 3) {
            // Offset by 3: row 0 stores 3, row 2 stores 5.
            host.host.titleIndex = index + 3;
            Message message = host.host.handler.obtainMessage();
            message.what = 0;
            message.obj = 0;
            host.host.handler.sendMessage(message);
        }
        host.host.monthPopup.dismiss();
    }
}
