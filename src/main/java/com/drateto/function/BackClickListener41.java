/*
 * Back-button click handler for the quote screen: it hides the soft keyboard for the clicked view,
 * then pops the fragment back stack.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class BackClickListener41 implements View.OnClickListener 
{
	final TypeQuoteFragment3 owner;
	
	BackClickListener41(TypeQuoteFragment3 ref){
		owner = ref;
	}
	
	@Override
	public void onClick(View v) {
		
		AppHelper.hideSoftKeyboard(owner.activity, v);
		owner.getFragmentManager().popBackStack();
	}
	
}
