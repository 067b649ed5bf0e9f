/*
 * Holds the views of one unrealized-position row, so ProductGroupAdapter2 can refill a recycled
 * row from its view tag without further lookups.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.InvestCalculatingTextView;
import com.drateto.widget.DratetoTextView;

class ProductRowHolder
{	
	DratetoTextView name;
	FinanceDataLayout data;
	InvestCalculatingTextView calcText;
	TextView errorText;
	
	ProductRowHolder(InvestCalculatingFragment3 fragment)
	{
		this.fragment = fragment;
	}

	final InvestCalculatingFragment3 fragment;
}
