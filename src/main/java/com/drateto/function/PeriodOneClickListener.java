/*
 * Selects main tab 1 through selectTab when the page's tabIndex differs from the clicked view's
 * id; otherwise the click is ignored.
 */
package com.drateto.function;

import android.view.View;

class PeriodOneClickListener implements View.OnClickListener
{
    final LegalPersonFragment page;

    PeriodOneClickListener(LegalPersonFragment fragment)
    {
        page = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (page.tabIndex != v.getId())
        {
            page.selectTab(1);
        }
    }
}
