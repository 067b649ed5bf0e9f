/*
 * Opens the static group popup on a center-bar click and switches the bar's trailing icon to
 * closeIcon until the popup is dismissed.
 */
package com.drateto.function;

import android.view.View;

class MenuClickListener10 implements View.OnClickListener {
    final FunctionInfoFragment fragment;


    MenuClickListener10(FunctionInfoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        FunctionInfoFragment.menuPopup.show();
        fragment.centerBar.setCompoundDrawables(null, null, fragment.closeIcon, null);
    }
}
