/*
 * Click listener set on each investment row by InvestInfoAdapter; it reads the row's holder from
 * the tapped view's tag.
 */
package com.drateto.function.profitloss;

import android.view.View;

class InvestItemClickListener implements View.OnClickListener{
	final InvestInfoAdapter owner;
	
	InvestItemClickListener(InvestInfoAdapter owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		InvestItemHolder holder = (InvestItemHolder)v.getTag();
	}

}
