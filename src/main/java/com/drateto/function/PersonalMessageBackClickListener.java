/*
 * Back button handler for the personal message detail screen. It hands off to the fragment's
 * goBack, which picks where to return.
 */
package com.drateto.function;

import android.view.View;

class PersonalMessageBackClickListener implements View.OnClickListener {

	final PersonalMessageDetailFragment fragment;
	
	PersonalMessageBackClickListener(PersonalMessageDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
}
