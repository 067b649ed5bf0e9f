/*
 * Opens the setup popup through PopupWindowHelper and keeps the returned window in the fragment.
 * It then registers a SmartDetailSelectListener built on this listener with AlertSettingSearchView
 * through its static setter.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.financelist.AlertSettingSearchView;
import com.drateto.function.util.PopupWindowHelper;

class FunctionSetupClickListener implements View.OnClickListener {
    final BaseStockDetailFragment fragment;

    FunctionSetupClickListener(BaseStockDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.popupWindow = PopupWindowHelper.showPopup(this.fragment.activity, this.fragment.host, this.fragment.config, this.fragment.observer);
        AlertSettingSearchView.setListener(new SmartDetailSelectListener(this));
    }
}
