/*
 * Click listener for the about page's right action-bar area, holding the fragment that created it.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class AboutMeRightClickListener implements View.OnClickListener{
	final AboutMeFragment fragment;

	AboutMeRightClickListener(AboutMeFragment aboutMeFragment) {
		fragment = aboutMeFragment;
	}

	@Override
	public void onClick(View v) {
		
	}
}
