/*
 * Cancel button of the list editor: it leaves through the activity's back press, so nothing is
 * written to the cache.
 */
package com.drateto.function;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {
    final InternationalListEditFragment fragment;

    CancelClickListener3(InternationalListEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.onBackPressed();
    }
}
