package com.drateto.trade.vote;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.securities.vote.object.CandidateItem;

/**
 * The views of one candidate row on a vote screen, with the candidate it shows.
 */
class CandidateRow {
    final VoteBaseFragment owner;
    CandidateItem item;
    CheckBox checkBox;
    EditText votesEdit;
    TextView typeDescView;
    TextView identityTypeView;
    EditText accountNoEdit;
    EditText idNoEdit;
    EditText nameEdit;
    EditText agencyEdit;

    CandidateRow(VoteBaseFragment owner) {
        this.owner = owner;
    }
}
