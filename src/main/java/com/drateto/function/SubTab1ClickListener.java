/*
 * On click, asks the page to save C tab index 1, skipped when the page's cTabIndex equals the
 * clicked view's id.
 */
package com.drateto.function;

import android.view.View;

class SubTab1ClickListener
implements View.OnClickListener {
    final SecuritiesIndexFragment page;

    SubTab1ClickListener(SecuritiesIndexFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.page.cTabIndex != view.getId()) {
            this.page.saveCTabIndex(1);
        }
    }
}
