/*
 * Handles a tap on a vote row's detail control. It reads the row from the adapter's JSON data and
 * either opens the query page with that row's arguments, or first shows a dialog asking for the
 * account number. In the dialog case, VoteDetailInputConfirmListener does the opening.
 */
package com.drateto.trade.vote;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.trade.LayoutIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.widget.text.DialogUtils;

import org.json.JSONException;

class VoteDetailClickListener implements View.OnClickListener {
    final VoteListAdapter owner;

    VoteDetailClickListener(VoteListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Parses the tag's text, so any tag whose toString is a number works. A non-numeric tag
        // throws NumberFormatException.
        int position = Integer.parseInt(v.getTag().toString());
        // Passes true as the second argument, where the account-number and query taps pass false.
        Bundle bundle = this.owner.fragment.buildDetailArguments(position, true, Boolean.valueOf(false));
        String accountNo = "";
        String stockId = "";
        String companyName = "";
        boolean hasDuplicate = false;

        try {
            companyName = this.owner.data.getJSONObject(position).getString("COMPANY_SHORT_NAME");
            String duplicate = this.owner.data.getJSONObject(position).getString("DUPLICATE");
            accountNo = this.owner.data.getJSONObject(position).getString("ACCOUNT_NO");
            stockId = this.owner.data.getJSONObject(position).getString("STOCK_ID");
            // True when DUPLICATE is the empty string. A JSONException at any step leaves this
            // false and the fields not yet read empty.
            hasDuplicate = duplicate.equals("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Prompts when the static loaded flag is set or DUPLICATE is empty; otherwise the query
        // page opens at once with the row's own account number.
        if (VoteBaseFragment.loaded || hasDuplicate) {
            LinearLayout linear = (LinearLayout) this.owner.fragment.activity.getLayoutInflater().inflate(LayoutIds.elec_vote_account_input, this.owner.fragment.container, false);
            ((TextView) linear.findViewById(TradeViewIds.tv_vote_account_input_text)).setText(this.owner.fragment.accInfo.getMessage("ELECVOTE_CHECK_ACCOUNT_NO_TEXT").replace("{0}", companyName));
            EditText accountNoInput = (EditText) linear.findViewById(TradeViewIds.et_vote_account_input);
            // The dialog is stored on the fragment's alertDialog, with confirm and cancel going to
            // the two VoteDetailInput listeners.
            this.owner.fragment.alertDialog = DialogUtils.createViewConfirmDialog(this.owner.fragment.activity, "", linear, "", new VoteDetailInputConfirmListener(this, accountNoInput, accountNo, stockId, bundle), "", new VoteDetailInputCancelListener(this));
            this.owner.fragment.alertDialog.show();
            return;
        }
        this.owner.fragment.openQueryFragment("", bundle);
    }
}
