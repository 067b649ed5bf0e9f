/*
 * Runs SubscriptionPrefectureV2Frame.loadSubscriptionData when the action-bar back button is
 * tapped, the same path the hardware back key takes.
 */
package com.drateto.function;

import android.view.View;

class BackButtonClickListener4 implements View.OnClickListener{
	final SubscriptionPrefectureV2Frame owner;
	BackButtonClickListener4(SubscriptionPrefectureV2Frame owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View view) {
		owner.loadSubscriptionData();		
	}	
}
