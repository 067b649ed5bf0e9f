/*
 * Groups the check box and the five text views of one vote list row, together with the
 * VoteMainFragment that created the holder.
 */
package com.drateto.trade.vote;

import android.widget.TextView;

import com.drateto.securities.vote.widget.DratetoCheckBox;

class VoteItemViewHolder {
    DratetoCheckBox checkBox;
    TextView companyName;
    TextView accountNoText;
    TextView stockIdText;
    TextView statusText;
    TextView duplicateText;
    TextView countText;
    final VoteMainFragment owner;

    VoteItemViewHolder(VoteMainFragment voteMainFragment) {
        this.owner = voteMainFragment;
    }
}
