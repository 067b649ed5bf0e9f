/*
 * Adapter for the add-custom-list screen that shows one checkbox row for each entry in the owner's
 * stockItems. Each row's checked state is read from the owner's selectedFlags at the same index.
 * Each checkbox carries its item's code as its tag and its position as its id, and clicks go to
 * SelectionClickListener.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoCheckBox;

class CustomListAdapter extends BaseAdapter {
	final AddCustomListFragment owner;
	
	CustomListAdapter(AddCustomListFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public int getCount() 
	{
		// A null stockItems gives zero rows; selectedFlags must be at least as long as stockItems.
		return owner.stockItems == null ? 0 : owner.stockItems.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Both the item and its id are just the position.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CheckBoxHolder holder;
		if(convertView == null)
		{
			holder = new CheckBoxHolder(owner);
			convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.item_list_add_custom_list, parent, false);
			holder.checkBox = (DratetoCheckBox) convertView.findViewById(ViewIds.add_custom_checkbox);
			// The checkbox height of 48 dp, converted through scaleDp, is set only when the row is
			// first inflated.
			holder.checkBox.setHeight((int) DimensionTextUtility.scaleDp(owner.activity, 48));
			convertView.setTag(holder);
		}
		else
			holder = (CheckBoxHolder) convertView.getTag();
		
		// The tag and id are set again on every bind because a recycled row may now show a
		// different position.
		holder.checkBox.setTag(owner.stockItems.get(position).code);
		holder.checkBox.setId(position);
		// The box is unchecked while the new text is applied; the real state from selectedFlags is
		// set afterwards.
		holder.checkBox.setChecked(false);
		// An item with a category2 text shows "name,category2" fitted in red; for example, name
		// "ABC" and category2 "X" give "ABC,X".
		if(owner.stockItems.get(position).category2 != null)
		{
			holder.checkBox.setText(owner.stockItems.get(position).name + "," + owner.stockItems.get(position).category2);
			String text = String.format("%s,%s", owner.stockItems.get(position).name, owner.stockItems.get(position).category2);
			// The fit width is half the screen width minus 30 dp, with an 18 dp size argument; for
			// example, a 1080 px screen at scale 3 gives 540 - 90 = 450 px.
			DimensionTextUtility.setFittedTextColor(holder.checkBox, text, (int) (DimensionTextUtility.getScreenWidth(owner.activity) / 2.0f - DimensionTextUtility.scaleDp(owner.activity, 30)), DimensionTextUtility.scaleDp(owner.activity, 18), Color.RED);
		}
		else
		{
			String text = String.format("%s", owner.stockItems.get(position).name);
			// Otherwise the text depends on marketType. A null or unlisted type shows the name,
			// types 01, 02 and 06 show "name (code)", and types 11, 12 and 13 show only the code.
			// The result is fitted in white.
			if(owner.stockItems.get(position).marketType == null)
				text = String.format("%s", owner.stockItems.get(position).name);
			else if(owner.stockItems.get(position).marketType.equals("01") || owner.stockItems.get(position).marketType.equals("02")
					|| owner.stockItems.get(position).marketType.equals("06"))
				text = String.format("%s (%s)", owner.stockItems.get(position).name, owner.stockItems.get(position).code);
			else if(owner.stockItems.get(position).marketType.equals("11") || owner.stockItems.get(position).marketType.equals("12")
					|| owner.stockItems.get(position).marketType.equals("13"))
				text = String.format("%s", owner.stockItems.get(position).code);
			DimensionTextUtility.setFittedTextColor(holder.checkBox, text, (int) (DimensionTextUtility.getScreenWidth(owner.activity) / 2.0f - DimensionTextUtility.scaleDp(owner.activity, 30)), DimensionTextUtility.scaleDp(owner.activity, 18), Color.WHITE);
		}
		holder.checkBox.setChecked(owner.selectedFlags[position]);
		// A new listener is created on every bind and replaces the one left from the recycled row.
		holder.checkBox.setOnClickListener(new SelectionClickListener(this));
		
		return convertView;
	}
}
