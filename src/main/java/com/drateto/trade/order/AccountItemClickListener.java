/*
 * Handles picking an account from the account list. The tapped position indexes the arrays
 * accountNames and accountLabels and the list userDetailList on the owner fragment. That account
 * is loaded into the user group and the title view is updated. Then either setupListener is told
 * of success or the picker is closed, and initOrderFields runs last.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AbstractOrderFragment owner;

    AccountItemClickListener(AbstractOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.accountIndex = position;
        // Each accountNames entry needs at least one '-', or temp[1] throws; the first two parts
        // go to loadUserInfos, so "A-B-C" passes "A" and "B".
        String[] temp = owner.accountNames[owner.accountIndex].split("-");

        owner.userGroup.loadUserInfos(owner.activity, temp[0], temp[1]);
        owner.userGroup.setCurrentDetail(owner.userDetailList.get(position));
        // userInfo is read back only after loadUserInfos and setCurrentDetail, so it reflects the
        // account just chosen.
        owner.userInfo = owner.userGroup.getCurrentUserInfo();
        owner.userInfo.selectDetail(owner.userDetailList.get(position));

        String itemId = owner.accountNames[owner.accountIndex];
        String title = owner.accountLabels[owner.accountIndex];
        owner.accountTitleView.setText(title);
        // The tag keeps the raw accountNames entry while the text shows the label.
        owner.accountTitleView.setTag(itemId);
        // accountPicker is dismissed only when no setupListener is set; with a listener, only
        // onSuccess is called.
        if (owner.setupListener != null) {
            owner.setupListener.onSuccess();
        } else {
            if (owner.accountPicker != null) {
                owner.accountPicker.dismiss();
            }
        }
        owner.initOrderFields();
    }
}
