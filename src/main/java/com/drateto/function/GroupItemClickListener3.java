/*
 * Handles a tap in the group menu dialog. The tapped position indexes the parallel groupCodes and
 * groupNames lists, that pair is sent as a group order, and then the dialog is closed.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener3 implements AdapterView.OnItemClickListener {

    private final StockDetailFrame2 outer;

    GroupItemClickListener3(StockDetailFrame2 outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        outer.sendGroupOrder(outer.groupCodes.get(position), outer.groupNames.get(position));
        outer.groupMenuDialog.dismiss();
    }

}
