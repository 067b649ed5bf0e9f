/*
 * Pops the fragment manager's back stack when the back button on the news detail screen's action
 * bar is tapped.
 */
package com.drateto.function;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
	final NewsDetailFragment fragment;

	DetailBackListener(NewsDetailFragment newsDetailFragment) {
		fragment = newsDetailFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getFragmentManager().popBackStack();
	}
}
