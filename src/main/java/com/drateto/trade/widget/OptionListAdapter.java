/*
 * Supplies one MonthColumn per row of the popup's shared OptionState rows, for either the buy side
 * or the other side.
 */
package com.drateto.trade.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

	class OptionListAdapter extends BaseAdapter {
		
		final PopOption popOption;

		public OptionListAdapter(
			final PopOption popOption,
			Context c, 
			int groupIndex, boolean buySide) 
		{
			super();
			this.popOption = popOption;
			
			context = c;
			this.groupIndex = groupIndex;
			this.buySide = buySide;
		}

		@Override
		public int getCount() {
			return popOption.state.rows.size();
		}

		@Override
		public Object getItem(int pos) {
			// Out-of-range positions give null rather than throwing.
			Object row = null;
			if (pos >= 0 && pos < popOption.state.rows.size()) {
				row = popOption.state.rows.get(pos);
			}
			return row;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			// A new column is registered in changeListeners or secondaryChangeListeners by side,
			// so later selection changes can refresh it. A recycled view's column is rebound to
			// the new row instead and keeps its registration. Every call ends with refresh.
			StrikeRow row = (StrikeRow) getItem(pos);
			MonthColumn col;
			if (convertView == null) {
				col = new MonthColumn(
					popOption, context, row, pos, groupIndex, buySide);
				if (buySide) {
					popOption.changeListeners.add(col);
				}
				else {
					popOption.secondaryChangeListeners.add(col);
				}
				convertView = col.container;
				convertView.setTag(col);
			}
			else {
				col = (MonthColumn) convertView.getTag();
				col.update(row, pos, buySide);
			}
			col.refresh();
			return convertView;
		}

		private Context context;
		private int groupIndex;
		private boolean buySide;
		
	}
