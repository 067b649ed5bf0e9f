/*
 * Caches the child views of one quote row so that getView in QuoteListAdapter can rebind recycled
 * rows without looking each view up again.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;

class QuoteViewHolder
{
	final FinanceListFragment3 owner;
    QuoteViewHolder(FinanceListFragment3 owner)
    {
    	this.owner = owner;
    }   
    TextView productName;
    TextView dealPrice;
    TextView upDownValue;
    TextView rangeValue;
    View nameLightView;
    DratetoTextView simpleValue;
    KBar interviewKBar;
}
