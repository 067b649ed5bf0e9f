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
		// Opens or closes the host's side menu, from the showMode 3 bar's menu button.
		owner.host.toggleMenu();
	}
}
