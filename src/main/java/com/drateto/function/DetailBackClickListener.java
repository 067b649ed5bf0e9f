/*
 * Back button of the cooperation detail page: a click pops the fragment back stack to leave the
 * page.
 */
package com.drateto.function;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
	
	final CooperationAreaDetail detail;
	
	DetailBackClickListener(CooperationAreaDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		detail.getFragmentManager().popBackStack();
	}
}
