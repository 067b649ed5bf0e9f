/*
 * On click, asks the page to save C tab index 0, skipped when the page's cTabIndex equals the
 * clicked view's id.
 */
package com.drateto.function;

import android.view.View;

class SubTab0ClickListener
implements View.OnClickListener {
    final SecuritiesIndexFragment page;

    SubTab0ClickListener(SecuritiesIndexFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.page.cTabIndex != view.getId()) {
            this.page.saveCTabIndex(0);
        }
    }
}
