/*
 * Click listener for the about page's left action-bar button, holding the fragment that created
 * it.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class AboutMeLeftClickListener implements View.OnClickListener{
	final AboutMeFragment fragment;

	AboutMeLeftClickListener(AboutMeFragment aboutMeFragment) {
		fragment = aboutMeFragment;
	}

	@Override
	public void onClick(View v) {
		
	}
}
