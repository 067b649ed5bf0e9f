package com.drateto.trade.order;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.drateto.trade.account.AccountsDetail;

/**
 * Handles the close button on the trade screen.
 * - Removes the floating views from their container.
 * - Sets the auto-query flag to whether the previous back stack entry is the
 * accounts detail screen.
 */
class CloseClickListener implements View.OnClickListener {

    final AbstractOrderFragment fragment;

    CloseClickListener(AbstractOrderFragment abstractOrderFragment) {
        fragment = abstractOrderFragment;
    }

    @Override
    public void onClick(View view) {
        // Set first, before any view is removed or the page is finished.
        fragment.closing = true;

        if (fragment.windowManager != null) {
            fragment.windowManager.removeView(fragment.floatingIcon);

            if (fragment.floatingMask != null) {
                fragment.windowManager.removeView(fragment.floatingMask);
            }
        }

        FragmentManager fragmentManager = fragment.getFragmentManager();
        // Needs at least two entries, because the entry read is the one just below the top.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() >= 2) {

            FragmentManager.BackStackEntry stackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2);
            String tag = stackEntry.getName();
            // A null or empty entry name counts as "not accounts detail" and turns auto-query off.
            AccountsDetail.autoQueryEnabled = !TextUtils.isEmpty(tag) && tag.equals("ACCOUNTS_DETAIL");
        }

        // The network callback is dropped before the page is finished.
        fragment.unregisterNetworkCallback();
        fragment.finishPage();
    }
}
