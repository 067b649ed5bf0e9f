package com.drateto.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of one warrant popularity ranking: one name a row; ids[i] is the function id of names[i].
 */
public class RankListAdapter extends BaseAdapter {
	private final Activity activity;
	private final String[] names;
	private final String[] ids;

	public RankListAdapter(Activity activity, String[] names, String[] ids) {
		this.activity = activity;
		this.names = names;
		this.ids = ids;
	}

	@Override
	public int getCount() {
		return names == null ? 0 : names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView text = (TextView) view.findViewById(android.R.id.text1);
		text.setText(names[position]);
		view.setTag(ids != null && position < ids.length ? ids[position] : null);
		return view;
	}
}
