/*
 * Pops the fragment back stack when the BACK button of SystemInfoFrame is tapped.
 */
package com.drateto.function;

import android.view.View;

class InfoPopBackClickListener implements View.OnClickListener{
	final SystemInfoFrame owner;
	InfoPopBackClickListener(SystemInfoFrame owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();			
	}
}
