/*
 * Handles a tap on a popup menu entry at index, then dismisses the shared static popup whether or
 * not the selection changed.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class TypeItemClickListener implements View.OnClickListener {

    final PopupMenuAdapter owner;
    final int index;

    TypeItemClickListener(PopupMenuAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // On a new selection it stores the index and the first code of that row as the function
        // id, relabels the center bar, resets the item selection to 0, rebuilds the item list and
        // posts message 0 with obj 0 to handler7.
        if (owner.fragment.selectedMenu != index) {
            owner.fragment.selectedMenu = index;
            owner.fragment.selectedFunctionId = owner.fragment.menuCodes[index][0];
            owner.fragment.centerBar.setText(owner.fragment.menuLabels[index]);
            owner.fragment.selectedItem = 0;
            owner.fragment.selectCurrentMenu();
            owner.fragment.menuAdapter.updateData(owner.fragment.itemNames, owner.fragment.itemCodes);
            Message message = owner.fragment.handler7.obtainMessage();
            message.what = 0;
            message.obj = 0;
            owner.fragment.handler7.sendMessage(message);
        }
        FunctionInfoFragment.menuPopup.dismiss();
    }
}
