/*
 * Load-more bar handler: it disables the tapped bar, puts the fragment in append mode and clears
 * the selection flag. It then hides the done, no and limit action bars where present and requests
 * the page after currentPage.
 */
package com.drateto.trade.vote;

import android.view.View;
import android.widget.LinearLayout;

import com.drateto.trade.TradeViewIds;

class LoadMoreClickListener implements View.OnClickListener {
	final VoteMainFragment fragment;

	LoadMoreClickListener(VoteMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// updatePaging enables the bar again when a further page remains.
		v.setEnabled(false);
		fragment.appendMode = true;
		fragment.hasDoneSelection = false;

		LinearLayout layout = (LinearLayout) fragment.rootView.findViewById(TradeViewIds.layout_vote_done_function);
		if (layout != null) {
			layout.setVisibility(View.GONE);
		}

		layout = (LinearLayout) fragment.rootView.findViewById(TradeViewIds.layout_vote_no_function);
		if (layout != null) {
			layout.setVisibility(View.GONE);
		}

		layout = (LinearLayout) fragment.rootView.findViewById(TradeViewIds.layout_vote_limit_function);
		if (layout != null) {
			layout.setVisibility(View.GONE);
		}

		fragment.requestPage(String.valueOf(fragment.currentPage + 1));
	}
}
