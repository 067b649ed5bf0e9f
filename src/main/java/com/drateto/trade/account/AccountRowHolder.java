/*
 * Plain holder for one list row's check box, title and caption, kept together with the
 * AccountSequenceFragment that owns the row; it has no logic.
 */
package com.drateto.trade.account;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds the views of one list row.
 */
class AccountRowHolder {

    final AccountSequenceFragment outer;

    CheckBox checkBox;

    TextView title;

    TextView caption;

    public AccountRowHolder(AccountSequenceFragment acf, CheckBox cbox, TextView tv1,
                            TextView tv2) {

        outer = acf;
        checkBox = cbox;
        title = tv1;
        caption = tv2;
    }
}
