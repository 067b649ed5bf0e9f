/*
 * Handles a choice in the action menu for one branch row. The chosen index picks a code from
 * functionCodes: "Phone" dials and "Map" opens the map for the row position captured when the row
 * was tapped.
 */
package com.drateto.trade.secarea;

import android.view.View;
import android.widget.AdapterView;

class FunctionDialogItemClickListener implements AdapterView.OnItemClickListener {

    final FunctionItemClickListener parent;
    final String[] functionCodes;
    final int position;

    FunctionDialogItemClickListener(FunctionItemClickListener p, String[] functionCodes, int position) {
        parent = p;
        this.functionCodes = functionCodes;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        this.parent.dialog.dismiss();
        // Any other code only closes the menu.
        if (functionCodes[which].equals("Phone")) {
            this.parent.activity.callBranch(position);
        } else if (functionCodes[which].equals("Map")) {
            this.parent.activity.openBranch(position);
        }
    }
}
