/*
 * Opens the account-selection dialog for the modify button, passing the "Btn_Account_modify" tag
 * with "LIST" mode.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.variable.object.FragmentPageView;

class AccountModifyClick implements View.OnClickListener {
    final TradeOrderFragment parent;

    AccountModifyClick( TradeOrderFragment parent ) {
        super();
        this.parent = parent;
    }

    public void onClick( View v ) {
        // Casting the activity to FragmentPageView throws on click if the fragment is hosted by
        // any other activity type.
        AccountDialog accountDialog = AccountDialog
                .create( ( FragmentPageView ) parent.activity );
        accountDialog.selectAccount( "Btn_Account_modify", "LIST" );
    }

}
