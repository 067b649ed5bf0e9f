/*
 * On click, asks the page to save D tab index 0, skipped when the page's dTabIndex equals the
 * clicked view's id.
 */
package com.drateto.function;

import android.view.View;

class PeriodTab0ClickListener
implements View.OnClickListener {
    final SecuritiesIndexFragment page;

    PeriodTab0ClickListener(SecuritiesIndexFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.page.dTabIndex != view.getId()) {
            this.page.saveDTabIndex(0);
        }
    }
}
