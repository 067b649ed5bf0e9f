package com.drateto.securities.accounts;

import android.content.DialogInterface;

class OptionSelectListener implements DialogInterface.OnClickListener  {

    final AccountDialogs owner;
    final String[] options;
    final String[] labels;

    OptionSelectListener(AccountDialogs accountDialogs, String[] strArr, String[] strArr2) {
        owner = accountDialogs;
        options = strArr;
        labels = strArr2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes options, so options must follow the displayed order. The chosen code runs
        // together with labels.
        String optionCode = options[which];
        owner.showAccountSelect(optionCode, labels);
    }
}
