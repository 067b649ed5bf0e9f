/*
 * Runnable that writes the fragment's chosen months back into the form. It clears the set-price
 * button's text and shows frontMonthInfo's name, plus backMonthInfo's name in spread mode.
 * Depending on each month's extra field, it may check a side button and set the root background
 * colour.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;

class RadioStateUpdater
  implements Runnable
{
	final FuturesOrderFragment owner;

	RadioStateUpdater(FuturesOrderFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
	    this.owner.f_btn_f_setprice.setText("");
	    this.owner.f_tv_month.setText(this.owner.frontMonthInfo.name);
	    if (this.owner.frontMonthInfo.extra.equals(""))
	    {
	        ((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
	        this.owner.rootView.setBackgroundColor(-6029312);
	    }
	    else if (this.owner.frontMonthInfo.extra.equals(""))
	    {
	        ((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
	        this.owner.rootView.setBackgroundColor(-16155611);
	    }

	    // The back month is handled after the front month, so in spread mode any background colour
	    // it sets replaces the front month's.
	    if (this.owner.isSpread)
	    {
	        this.owner.f_tv_month2.setText(this.owner.backMonthInfo.name);
	        if (this.owner.backMonthInfo.extra.equals(""))
	        {
	            ((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(true);
	            this.owner.rootView.setBackgroundColor(-6029312);
	        }
	        else if (this.owner.backMonthInfo.extra.equals(""))
	        {
	            ((RadioButton)this.owner.rootView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(true);
	            this.owner.rootView.setBackgroundColor(-16155611);
	        }
	    }
	}
}
