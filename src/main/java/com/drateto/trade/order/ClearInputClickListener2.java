/*
 * Click handler that empties the fragment's price input field.
 */
package com.drateto.trade.order;

import android.view.View;

class ClearInputClickListener2 implements View.OnClickListener {
	
	final FutureOrderFragment2 owner;
	
	ClearInputClickListener2(FutureOrderFragment2 _owner){
		owner = _owner;
	}

	public void onClick(View v) {		
		owner.priceInput.setText("");
	}
}
