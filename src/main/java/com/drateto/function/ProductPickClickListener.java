/*
 * Opens the stock picker popup, first flagging FromInvestAdd in the fragment's shared config
 * bundle, and registers a ProductPickCallback as the listener of AlertSettingSearchView.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.financelist.AlertSettingSearchView;
import com.drateto.function.util.PopupWindowHelper;

class ProductPickClickListener implements View.OnClickListener {
    final InvestAddProductFragment fragment;

    ProductPickClickListener(InvestAddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.config.putBoolean("FromInvestAdd", true);
        // The popup is kept on the fragment so whichever pick callback fires can dismiss it.
        fragment.pickerPopup = PopupWindowHelper.showPopup(fragment.activity, fragment.host,
                fragment.config, fragment.productSelectCallback);
        AlertSettingSearchView.setListener(new ProductPickCallback(this));
    }
}
