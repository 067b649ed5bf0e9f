/*
 * On a click, flips the owner's isListIcon and updates the switch icon on the UI thread through
 * ToggleIconUpdater2. It then posts message 2 so that ListModeHandler applies the new layout.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class ListViewToggleListener implements View.OnClickListener
{
    final BuySellAbilityFragment owner;

    ListViewToggleListener(BuySellAbilityFragment noteFragment)
    {
        owner = noteFragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.isListIcon = !owner.isListIcon;

        owner.activity.runOnUiThread(new ToggleIconUpdater2(this));

        Message message = Message.obtain();
        message.obj = owner.isListIcon;
        message.what = 2;
        owner.handler.sendMessage(message);
    }
}
