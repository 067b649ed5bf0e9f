/*
 * Supplies the rows of the draggable column list, one per entry of the fragment's columns array,
 * each showing that key's text from props. The row at hiddenPosition is drawn invisible so the
 * dragged row leaves a gap; DragListener2 and DropListener2 set that field.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;

class ColumnAdapter2 extends BaseAdapter
{
	final FinanceColumnSettingFragment owner;

	public ColumnAdapter2(FinanceColumnSettingFragment von)
	{
		owner = von;

		inflater = LayoutInflater.from(owner.activity);

		if (AppHelper.isLargeScreen(owner.activity))
			itemLayout = LayoutIds.fragment_finance_list_col_item2;// 大螢幕
		else
			itemLayout = LayoutIds.fragment_finance_list_col_item;// 一般螢幕

		float density = owner.activity.getResources().getDisplayMetrics().density;

		// Field initializers run before this constructor body even though they are declared below,
		// so marginPx is already 7 here and becomes pixels; at density 2.0 it is 14.
		marginPx = (int)(marginPx * density);
	}

	/**
	 * Starts at -1, which matches no row, so nothing is hidden until a drag begins.
	 */
	public int hiddenPosition = -1;

	private final LayoutInflater inflater;

	private int marginPx = 7;

	private final int itemLayout;

	public int getCount()
	{
		return owner.columns.length;
	}

	public Object getItem(int position)
	{
		return owner.columns[position];
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh row is inflated on each call and convertView is ignored, so visibility set for
		// one position never carries over to another.
		View v = inflater.inflate(itemLayout, null);

		TextView item = (TextView)v.findViewById(ViewIds.text);

		item.setText(owner.props.getProperty(owner.columns[position], ""));

		if (hiddenPosition == position)
			v.setVisibility(View.INVISIBLE);
		else
			v.setVisibility(View.VISIBLE);

		return v;
	}
}
