/*
 * Holds the views of one list row and the position it currently shows, which ImageLoadTask checks
 * before setting an icon; registerView files extra views by id and replaces an earlier one with
 * the same id.
 */
package com.drateto.securities.accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

public class ViewHolder {
	public ImageView icon;
	public TextView title;
	public LinearLayout layout;
	public int position;

	private HashMap<Integer, View> views = new HashMap<Integer, View>();

	public ViewHolder registerView(View v) {
		int id = v.getId();
		views.put(id, v);
		return this;
	}

	public View getView(int id) {
		return views.get(id);
	}
}
