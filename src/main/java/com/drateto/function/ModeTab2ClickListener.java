/*
 * On a click, selects tab 2 on the owner unless owner.tabIndex equals the clicked view's id.
 */
package com.drateto.function;

import android.view.View;

class ModeTab2ClickListener implements View.OnClickListener
{
    final BuySellAbilityFragment owner;

    ModeTab2ClickListener(BuySellAbilityFragment noteFragment)
    {
        owner = noteFragment;
    }

    @Override
    public void onClick(View v)
    {
        if(owner.tabIndex != v.getId())
        {
            owner.selectTab(2);
        }
    }
}
