/*
 * Check handler for mode-2 rows and for mode-1 rows that the adapter reassigns by end date. Like
 * the done handler it keeps one row checked, but its bar offers only a query button tagged with
 * the row position. It posts its repaint through VoteListRefreshTask.
 */
package com.drateto.trade.vote;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class LimitCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final VoteListAdapter adapter;

	LimitCheckedChangeListener(VoteListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
		int id = cb.getId();
		// True if this box or any other cached row ends up checked.
		isChecked = adapter.selectOnlyItem(id, isChecked);

		if (!isChecked) {
			LinearLayout layout = (LinearLayout) adapter.fragment.rootView.findViewById(TradeViewIds.layout_vote_limit_function);
			layout.setVisibility(View.GONE);

			adapter.fragment.hasDoneSelection = false;
		} else {
			LinearLayout layout = (LinearLayout) adapter.fragment.rootView.findViewById(TradeViewIds.layout_vote_limit_function);
			if (layout != null) {
				layout.setVisibility(View.VISIBLE);

				adapter.fragment.hasDoneSelection = true;

				TextView textQuery = (TextView) layout.findViewById(TradeViewIds.tv_vote_limit_query);
				textQuery.setTag(id);
				textQuery.setOnClickListener(adapter.queryClickListener);

				adapter.notifyDataSetChanged();
			}
		}

		adapter.fragment.listView2.post(new VoteListRefreshTask(this));
	}
}
