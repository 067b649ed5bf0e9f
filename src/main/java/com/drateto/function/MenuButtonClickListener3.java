/*
 * Toggles the host menu when the menu button of SubscriptionPrefectureV3Frame is tapped.
 */
package com.drateto.function;

import android.view.View;

class MenuButtonClickListener3 implements View.OnClickListener{
	final SubscriptionPrefectureV3Frame owner;
	MenuButtonClickListener3(SubscriptionPrefectureV3Frame owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View view) {
		owner.host.toggleMenu();	
	}
}
