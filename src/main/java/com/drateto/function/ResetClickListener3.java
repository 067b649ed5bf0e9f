/*
 * Hides the soft keyboard for the fragment's root view and sets tabIndex to 0; it does not clear
 * any input or result.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class ResetClickListener3 implements View.OnClickListener {

    final ExcludeCalculatorFragment fragment;

    ResetClickListener3(ExcludeCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        AppHelper.hideSoftKeyboard(this.fragment.activity, this.fragment.rootView);
        this.fragment.tabIndex = 0;
    }
}
