/*
 * Maps the clicked index to its code in options and opens the account selection for that code,
 * passing labels unchanged; options needs an entry for every dialog item.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class OptionSelectListener implements DialogInterface.OnClickListener  {

    final AccountDialogs owner;
    final String[] options;
    final String[] labels;

    OptionSelectListener(AccountDialogs accountDialogs, String[] options, String[] labels) {
        owner = accountDialogs;
        this.options = options;
        this.labels = labels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String optionCode = options[which];
        owner.showAccountSelect(optionCode, labels);
    }
}
