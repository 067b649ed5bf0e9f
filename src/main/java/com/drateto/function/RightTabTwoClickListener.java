/*
 * Sets the right period tab to index 1 when the page's rightTabIndex differs from the clicked
 * view's id; otherwise the click is ignored.
 */
package com.drateto.function;

import android.view.View;

class RightTabTwoClickListener implements View.OnClickListener
{
    final LegalPersonFragment page;

    RightTabTwoClickListener(LegalPersonFragment fragment)
    {
        page = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (page.rightTabIndex != v.getId())
        {
            page.setRightTab(1);
        }
    }
}
