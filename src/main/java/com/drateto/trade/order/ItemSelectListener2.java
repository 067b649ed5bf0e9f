/*
 * Row-click listener that stores the picked row in the fragment's accountIndex, then passes the
 * click on to the fragment's own item listener.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener2 implements AdapterView.OnItemClickListener {
    final TradeOrderFragment parent;

    ItemSelectListener2( TradeOrderFragment parent ) {
        super();
        this.parent = parent;
    }

    public void onItemClick( AdapterView< ? > listView, View v,
                             int index, long id ) {
        // Set before delegating so the delegate already sees the new index.
        parent.accountIndex = index;
        parent.itemClickListener.onItemClick( listView, v, index, id );
    }

}
