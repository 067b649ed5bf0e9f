/*
 * Puts openIcon back on the center bar when the group popup closes, undoing the icon
 * MenuClickListener10 set.
 */
package com.drateto.function;

import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {
    final FunctionInfoFragment fragment;


    MenuDismissListener(FunctionInfoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDismiss() {
        fragment.centerBar.setCompoundDrawables(null, null, fragment.openIcon, null);
    }
}
