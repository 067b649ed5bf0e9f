/*
 * Caches one strong/weak row's name, price, change and percent views so recycled rows skip
 * findViewById.
 */
package com.drateto.function.mtkeasy;

import android.widget.TextView;

public class StrongWeakViewHolder 
{
	final MarketFragment owner;
	
	TextView nameView;
	TextView priceView;
	TextView changeView;
	TextView percentView;
	
	public StrongWeakViewHolder(MarketFragment owner) 
	{
		this.owner = owner;
	}
}
