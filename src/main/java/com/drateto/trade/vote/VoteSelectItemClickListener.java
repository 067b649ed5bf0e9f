/*
 * Handles a pick in the status dialog opened from the select row. It shows the chosen label as the
 * hint, stores the index, then closes the dialog.
 */
package com.drateto.trade.vote;

import android.view.View;
import android.widget.AdapterView;

class VoteSelectItemClickListener implements AdapterView.OnItemClickListener {
    final VoteSelectClickListener owner;

    VoteSelectItemClickListener(VoteSelectClickListener voteSelectClickListener) {
        this.owner = voteSelectClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.owner.owner.statusInput.setHint(this.owner.owner.statusOptions[position]);
        // Written to the static field, so later searches and rebuilt views use this choice.
        VoteMainFragment2.selectedStatus = position;
        this.owner.owner.alertDialog.dismiss();
    }
}
