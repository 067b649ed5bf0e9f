/*
 * Supplies the rows of the SystemInfoFrame grid, one per entry of itemNames. Each row reuses a
 * recycled view when one is given, and is then styled again and given its text.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class InfoMenuAdapter extends BaseAdapter{
	final SystemInfoFrame owner;
	InfoMenuAdapter(SystemInfoFrame owner){
		this.owner=owner;
	}
	@Override
	public int getCount() {
		// A null itemNames array gives an empty list instead of an exception.
		return owner.itemNames == null ? 0 : owner.itemNames.length;
	}

	@Override
	public Object getItem(int position) {
		return owner.itemNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A recycled view skips inflation, but it is fully restyled below, so no styling from an
		// earlier row carries over.
		if(convertView == null)
			convertView = owner.activity.getLayoutInflater().inflate(R.layout.item_menu_common, parent, false);
		
		DratetoTextView item = (DratetoTextView)convertView.findViewById(R.id.item);
		item.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 36);
		item.setGravity(Gravity.CENTER);
		// The font size comes from an integer resource, scaled like the other dp values.
		item.setTextSize(DimensionTextUtility.scaleDp(owner.activity, owner.getResources().getInteger(R.integer.list_font_size)));
		item.setTextColor(Color.BLACK);
		item.setBackgroundColor(Color.LTGRAY);
		item.setText(owner.itemNames[position]);
		item.invalidate();
		
		
		return convertView;
	}
}
