/*
 * Opens the account dialog in "LIST" mode for the modify button, using the order panel's activity,
 * which must be a FragmentPageView.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.variable.object.FragmentPageView;

class AccountModifyClickListener2 implements View.OnClickListener
{
    final OrderFragment2 panel;

    AccountModifyClickListener2(OrderFragment2 panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        AccountDialog.create((FragmentPageView)this.panel.activity).selectAccount("Btn_Account_modify", "LIST");
    }
}
