/*
 * Adapts the fragment's menuNames array to a list of centred, black-on-light-grey text rows 36 dp
 * tall, with text size scaled from the list_font_size integer resource.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class MenuListAdapter2 extends BaseAdapter
{
	final FinanceToolsFragment fragment;

	MenuListAdapter2(FinanceToolsFragment menuListFragment)
	{
		super();
		fragment = menuListFragment;
	}

	public int getCount()
	{
		// A null menuNames counts as zero rows.
		if (fragment.menuNames == null)
			return 0;
		
		return fragment.menuNames.length;
	}

	public Object getItem(int position)
	{
		return fragment.menuNames[position];
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v;

		// Recycled rows are reused, and every attribute used here is set again below so nothing
		// from a previous position remains.
		if (convertView == null)
		{
			v = fragment.activity.getLayoutInflater().inflate(LayoutIds.item_menu_common, parent, false);
		}
		else
		{
			v = convertView;
		}

		DratetoTextView item = (DratetoTextView)v.findViewById(ViewIds.item);
		
		ViewGroup.LayoutParams params = item.getLayoutParams();
		// The height is changed on the existing params object in place, with no setLayoutParams
		// call.
		params.height = (int)DimensionTextUtility.scaleDp(fragment.activity, 36);

		item.setGravity(Gravity.CENTER);
		item.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));
		item.setTextColor(Color.BLACK);
		item.setBackgroundColor(Color.LTGRAY);
		item.setText(fragment.menuNames[position]);
		item.invalidate();

		return v;
	}
}
