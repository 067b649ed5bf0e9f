/*
 * On click, asks the page to save D tab index 1, skipped when the page's dTabIndex equals the
 * clicked view's id.
 */
package com.drateto.function;

import android.view.View;

class PeriodTab1ClickListener
implements View.OnClickListener {
    final SecuritiesIndexFragment page;

    PeriodTab1ClickListener(SecuritiesIndexFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.page.dTabIndex != view.getId()) {
            this.page.saveDTabIndex(1);
        }
    }
}
