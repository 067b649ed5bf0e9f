/*
 * Check handler for mode-1 rows. It makes the tapped box the only checked one through
 * selectOnlyItem, then shows or hides the done-function bar. When the bar shows, its query, fix
 * and (for deletable rows) delete buttons get the row position, which is the checkbox id, as their
 * tag so the shared listeners know the row. A list repaint is posted in every case.
 */
package com.drateto.trade.vote;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class DoneCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final VoteListAdapter adapter;

	DoneCheckedChangeListener(VoteListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
		int id = cb.getId();

		boolean deleteable = true;
		// A tag equal to the marker string set in getView makes the bar offer the temporary action
		// instead of delete.
		if ((cb.getTag() != null) && (cb.getTag().toString().equals(""))) {
			deleteable = false;
		}

		// From here on, isChecked means any row is checked, not just this one.
		isChecked = adapter.selectOnlyItem(id, isChecked);

		LinearLayout layout = (LinearLayout) adapter.fragment.rootView.findViewById(TradeViewIds.layout_vote_done_function);

		if (!isChecked) {
			layout.setVisibility(View.GONE);

			adapter.fragment.hasDoneSelection = false;
		} else if (layout != null) {
			layout.setVisibility(View.VISIBLE);

			adapter.fragment.hasDoneSelection = true;

			if (!deleteable) {
				layout.findViewById(TradeViewIds.tv_vote_done_del).setVisibility(View.GONE);
				layout.findViewById(TradeViewIds.tv_vote_done_tmp).setVisibility(View.VISIBLE);
			} else {
				layout.findViewById(TradeViewIds.tv_vote_done_tmp).setVisibility(View.GONE);
				layout.findViewById(TradeViewIds.tv_vote_done_del).setVisibility(View.VISIBLE);

				TextView selectAll = (TextView) layout.findViewById(TradeViewIds.tv_vote_done_del);
				selectAll.setTag(id);
				selectAll.setOnClickListener(adapter.detailClickListener);
			}

			TextView query = (TextView) layout.findViewById(TradeViewIds.tv_vote_done_query);
			query.setTag(id);
			query.setOnClickListener(adapter.queryClickListener);

			TextView fix = (TextView) layout.findViewById(TradeViewIds.tv_vote_done_fix);
			fix.setTag(id);
			fix.setOnClickListener(adapter.fixClickListener);

			adapter.notifyDataSetChanged();
		}

		adapter.fragment.listView2.post(new NotifyDataChangedRunnable(this));
	}
}
