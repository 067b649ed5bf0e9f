/*
 * Rebuilds AccountsObject instances from a Parcel for Android's Parcelable machinery. The untyped
 * interface methods delegate to typed helpers, so createFromParcel passes the whole parcel to the
 * AccountsObject parcel constructor.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountsObjectCreator implements Parcelable.Creator {

    AccountsObjectCreator() {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createAccountsObject(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newAccountsObjectArray(size);
    }

    public AccountsObject createAccountsObject(Parcel par) {
        return new AccountsObject(par);
    }

    public AccountsObject[] newAccountsObjectArray(int size) {
        return new AccountsObject[size];
    }
}
