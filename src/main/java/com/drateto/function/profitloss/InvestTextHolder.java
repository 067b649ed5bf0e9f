/*
 * Holds two text views of a row, together with the SupportPressureFragment that owns them.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class InvestTextHolder {	
		final SupportPressureFragment owner;
		
		InvestTextHolder(SupportPressureFragment owner){
			this.owner=owner;
		}
		
        TextView firstText;	//第一文字
        TextView secondText;	//第二文字
}
