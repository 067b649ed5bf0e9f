/*
 * Hides the keyboard, sets tabIndex to 1, pops the top entry of the fragment's own back stack,
 * then sends an InvestCalculatingV3 manager event with an empty bundle.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.AppHelper;

class OpenInvestCalculatorListener implements View.OnClickListener {

    final ExcludeCalculatorFragment fragment;

    OpenInvestCalculatorListener(ExcludeCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        AppHelper.hideSoftKeyboard(this.fragment.activity, this.fragment.rootView);
        this.fragment.tabIndex = 1;
        this.fragment.getFragmentManager().popBackStack();
        Bundle bundle = new Bundle();
        this.fragment.sendManagerEvent("InvestCalculatingV3", bundle);
    }
}
