/*
 * Handles the calculator's action-bar back button: it hides the soft keyboard for the tapped view,
 * then pops the fragment back stack to leave ExcludeDrcCalculatorFragment.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class BackButtonClickListener6 implements View.OnClickListener {
    final ExcludeDrcCalculatorFragment fragment;

    BackButtonClickListener6(final ExcludeDrcCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppHelper.hideSoftKeyboard(fragment.activity, v);
        fragment.getFragmentManager().popBackStack();
    }
}
