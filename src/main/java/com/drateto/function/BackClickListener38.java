/*
 * Answers a click by calling the owning fragment's activity back handling first, then hiding the
 * soft keyboard tied to the clicked view.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class BackClickListener38 implements View.OnClickListener{

	final AlertNotificationFragment owner;
	BackClickListener38(AlertNotificationFragment fragment){
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		owner.activity.onBackPressed();
		AppHelper.hideSoftKeyboard(owner.activity, v);
	}

}
