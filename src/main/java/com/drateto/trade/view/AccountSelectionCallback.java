/*
 * Handles a selection string from the account and filter picker. It splits the string into filter
 * entries and switches the current account when an AccountList entry appears, refreshing the
 * summary, hint and detail views for that account. It then writes the filter map back to the
 * owner's web view, adds the user's ID, branch, account and password, and applies the filter.
 * Nothing happens when the owner has no web view.
 */
package com.drateto.trade.view;

import com.drateto.securities.accounts.SelectionCallback;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.LinkedHashMap;

/**
 * Applies the selected filter and account to the web view.
 *
 */
class AccountSelectionCallback implements SelectionCallback {
    /**
     * Fragment whose web view, views, user group and user index are read and updated; the callback
     * keeps no state of its own.
     */
    final AccountWebFragment owner;

    AccountSelectionCallback(AccountWebFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(String data) {

        if (owner.webView != null) {
            LinkedHashMap<String, String> filterResult = owner.webView.getFilterResult();

            // The reset data receives the raw '@'-separated entries, split separately from the
            // copy the loop walks below.
            owner.webView.setFilterResetData(data.split("@"));
            String[] all = data.split("@");
            for (int i = 0; i < all.length; i++) {
                // Each entry is key:value, and only the first two colon parts are used. For
                // example, 'AccountList:1@TYPE:B@FLAG' selects account 1, puts TYPE=B and puts
                // FLAG with an empty value.
                String[] al = all[i].split(":");
                if (al.length > 1) {
                    if (al[0].startsWith("AccountList")) {
                        // sel indexes the account keys, the account names and the collected detail
                        // infos alike, so those lists must line up and sel must be in range for
                        // each of them.
                        int sel = Integer.parseInt(al[1]);
                        String[] accounts = owner.userGroup.getAccountKeys(owner.activity, owner.userIndex);
                        String[] accontnamenos = owner.userGroup.getAccountNames(owner.activity, owner.userIndex);
                        // The account key must contain a '-'; its first two parts are passed to
                        // selectDetailInfo as the selected detail.
                        String[] alls = accounts[sel].split("-");
                        owner.userGroup.selectDetailInfo(owner.userIndex, alls[0], alls[1]);
                        owner.userGroup.getCurrentUser().selectDetail(owner.userGroup.collectDetailInfos(owner.activity, owner.userIndex).get(sel));
                        String temp1 = accounts[sel];
                        String temp3 = accontnamenos[sel];
                        owner.summaryView.setText(temp3);
                        owner.summaryView.setTag(temp1);
                        if (owner.hintView != null) {
                            owner.hintView.setText(temp3);
                            owner.hintView.setTag(temp1);
                        }
                        DimensionTextUtility.fitText(owner.detailView,
                                                owner.userGroup.getCurrentUser().getCurrentUDI(owner.userIndex).getBid() + "-" + owner.userGroup.getCurrentUser().getCurrentUDI(owner.userIndex).getAc() + " "
                                                        + owner.userGroup.getCurrentUser().getCurrentUDI(owner.userIndex).getUserName(),
                                                owner.detailView.getWidth(),
                                                (int) DimensionTextUtility.toPixels(owner.activity, 15));
                    } else {
                        filterResult.put(al[0], al[1]);
                    }
                } else {
                    filterResult.put(al[0], "");
                }
            }
            // These entries are added after the loop so they reflect any account just selected,
            // and they overwrite same-named keys that came from the data string.
            filterResult.put("IDNO", owner.userGroup.getCurrentUser().getID());
            filterResult.put("BID", owner.userGroup.getCurrentUser().getCurrentUDI(owner.userIndex).getBid());
            filterResult.put("ACC", owner.userGroup.getCurrentUser().getCurrentUDI(owner.userIndex).getAc());
            filterResult.put("PWD", owner.userGroup.getCurrentUser().getPassword());

            owner.webView.setFilterResult(filterResult);
            owner.webView.applyFilter();
        }
    }
}
