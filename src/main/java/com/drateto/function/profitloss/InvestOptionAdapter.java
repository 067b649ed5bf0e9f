/*
 * Supplies the rows of one header drop-down. Each row shows an option string and is highlighted
 * when its position equals the fragment's current choice. That choice is read from moneyIndex when
 * isMoneyMode is set and from valueIndex otherwise. A tap on a row goes to an
 * InvestOptionClickListener that holds this adapter and the row position.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class InvestOptionAdapter extends BaseAdapter{
	final NativeInvestFragment owner;
	
	String [] options;
	/**
	 * Re-read from the fragment on each getView, so the click listener compares the tap against
	 * the choice most recently drawn.
	 */
	int selectedIndex;
	boolean isMoneyMode;
	
	public InvestOptionAdapter(NativeInvestFragment owner,String[] options,boolean isMoneyMode)
	{
		this.owner=owner;
		this.options=options;
		this.isMoneyMode=isMoneyMode;
	}
	
	@Override
	public int getCount() {
		return options.length;
	}

	@Override
	public Object getItem(int position) {
		return options[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.listpopup_item, parent, false);
		
		TextView textView = (TextView) convertView.findViewById(ViewIds.textview_item);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(owner.activity, 12));
		textView.setText(options[position]);
		
		// Read at bind time so that reopening the popup highlights the choice saved by the last
		// tap.
		selectedIndex=owner.valueIndex;
		if(isMoneyMode)
			selectedIndex=owner.moneyIndex;
		
		if(position==selectedIndex){
			textView.setBackgroundColor(0xff0c8bce);
		}else
			textView.setBackgroundColor(0xff2d3236);
		
		textView.setOnClickListener(new InvestOptionClickListener(this,position));
		
		return convertView;
	}

}
