/*
 * Sets the left period tab to index 1 when the page's leftTabIndex differs from the clicked view's
 * id; otherwise the click is ignored.
 */
package com.drateto.function;

import android.view.View;

class LeftTabTwoClickListener implements View.OnClickListener
{
    final LegalPersonFragment page;

    LeftTabTwoClickListener(LegalPersonFragment fragment)
    {
        page = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (page.leftTabIndex != v.getId())
        {
            page.setLeftTab(1);
        }
    }
}
