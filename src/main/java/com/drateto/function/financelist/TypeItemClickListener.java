/*
 * Opens the type-list popup for the adapter's selected category, passing that category's codes and
 * names, the tapped position and optionSelected, and stores the popup in the shared static field.
 * Taps are ignored while that popup is showing.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

class TypeItemClickListener implements View.OnClickListener {
    final TypeItemAdapter adapter;
    final int position;

    TypeItemClickListener(TypeItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (TypeItemAdapter.popupWindow == null || !TypeItemAdapter.popupWindow.isShowing()) {
            TypeItemAdapter.popupWindow = PopupWindowHelper.showTypeListPopup(this.adapter.activity, this.adapter.typeList, this.adapter.arguments, this.adapter.itemCodes[this.adapter.selectedIndex], this.adapter.itemNames[this.adapter.selectedIndex], this.position, this.adapter.optionSelected);
        }
    }
}
