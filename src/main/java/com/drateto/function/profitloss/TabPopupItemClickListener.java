/*
 * Applies a new subject choice from the tab popup: it stores the index in the adapter and the
 * owner, saves it under logTag plus change_subject_percent, sets the three column headers from the
 * row text, requests holdings again over HTTP or telegram per AppState.isUseRdx() and closes the
 * popup.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.variable.object.AppState;

class TabPopupItemClickListener implements View.OnClickListener {
    final TabPopupListAdapter adapter;
    final int position;

    TabPopupItemClickListener(TabPopupListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedIndex != position) {
            adapter.selectedIndex = position;
            // Each entry needs at least three comma-separated parts; "A,B,C" sets the headers to
            // A, B and C, and any fourth part is ignored here.
            String[] strs = adapter.items[position].split(",");
            adapter.owner.subjectIndex = position;
            adapter.owner.setInt(StockProfitFragment.logTag + "change_subject_percent", adapter.owner.subjectIndex);
            adapter.owner.q1Text.setText(strs[0]);
            adapter.owner.q2Text.setText(strs[1]);
            adapter.owner.q3Text.setText(strs[2]);

            if ( AppState.isUseRdx() ) {
                adapter.owner.requestHoldingsOnline();
            } else {
                adapter.owner.requestHoldingsOffline();
            }
            adapter.owner.subjectPopup.dismiss();


        }
    }
}
