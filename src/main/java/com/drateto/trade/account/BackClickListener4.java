/*
 * Handles the action bar's back button by calling the activity's back handling, just as the back
 * key does in onKeyDown.
 */
package com.drateto.trade.account;

import android.view.View;

class  BackClickListener4 implements View.OnClickListener {

	final AccountManagerFragment outer;
	BackClickListener4(AccountManagerFragment layout) {
		outer = layout;
	}

	@Override
	public void onClick(View v) {
		outer.activity.onBackPressed();
	}
}
