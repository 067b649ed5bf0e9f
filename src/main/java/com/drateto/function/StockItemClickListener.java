/*
 * Handles a tap in the popup stock list. For a new position it updates the title, dismisses the
 * popup if it is showing, stops polling, switches stkItem8 to the tapped item and posts message 2
 * for the UI handler to reload. Unlike the index listener it writes nothing to the back-stack
 * bundle; message 2 stores the position there itself.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;


class StockItemClickListener implements AdapterView.OnItemClickListener {
    final RtDiagramFragment host;

    StockItemClickListener(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (host.itemPosition != position) {
            host.itemPosition = position;
            host.updateTitle();
            if (host.popupWindow != null && host.popupWindow.isShowing()) {
                host.popupWindow.dismiss();
            }
            host.requestPending = false;
            host.pendingFlag = false;
            host.stkItem8 = host.stockItems.get(host.itemPosition);
            host.uiHandler.sendEmptyMessage(2);
            host.popupAdapter.notifyDataSetChanged();
        }
    }
}
