package com.drateto.function;

import android.view.View;

class MenuClickListener11 implements View.OnClickListener {

	final SotFragment owner;

	MenuClickListener11(SotFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Leaves through the host's back navigation, used by the showMode 3 bar.
		owner.host.goBack();
	}
}
