/*
 * Holds references to one list row's title, icon and button views and its position, for its
 * AccountListFragment.
 */
package com.drateto.trade.account;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoButton;

class AccountRowHolder2 {

	final AccountListFragment outer;

	TextView title;

	ImageView icon;

	DratetoButton button;

	int position;

	AccountRowHolder2(final AccountListFragment fragment) {
		outer = fragment;
	}

}
