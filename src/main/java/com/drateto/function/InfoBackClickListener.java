/*
 * Toggles the host's menu when the action-bar button of SystemInfoFrame is tapped.
 */
package com.drateto.function;

import android.view.View;

class InfoBackClickListener implements View.OnClickListener{
	final SystemInfoFrame owner;
	InfoBackClickListener(SystemInfoFrame owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.host.toggleMenu();			
	}
}
