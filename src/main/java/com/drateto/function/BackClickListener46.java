/*
 * Back button handler for the add-product screen: hides the soft keyboard for the clicked view,
 * then pops the fragment back stack to leave the screen.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class BackClickListener46 implements View.OnClickListener {
    final InvestAddProductFragment fragment;

    BackClickListener46(InvestAddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppHelper.hideSoftKeyboard(fragment.activity, v);
        fragment.getFragmentManager().popBackStack();
    }
}
