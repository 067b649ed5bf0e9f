/*
 * Makes the account picked in the list the current account across the shared NewOrderFrame. It
 * stores the index, passes the selection to the user group and the user info, and puts the
 * account's label on the primary page and, when one exists, the secondary page. It then refits the
 * header text and closes any open filter dialog. If the current tab lies beyond the static pages,
 * that page is treated as an account web page: its filter map gets the new account's identity
 * fields and the page reloads.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.trade.view.AccountWebFragment;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.HashMap;

class AccountPickListener implements AdapterView.OnItemClickListener {
    final NewOrderFrame frame;

    AccountPickListener(NewOrderFrame newOrderFrame) {
        this.frame = newOrderFrame;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.frame.accountIndex = position;
        // Each account number must contain a "-". For example, "A-B" splits into "A" and "B", but
        // a value with no dash gives a one-element array, and segments[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] segments = this.frame.accountNumbers[this.frame.accountIndex].split("-");
        this.frame.userGroup.selectDetailInfo(this.frame.orderCategory, segments[0], segments[1]);
        // accountDetails is read at the same position, so it must stay parallel to accountNumbers
        // and accountLabels.
        this.frame.userInfo.selectDetail(this.frame.accountDetails.get(position));
        String accountNumber = this.frame.accountNumbers[this.frame.accountIndex];
        String accountName = this.frame.accountLabels[this.frame.accountIndex];
        this.frame.primaryPage.accountTitleView.setText(accountName);
        // The view shows the human-readable label, and the tag carries the raw account number.
        this.frame.primaryPage.accountTitleView.setTag(accountNumber);
        if (this.frame.secondaryPage != null) {
            this.frame.secondaryPage.accountTitleView.setText(accountName);
            this.frame.secondaryPage.accountTitleView.setTag(accountNumber);
        }
        // The text is fitted to the view's current width, so a view not yet laid out reports width
        // 0.
        DimensionTextUtility.setFittedText(this.frame.accountInfoText, accountName,
                this.frame.accountInfoText.getWidth(), (int) DimensionTextUtility.scaleDp(this.frame.activity, 16));
        if (this.frame.filterDialog != null) {
            this.frame.filterDialog.dismiss();
        }
        // Only indices above staticPageCount are cast to AccountWebFragment, and the cast throws
        // for any other fragment type. The map is filled before refresh() so the reload sees the
        // new account's values.
        if (this.frame.tabIndex > this.frame.staticPageCount) {
            HashMap filterMap = ((AccountWebFragment) this.frame.pageFragments
                    .get(this.frame.tabIndex)).getWebView().getFilterResult();
            filterMap.put("IDNO", this.frame.userGroup.getUser().getPersonalID());
            filterMap.put("BID", this.frame.userGroup.getUser().getCurrentUDI(this.frame.orderCategory).getBid());
            filterMap.put("ACC", this.frame.userGroup.getUser().getCurrentUDI(this.frame.orderCategory).getAc());
            filterMap.put("PWD", this.frame.userGroup.getUser().getPassword());
            ((AccountWebFragment) this.frame.pageFragments.get(this.frame.tabIndex)).refresh();
        }
    }
}
