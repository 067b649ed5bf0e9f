/*
 * Click handler that toggles the host menu; it is installed as the left-button action when show
 * mode is 3.
 */
package com.drateto.function;

import android.view.View;

class MenuClickListener13 implements View.OnClickListener{
	final TypeQuoteFragment3 owner;
	
	MenuClickListener13(TypeQuoteFragment3 ref){
		owner = ref;
	}
	
	@Override
	public void onClick(View v) {
		owner.host.toggleMenu();
	}
}
