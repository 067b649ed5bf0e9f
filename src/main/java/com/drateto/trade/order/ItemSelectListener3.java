/*
 * Handles a tap in the price-type menu built by SelectItemClickListener2: it applies the chosen
 * index to the fragment, relabels the price button and closes the menu.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener3 implements AdapterView.OnItemClickListener {
    final SelectItemClickListener2 parent;
    final String[] items;

    ItemSelectListener3(final SelectItemClickListener2 _parent, String[] _items) {
        parent = _parent;
        items = _items;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView,
                            final View view, final int itemIndex, final long id) {
        // The same index goes to both setPriceMode and setTimeInForceMode. The label comes from
        // the array the dialog was built from, so index and text match.
        parent.owner.setPriceMode(itemIndex);
        parent.owner.setTimeInForceMode(itemIndex);
        if (parent.owner.btnSetPrice != null) {
            parent.owner.btnSetPrice.setText(items[itemIndex]);
        }
        parent.owner.alertDialog.dismiss();
    }
}
