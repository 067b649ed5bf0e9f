/*
 * Caches one fund row's three text cells and volume bar so recycled rows skip findViewById.
 */
package com.drateto.function.mtkeasy;

import android.widget.ProgressBar;
import android.widget.TextView;

public class FundEasyViewHolder 
{
	final MarketFragment owner;
	
	TextView nameView;
	TextView dealView;
	TextView rangeView;
	ProgressBar volumeBar;
	
	public FundEasyViewHolder(MarketFragment owner) 
	{
		this.owner = owner;
	}
}
