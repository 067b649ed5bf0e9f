/*
 * Supplies the quote list's rows from the owning fragment's state, showing ten rows per page.
 * Until displayRows and cellValues hold data, it shows up to ten rows drawn from itemCodes and
 * itemBundle, with dashes in place of prices. After that, the page position is turned into a
 * global index into displayRows, cellValues and selectedItems, which must stay aligned.
 * PageHandlerCallback case 3 sets lastPage and pendingPage, which decide how many rows the last
 * page shows.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;

public class QuoteListAdapter extends BaseAdapter {
	final FinanceListFragment3 owner;
	public QuoteListAdapter(FinanceListFragment3 owner)
	{
		super();
		this.owner = owner;
	}
	@Override
	public int getCount() 
	{
		int count = 0;
		// This test matches the fallback test in getView, so the row count and the rows that get
		// bound agree.
		if(this.owner.displayRows == null || this.owner.cellValues == null || this.owner.displayRows.length == 0)
		{
			if(this.owner.itemCodes != null)
			{
				// The fallback count is capped at ten: 4 codes give 4 rows, while 25 codes give
				// 10.
				count = this.owner.itemCodes.length < 10 ? this.owner.itemCodes.length:10;
			}else
			{
				count = 0;
			}
		}else
		{
			count = 10; 
			if(this.owner.currentPage == this.owner.lastPage)
			{
				// For the last page, pendingPage gives the partial row count; with 23 items, page
				// 3 shows 3 rows.
				count = this.owner.pendingPage;  
			}
		}
		return count;
	}

	@Override
	public Object getItem(int idx) 
	{
		// Turns a page position into a global index: on page 2, position 4 maps to index 14.
		int token = (this.owner.currentPage - 1) * 10 + idx;
		if(this.owner.displayRows == null)
		{
			// Only displayRows is checked here, so a blank STKItem is returned before the first
			// load.
			return new STKItem();
		}else
		{
			return this.owner.displayRows[token];
		}
	}

	@Override
	public long getItemId(int idx) 
	{
		// The id is the position within the page, so the same id repeats on every page.
		return (long)idx;
	}

	@Override
	public View getView(int idx, View view, ViewGroup parent) 
	{
		int token = idx + (this.owner.currentPage - 1) * 10;
		QuoteViewHolder viewHolder = null;
	 	// New rows are inflated once and their child views are cached in a QuoteViewHolder tag;
	 	// recycled rows reuse that holder without more lookups.
	 	if(view == null)
	    {
	    	viewHolder = new QuoteViewHolder(this.owner);
	    	view = owner.activity.getLayoutInflater().inflate(LayoutIds.tv_quotes_exchangerate_layout,parent,false);
	    	view.setBackgroundResource(android.R.drawable.list_selector_background); 
	    	// Each row is as tall as the title bar and as wide as the parent.
	    	view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, this.owner.titleBarHeight));
	    	viewHolder.productName = (TextView)view.findViewById(ViewIds.product_name);
		 	viewHolder.dealPrice = (TextView)view.findViewById(ViewIds.coindeal_number);
		 	viewHolder.upDownValue = (TextView)view.findViewById(ViewIds.coinupdn_number);
		 	viewHolder.rangeValue = (TextView)view.findViewById(ViewIds.coinrange_number);
		 	viewHolder.simpleValue = (DratetoTextView)view.findViewById(ViewIds.coinsimple_number);	
		 	viewHolder.interviewKBar  = (KBar)view.findViewById(ViewIds.tv_inter_view_kbar);
		 	viewHolder.nameLightView = view.findViewById(ViewIds.namelight_range);
	    	view.setTag(viewHolder);
	    }
	    else
	    {
	    	viewHolder = (QuoteViewHolder) view.getTag();
	    }
	    STKItem stock;
	    if(this.owner.displayRows == null || this.owner.cellValues == null || this.owner.displayRows.length == 0)
	    {
	    	// The fallback indexes itemCodes by idx, not by token, so it always reads the first
	    	// ten codes whatever currentPage is.
	    	stock = (STKItem) this.owner.itemBundle.get(this.owner.itemCodes[idx]);
	    	
	    	DimensionTextUtility.setFittedTextColor(viewHolder.productName, stock.name, this.owner.nameColumnWidth , DimensionTextUtility.scaleDp(this.owner.activity, 12),Color.WHITE);
	        DimensionTextUtility.setFittedText(viewHolder.dealPrice, "--", this.owner.columnWidth, DimensionTextUtility.scaleDp(this.owner.activity, 10));
	        DimensionTextUtility.setFittedText(viewHolder.upDownValue, "--", this.owner.columnWidth, DimensionTextUtility.scaleDp(this.owner.activity, 10));
	        DimensionTextUtility.setFittedText(viewHolder.rangeValue, "--", this.owner.columnWidth, DimensionTextUtility.scaleDp(this.owner.activity, 10));
	    }
	    else
	    {
		    DimensionTextUtility.setFittedTextColor(viewHolder.productName, this.owner.displayRows[token].name, this.owner.nameColumnWidth, DimensionTextUtility.scaleDp(this.owner.activity, 12),Color.WHITE);
		    // cellValues columns 0, 1 and 2 feed the deal price, the up/down value and the range,
		    // in that order.
		    DimensionTextUtility.setFittedText(viewHolder.dealPrice, this.owner.cellValues[token][0], this.owner.columnWidth, DimensionTextUtility.scaleDp(this.owner.activity, 10));
		    DimensionTextUtility.setFittedText(viewHolder.upDownValue, this.owner.cellValues[token][1], this.owner.columnWidth, DimensionTextUtility.scaleDp(this.owner.activity, 10));
		    DimensionTextUtility.setFittedText(viewHolder.rangeValue, this.owner.cellValues[token][2], this.owner.columnWidth, DimensionTextUtility.scaleDp(this.owner.activity, 10));
		    // Sign "+" or "*" gives red, "-" or "/" gives green, and anything else gives yellow.
		    // The colour is set on every bind because recycled views keep their old colour.
		    if(!this.owner.displayRows[token].extraA.equals("+") && !this.owner.displayRows[token].extraA.equals("*"))
		    {
		    	if(!this.owner.displayRows[token].extraA.equals("-") && !this.owner.displayRows[token].extraA.equals("/"))
		    	{
		    		if(this.owner.displayRows[token].extraA.equals("="))
		    		{
				        viewHolder.rangeValue.setTextColor(Color.YELLOW);
				        viewHolder.dealPrice.setTextColor(Color.YELLOW);
				        viewHolder.upDownValue.setTextColor(Color.YELLOW);
		    		}
		    		else
			    	{
			    		viewHolder.rangeValue.setTextColor(Color.YELLOW);
				        viewHolder.dealPrice.setTextColor(Color.YELLOW);
				        viewHolder.upDownValue.setTextColor(Color.YELLOW);
			    	}
		    	}
		    	else
		    	{
		    		viewHolder.rangeValue.setTextColor(Color.GREEN);
			        viewHolder.dealPrice.setTextColor(Color.GREEN);
			        viewHolder.upDownValue.setTextColor(Color.GREEN);
		    	}
		    }else
		    {
		    	viewHolder.rangeValue.setTextColor(Color.RED);
		        viewHolder.dealPrice.setTextColor(Color.RED);
		        viewHolder.upDownValue.setTextColor(Color.RED);
		    }
		    viewHolder.simpleValue.setStkItemKey("STARTDAY");
		    // selectedItems is read at the same token as displayRows, so both lists must share the
		    // same order and length.
		    viewHolder.simpleValue.setSTKItem(this.owner.selectedItems.get(token));
		    viewHolder.simpleValue.setTextSize(DimensionTextUtility.scaleDp(this.owner.activity, 10));
		    viewHolder.simpleValue.invalidate();
		    
		    viewHolder.interviewKBar.setVisibility(View.VISIBLE);
		    if(this.owner.selectedItems.get(token)!= null)
		    {
		    		if(StockTypeUtil.isTradable(this.owner.selectedItems.get(token)))
				    { 
			    		// Tradable items pass their limitUp and limitDown to the bar; the others
			    		// pass "0" for both limits.
			    		viewHolder.interviewKBar.setValues(this.owner.selectedItems.get(token).open, this.owner.selectedItems.get(token).deal, this.owner.selectedItems.get(token).hi, this.owner.selectedItems.get(token).low,this.owner.selectedItems.get(token).yClose,  this.owner.selectedItems.get(token).limitUp, this.owner.selectedItems.get(token).limitDown);
				    }else
				    {
			    		viewHolder.interviewKBar.setValues(this.owner.selectedItems.get(token).open, this.owner.selectedItems.get(token).deal, this.owner.selectedItems.get(token).hi, this.owner.selectedItems.get(token).low,this.owner.selectedItems.get(token).yClose,  "0", "0");
				    }
		    }
	    }
		// The tag holds the position within the page, not the global token.
		viewHolder.nameLightView.setTag(idx);
		return view;
	}

}
