/*
 * On a click, selects tab 1 on the owner unless owner.tabIndex equals the clicked view's id.
 */
package com.drateto.function;

import android.view.View;

class ModeTab1ClickListener implements View.OnClickListener
{
    final BuySellAbilityFragment owner;

    ModeTab1ClickListener(BuySellAbilityFragment noteFragment)
    {
        owner = noteFragment;
    }

    @Override
    public void onClick(View v)
    {
        if(owner.tabIndex != v.getId())
        {
            owner.selectTab(1);
        }
    }
}
