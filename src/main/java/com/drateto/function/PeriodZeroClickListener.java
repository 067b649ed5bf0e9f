/*
 * Selects main tab 0 through selectTab when the page's tabIndex differs from the clicked view's
 * id; otherwise the click is ignored.
 */
package com.drateto.function;

import android.view.View;

class PeriodZeroClickListener implements View.OnClickListener
{
    final LegalPersonFragment page;

    PeriodZeroClickListener(LegalPersonFragment fragment)
    {
        page = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (page.tabIndex != v.getId())
        {
            page.selectTab(0);
        }
    }
}
