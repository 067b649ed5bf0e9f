/*
 * Sets the left period tab to index 2 when the page's leftTabIndex differs from the clicked view's
 * id; otherwise the click is ignored.
 */
package com.drateto.function;

import android.view.View;

class LeftTabThreeClickListener implements View.OnClickListener
{
    final LegalPersonFragment page;

    LeftTabThreeClickListener(LegalPersonFragment fragment)
    {
        page = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (page.leftTabIndex != v.getId())
        {
            page.setLeftTab(2);
        }
    }
}
