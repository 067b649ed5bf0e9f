/*
 * Handles a tap on a row's query control. It reads the row from the adapter's JSON data and either
 * opens the query page directly, or first shows a dialog asking for the account number. In the
 * dialog case, VoteQueryInputConfirmListener opens the page. The arguments are built with the
 * third flag set to true.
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

class VoteQueryClickListener implements View.OnClickListener {
    final VoteListAdapter owner;

    VoteQueryClickListener(VoteListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag's text must parse as an int row position, or NumberFormatException is thrown.
        int position = Integer.parseInt(v.getTag().toString());
        Bundle bundle = this.owner.fragment.buildDetailArguments(position, false, Boolean.valueOf(true));
        String companyName = "";
        String accountNo = "";
        String stockId = "";
        boolean hasDuplicate = false;

        try {
            companyName = this.owner.data.getJSONObject(position).getString("COMPANY_SHORT_NAME");
            accountNo = this.owner.data.getJSONObject(position).getString("ACCOUNT_NO");
            stockId = this.owner.data.getJSONObject(position).getString("STOCK_ID");
            // True when DUPLICATE is the empty string. A JSONException at any step leaves this
            // false and the later fields empty.
            hasDuplicate = this.owner.data.getJSONObject(position).getString("DUPLICATE").equals("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Written as the negation of the other row taps' test: only when loaded is false and
        // DUPLICATE is non-empty does the page open without a prompt.
        if (!VoteBaseFragment.loaded && !hasDuplicate) {
            // itemUtility is re-initialised before each query page opens, on this path and in the
            // confirm path.
            this.owner.fragment.itemUtility.init();
            this.owner.fragment.openQueryFragment("", bundle);
        } else {
            LinearLayout linear = (LinearLayout) this.owner.fragment.activity.getLayoutInflater().inflate(LayoutIds.elec_vote_account_input, this.owner.fragment.container, false);
            ((TextView) linear.findViewById(TradeViewIds.tv_vote_account_input_text)).setText(this.owner.fragment.accInfo.getMessage("ELECVOTE_CHECK_ACCOUNT_NO_TEXT").replace("{0}", companyName));
            EditText accountNoInput = (EditText) linear.findViewById(TradeViewIds.et_vote_account_input);
            // The dialog is kept on the fragment's alertDialog, with confirm and cancel handled by
            // the two VoteQueryInput listeners.
            this.owner.fragment.alertDialog = DialogUtils.createViewConfirmDialog(this.owner.fragment.activity, "", linear, "", new VoteQueryInputConfirmListener(this, accountNoInput, accountNo, stockId, bundle), "", new VoteQueryInputCancelListener(this));
            this.owner.fragment.alertDialog.show();
        }
    }
}
