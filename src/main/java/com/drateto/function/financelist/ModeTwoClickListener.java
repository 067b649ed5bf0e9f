/*
 * Click handler that tells the owning AlertSettingSearchView to go back to layer 2.
 */
package com.drateto.function.financelist;

import android.view.View;

class ModeTwoClickListener implements View.OnClickListener{
	final AlertSettingSearchView owner;
	
	ModeTwoClickListener(AlertSettingSearchView owner){
		this.owner=owner;
	}
	@Override
						public void onClick(View org) {
							owner.goBackLayer(2);
						}
}
