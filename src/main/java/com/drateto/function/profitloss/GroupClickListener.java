/*
 * Click listener attached by the adapter to every group row it binds; it keeps a reference to that
 * adapter.
 */
package com.drateto.function.profitloss;

import android.view.View;

class GroupClickListener implements View.OnClickListener
{
	final TreasuryStockAdapter adapter;
    GroupClickListener(TreasuryStockAdapter adapter)
      {
        super();
        this.adapter = adapter;
      }
      
	@Override
	public void onClick(View v) {
        
	}
}
