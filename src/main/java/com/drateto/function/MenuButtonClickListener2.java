/*
 * Toggles the host's side menu when the news fragment's left action-bar button is clicked.
 */
package com.drateto.function;

import android.view.View;

class MenuButtonClickListener2 implements View.OnClickListener {
	final NewsFragment2 fragment;
	MenuButtonClickListener2(NewsFragment2 fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
        fragment.host.toggleMenu();
	}
}
