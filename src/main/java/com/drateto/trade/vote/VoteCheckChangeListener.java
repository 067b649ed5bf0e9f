/*
 * Keeps the action bar for a single checked vote row in step with the list's check boxes, then
 * schedules a list refresh. Whether exactly one row counts as selected is decided by the adapter's
 * selectOnlyItem.
 */
package com.drateto.trade.vote;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class VoteCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final VoteListAdapter owner;

    VoteCheckChangeListener(VoteListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button's view id is used as the row index. It is passed to selectOnlyItem and set as
        // the tag of both action buttons.
        int selected = buttonView.getId();
        boolean hasOnly = this.owner.selectOnlyItem(selected, isChecked);

        // When selectOnlyItem returns true, the delete and query buttons are shown and bound to
        // this row. Otherwise the bar is hidden and hasDoneSelection is cleared.
        if (hasOnly) {
            LinearLayout linear2 = (LinearLayout) this.owner.fragment.rootView.findViewById(TradeViewIds.layout_vote_no_function);

            // A missing bar skips the rebinding, and hasDoneSelection stays as it was.
            if (linear2 != null) {
                linear2.setVisibility(View.VISIBLE);
                this.owner.fragment.hasDoneSelection = true;

                TextView txtDelete = (TextView) linear2.findViewById(TradeViewIds.tv_vote_no);
                txtDelete.setTag(Integer.valueOf(selected));
                txtDelete.setOnClickListener(this.owner.deleteClickListener);

                TextView txtQuery = (TextView) linear2.findViewById(TradeViewIds.tv_vote_no_query);
                txtQuery.setTag(Integer.valueOf(selected));
                txtQuery.setOnClickListener(this.owner.queryClickListener);
            }
        } else {
            ((LinearLayout) this.owner.fragment.rootView.findViewById(TradeViewIds.layout_vote_no_function)).setVisibility(View.GONE);
            this.owner.fragment.hasDoneSelection = false;
        }

        // Posted instead of run inline, so the adapter refresh happens after this check-change
        // callback has returned.
        this.owner.fragment.listView2.post(new VoteCheckRefreshTask(this));
    }
}
