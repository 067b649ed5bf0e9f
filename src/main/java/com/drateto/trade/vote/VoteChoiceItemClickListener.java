/*
 * Handles a pick in a vote choice dialog: copies the chosen label onto the vote button, sets its
 * hint by which of three fixed labels matched, gives it the voted background and dismisses the
 * fragment's alertDialog.
 */
package com.drateto.trade.vote;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.securities.vote.widget.DratetoButton;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

class VoteChoiceItemClickListener implements AdapterView.OnItemClickListener {

    final VoteBaseFragment fragment;
    final DratetoButton voteBtn;
    final String[] choices;

    VoteChoiceItemClickListener(VoteBaseFragment fragment, DratetoButton voteBtn, String[] chioces) {
        this.fragment = fragment;
        this.voteBtn = voteBtn;
        this.choices = chioces;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same choices array the dialog was built from, so the label matches
        // what was shown.
        voteBtn.setText(choices[position]);
        // A label matching none of the three cases leaves the hint as it was, while the text and
        // background still change.
        switch (choices[position]) {
            case "\u8d0a\u6210":
                voteBtn.setHint("");
                break;
            case "\u53cd\u5c0d":
                voteBtn.setHint("");
                break;
            case "\u68c4\u6b0a":
                voteBtn.setHint("");
                break;
        }
        voteBtn.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.BUTTON_VOTED));
        fragment.alertDialog.dismiss();
    }
}
