/*
 * Holds the views of one closed-position row, so DateGroupAdapter2 can refill a recycled row from
 * its view tag without looking the views up again.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.InvestCalculatingTextView;
import com.drateto.widget.DratetoTextView;

class DateRowHolder
{	
	DratetoTextView date;
	DratetoTextView name;
	FinanceDataLayout data;
	InvestCalculatingTextView calcText;
	TextView errorText;
	
	DateRowHolder(InvestCalculatingFragment3 fragment)
	{
		this.fragment = fragment;
	}

	final InvestCalculatingFragment3 fragment;
}
