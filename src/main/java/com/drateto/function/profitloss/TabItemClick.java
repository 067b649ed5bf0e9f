/*
 * Applies a tapped subject tab. It stores and persists the index, sets the column headers from the
 * entry's comma-separated titles, re-weights quarterItemLayout, and requests data again before
 * dismissing subjectPopup.
 */
package com.drateto.function.profitloss;

import android.view.View;
import android.widget.LinearLayout;

import com.drateto.variable.object.AppState;

class TabItemClick implements View.OnClickListener {
	final TabPopupAdapter owner;
	final int position;

	TabItemClick(TabPopupAdapter subjectPopupAdapter, int position) {
		this.owner = subjectPopupAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.selectedIndex != position) {
			owner.selectedIndex = position;
			// Entries need at least three titles: "A,B,C,D" fills q1 to q4, while "A,B,C" hides
			// q3Label and puts C into q4Label.
			String[] lablArray = owner.tabItems[position].split(",");
			owner.owner.subjectIndex = position;
			owner.owner.setInt(NativeBrokerageFragment.TAG + "change_subject_percent", owner.owner.subjectIndex);
			owner.owner.q1Label.setText(lablArray[0]);
			owner.owner.q2Label.setText(lablArray[1]);
			owner.owner.q3Label.setText(lablArray[2]);

			if (lablArray.length > 3) {
				owner.owner.q4Label.setText(lablArray[3]);
				// With four headers the quarter layout's weight becomes 4.2; with three it is 3.2.
				owner.owner.q3Label.setVisibility(View.VISIBLE);
				((LinearLayout.LayoutParams) owner.owner.quarterItemLayout.getLayoutParams()).weight = 4.2f;
			} else {
				owner.owner.q3Label.setVisibility(View.GONE);
				((LinearLayout.LayoutParams) owner.owner.quarterItemLayout.getLayoutParams()).weight = 3.2f;
				owner.owner.q4Label.setText(lablArray[2]);
			}

			// Data is always fetched again after a subject change: a detail request when
			// AppState.isUseRdx() is true, otherwise a summary request.
			if (AppState.isUseRdx()) {
				owner.owner.requestDealerDetail();
			} else {
				owner.owner.requestDealerSummary();
			}
			owner.owner.subjectPopup.dismiss();

		}

	}

}
