/*
 * Click handler that tells the owning AlertSettingSearchView to go back to layer 1.
 */
package com.drateto.function.financelist;

import android.view.View;

class ModeOneClickListener implements View.OnClickListener{
	final AlertSettingSearchView owner;
	
	ModeOneClickListener(AlertSettingSearchView owner){
		this.owner=owner;
	}
	@Override
						public void onClick(View org) {
							owner.goBackLayer(1);
						}
}
