/*
 * Reacts to link taps. A link name that starts with "@" and is a key in the accounts object's
 * link-function map opens a fresh AccountDialog for the host page. That dialog is refreshed and
 * run with result code 100121 and the link name as its command.
 */
package com.drateto.trade.accountdialog;

import com.drateto.securities.object.UserGroup;
import com.drateto.securities.widget.OnLinkClickListener;
import com.drateto.variable.object.FragmentPageView;

final class AccountCodeListener implements OnLinkClickListener {
    final FragmentPageView activity;

    AccountCodeListener(FragmentPageView activity) {
        this.activity = activity;
    }

    @Override
    public void onLinkClicked(String linkName) {
        // Links without the "@" prefix, or missing from the map, are ignored.
        if (linkName.startsWith("@") && UserGroup.getInstance().getAccountsObject().getLinkFunc()
                .containsKey(linkName)) {
            AccountDialog accountDialog = AccountDialog.create(activity);
            accountDialog.refresh(true);
            accountDialog.handleResultCode(100121, linkName);
        }
    }
}
