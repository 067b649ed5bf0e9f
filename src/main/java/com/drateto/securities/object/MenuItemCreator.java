/*
 * Rebuilds AccountMenuHelper.MenuItem from a Parcel in one fixed order: an enum ordinal, four
 * strings, a boxed Boolean and an int position. The writer must use the same order.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class MenuItemCreator implements
		Parcelable.Creator<AccountMenuHelper.MenuItem> {
	@Override
	public AccountMenuHelper.MenuItem createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	@Override
	public AccountMenuHelper.MenuItem[] newArray(int size) {
		return createArray(size);
	}

	public AccountMenuHelper.MenuItem fromParcel(Parcel in) {
		AccountMenuHelper.MenuItem menu = new AccountMenuHelper.MenuItem("");
		// The stock type arrives as an index into values(). Reordering the enum's constants
		// changes what stored parcels decode to, and an index outside the array throws.
		menu.menuStockType = AccountMenuHelper.MenuStockType.values()[in.readInt()];
		menu.menuType = in.readString();
		menu.itemName = in.readString();
		menu.itemCommand = in.readString();
		menu.itemCommandCode = in.readString();
		menu.isPositionTransactionArea = (Boolean) in.readValue(Boolean.class.getClassLoader());
		menu.position = in.readInt();
		return menu;
	}

	public AccountMenuHelper.MenuItem[] createArray(int size) {
		return new AccountMenuHelper.MenuItem[size];
	}
}
