/*
 * Sets the left period tab to index 0 when the page's leftTabIndex differs from the clicked view's
 * id; otherwise the click is ignored.
 */
package com.drateto.function;

import android.view.View;

class LeftTabOneClickListener implements View.OnClickListener
{
    final LegalPersonFragment page;

    LeftTabOneClickListener(LegalPersonFragment fragment)
    {
        page = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (page.leftTabIndex != v.getId())
        {
            page.setLeftTab(0);
        }
    }
}
