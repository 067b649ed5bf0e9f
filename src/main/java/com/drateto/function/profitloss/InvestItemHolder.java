/*
 * Caches the four text views of one investment row, so the adapter can refill a recycled row
 * without searching its layout again.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class InvestItemHolder {
	final NativeInvestFragment owner;
	
	 InvestItemHolder(NativeInvestFragment owner){
		 this.owner=owner;
	}
	 
    TextView nameText;//左1
    TextView moneyText;//左2
    TextView valueText;//左3
    
    TextView evaluationText;//評價法
 
}
