/*
 * Handles a pick in the status dialog opened from the status field. It shows the label as the
 * hint, stores the index and then closes the dialog.
 */
package com.drateto.trade.vote;

import android.view.View;
import android.widget.AdapterView;

class VoteStateItemClickListener implements AdapterView.OnItemClickListener {
    final VoteStateClickListener owner;

    VoteStateItemClickListener(VoteStateClickListener voteStateClickListener) {
        this.owner = voteStateClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.owner.owner.statusInput.setHint(this.owner.owner.statusOptions[position]);
        // Stored statically, so buildQueryBundle and later view rebuilds use this index.
        VoteMainFragment2.selectedStatus = position;
        this.owner.owner.alertDialog.dismiss();
    }
}
