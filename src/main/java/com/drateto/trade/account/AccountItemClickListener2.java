/*
 * Applies the account the user picks in the picker list. The tapped position becomes the pending
 * tab, its menu entry is split to select the detail in the user group, and the same position picks
 * the UserDetailInfo made current in both the group and the user info. It then refreshes the type
 * and account labels and dismisses the picker dialog if one exists.
 */
package com.drateto.trade.account;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.securities.object.UserDetailInfo;
import com.drateto.variable.utility.DimensionTextUtility;

class AccountItemClickListener2 implements AdapterView.OnItemClickListener {
    final AccountsV2Fragment fragment;

    AccountItemClickListener2(AccountsV2Fragment accountsV2Fragment) {
        this.fragment = accountsV2Fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.pendingTab = position;
        // Entries are read as "first-second"; only the first two parts are used, and an entry with
        // no "-" throws on currentInfo[1].
        String[] currentInfo = this.fragment.accountMenuItems[this.fragment.pendingTab].split("-");
        this.fragment.userGroup.selectDetailInfo(this.fragment.accountTypeIndex, currentInfo[0], currentInfo[1]);
        // userDetails must follow the same order as accountMenuItems, since both are indexed by
        // the tapped position.
        UserDetailInfo userDetail = this.fragment.userDetails.get(position);
        this.fragment.userGroup.setDetailFor(this.fragment.accountTypeIndex, userDetail);
        this.fragment.userInfo.selectDetail(userDetail);
        this.fragment.accountTypeText.setText(this.fragment.tabTitles.get(this.fragment.currentTab));
        String title = userDetail.getDisplayName(userDetail.getUserName());
        // The smaller of the laid-out and measured header widths bounds the fitted title at 16
        // scaled dp.
        int maxWidth = Math.min(this.fragment.headerView.getWidth(), this.fragment.headerView.getMeasuredWidth());
        DimensionTextUtility.setFittedText(this.fragment.accountInfoText, title, maxWidth, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 16));
        this.fragment.accountInfoText.setText(title);
        if (this.fragment.accountPickerDialog != null) {
            this.fragment.accountPickerDialog.dismiss();
        }
    }
}
