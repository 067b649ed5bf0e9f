/*
 * Handles a tap in the side menu list: unwinds the back stack to the menu level, dispatches the
 * tapped item's menu event with a bundle whose Back flag is false, then closes the menu.
 */
package com.drateto.function.kernal;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.util.DebugLog;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.widget.ActivityContainer;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DebugLog.logNetwork(String.valueOf(activity.getSupportFragmentManager().getBackStackEntryCount()));
        // With more than one entry, pops everything up to and including the entry named Menu so
        // the new function starts from the menu level; with zero or one entry nothing is popped.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            activity.getSupportFragmentManager().popBackStackImmediate("Menu", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        Bundle data = new Bundle();
        data.putBoolean("Back", false);
        // position indexes both itemCodes (the menu codes) and cachedCodes (their names). The two arrays must match the adapter's
        // length and order.
        MainMenuHelper.dispatchMenuEvent(activity, activity.itemCodes[position], activity.cachedCodes[position], activity, data);
        ((ActivityContainer) activity.getContentView()).closeMenu();
    }
}
