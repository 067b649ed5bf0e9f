/*
 * Pops the fragment back stack of the owning SystemAgreementFrame when the back button is tapped.
 */
package com.drateto.function;

import android.view.View;

class AgreementBackClickListener implements View.OnClickListener{
	final SystemAgreementFrame owner;
	AgreementBackClickListener(SystemAgreementFrame owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.getFragmentManager().popBackStack();			
	}
}
