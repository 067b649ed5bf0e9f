/*
 * One row of the finger-touch account list: a UserInfo plus a three-slot string array that the
 * listeners read and write.
 */
package com.drateto.trade.menu;

import com.drateto.securities.object.UserInfo;

class AccountItem {

    final FingerTouchAccountFragment fragment;
    UserInfo user;
    /**
     * For rows built in loadAccounts, slot 0 is the encrypted account key, slot 1 the encrypted
     * getMP value and slot 2 the flag "1" or "0".
     */
    String[] fields;

    public AccountItem(FingerTouchAccountFragment fragment,
                       UserInfo user, String[] fields) {
        this.fragment = fragment;
        this.user = user;
        this.fields = fields;
    }

    /**
     * A null array yields the empty string, while an index past the array's end throws.
     */
    public String getField(int index) {
        return fields != null ? fields[index] : "";
    }

    String[] getFields() {
        return fields;
    }
}
