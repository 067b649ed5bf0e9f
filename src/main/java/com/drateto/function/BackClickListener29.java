/*
 * Forwards a back-button click to the parent fragment's onActivityResult with request code 1026,
 * result code 0 and no data.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener29 implements View.OnClickListener {
    final FunctionInfoFragment fragment;


    BackClickListener29(FunctionInfoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.getParentFragment().onActivityResult(1026, 0, null);
    }
}
