/*
 * Handles the back control of the stock detail fragment, choosing the step from the back stack
 * depth and AppState.showMode. An empty stack sends a "Menu" manager event with Back false and
 * clears the guide-view preference. In showMode 0 the stack is unwound. Other modes clear the same
 * preference, report the function result and then either pop or return to the menu. Any exception
 * is caught and printed.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.EventType;
import com.drateto.variable.object.PreferenceKeys;

class BackButtonClickListener3 implements View.OnClickListener {
	final BaseStockDetailFragment fragment;

    BackButtonClickListener3(BaseStockDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            if(this.fragment.getFragmentManager().getBackStackEntryCount() == 0) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("Back", false);
                this.fragment.sendManagerEvent("Menu", bundle);
                EncryptedPreferences prefs = new EncryptedPreferences(this.fragment.activity);
                prefs.openDefault();
                prefs.putBoolean(PreferenceKeys.SHOW_GUIDE_VIEW, false);
            } else if(AppState.showMode == 0) {
                if(this.fragment.newStockDetail) {
                    this.fragment.getFragmentManager().popBackStack();
                } else {
                    // This reads the third entry from the top, or the bottom entry when the stack
                    // holds fewer than three; a single entry is simply popped.
                    String entryName = this.fragment.getFragmentManager().getBackStackEntryAt(Math.max(0, this.fragment.getFragmentManager().getBackStackEntryCount() - 3)).getName();
                    // popBackStack with flags 0 keeps the named entry and removes only the entries
                    // above it. For example, with five entries the name is read at index 2, so the
                    // entries at indices 3 and 4 are removed.
                    if (!entryName.equals(EventType.FINANCE_LIST_MANAGER.name()) && this.fragment.getFragmentManager().getBackStackEntryCount() > 1) {
                        this.fragment.getFragmentManager().popBackStack(entryName, 0);
                    } else {
                     // Reached when that entry is the finance list manager or only one entry
                     // exists. A single entry is popped; otherwise the stack unwinds to
                     // FINANCE_LIST_MANAGER.
                     if (this.fragment.getFragmentManager().getBackStackEntryCount() == 1) {
                        this.fragment.getFragmentManager().popBackStack();
                     } else {
                        this.fragment.getFragmentManager().popBackStack(EventType.FINANCE_LIST_MANAGER.name(), 0);
                        }

                        // The action bar is shown again only after these two pops, not after
                        // popping to another named entry.
                        this.fragment.getActionBar().show();
                    }
                }
            } else {
                EncryptedPreferences prefs = new EncryptedPreferences(this.fragment.activity);
                prefs.openDefault();
                prefs.putBoolean(PreferenceKeys.SHOW_GUIDE_VIEW, false);
                this.fragment.sendFunctionResult();
                // Without a target fragment one pop is enough. With a target, a single remaining
                // entry leads to the menu event instead of a pop, and deeper stacks unwind to the
                // STOCK_DETAIL entry.
                if(this.fragment.getTargetFragment() == null) {
                    this.fragment.getFragmentManager().popBackStack();
                } else if (this.fragment.getFragmentManager().getBackStackEntryCount() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("Back", false);
                    this.fragment.sendManagerEvent("Menu", bundle);
                } else {
                    this.fragment.getFragmentManager().popBackStack(EventType.STOCK_DETAIL.name(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
