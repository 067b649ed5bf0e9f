/*
 * Click listener for the action bar's right-hand edit button, holding the fragment it belongs to.
 */
package com.drateto.function;

import android.view.View;

class EditClickListener2 implements View.OnClickListener{
	
	final AuthorDataFragment fragment;
	
	EditClickListener2(AuthorDataFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
	}

}
