/*
 * Click handler for a row's query button. It takes the row position from the view tag and builds
 * detail arguments. It then either opens the query screen at once or first shows an account-number
 * prompt, whose buttons are handled by AccountInputConfirmListener and AccountInputCancelListener.
 */
package com.drateto.trade.vote;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.widget.DratetoEditText;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.widget.text.DialogUtils;

import org.json.JSONException;

class VoteItemClickListener implements View.OnClickListener {
	final VoteListAdapter adapter;

	VoteItemClickListener(VoteListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer row position, as the check handlers set it.
		int pos = (Integer) v.getTag();
		Bundle args = adapter.fragment.buildDetailArguments(pos, false, false);

		String companyShortName = "";

		String duplicate = "";
		String accountNoInner = "";
		String stockIdInner = "";
		boolean isDuplicate;
		try {
			companyShortName = adapter.data.getJSONObject(pos).getString(
					"COMPANY_SHORT_NAME");

			duplicate = adapter.data.getJSONObject(pos).getString("DUPLICATE");

			accountNoInner = adapter.data.getJSONObject(pos).getString(
					"ACCOUNT_NO");

			stockIdInner = adapter.data.getJSONObject(pos).getString("STOCK_ID");

			isDuplicate = duplicate.equals("");
		} catch (JSONException e) {
			e.printStackTrace();
			isDuplicate = false;
		}

		// The prompt is skipped only when the base class's loaded flag is false and the row is not
		// duplicate.
		if ((!VoteBaseFragment.loaded) && !isDuplicate) {
			adapter.fragment.openQueryFragment(adapter.fragment.voteStatus, args);
		} else {
			// Ask the user to confirm the account number before opening the query.
			LinearLayout promptView = (LinearLayout) adapter.fragment.activity.getLayoutInflater()
					.inflate(TradeLayouts.elec_vote_account_input,
							adapter.fragment.container, false);

			TextView message = (TextView) promptView.findViewById(TradeViewIds.tv_vote_account_input_text);
			message.setText(adapter.fragment.accInfo
					.getMessage("ELECVOTE_CHECK_ACCOUNT_NO_TEXT").replace(
							"{0}", companyShortName));

			final DratetoEditText accountNoInput = (DratetoEditText) promptView
					.findViewById(TradeViewIds.et_vote_account_input);

			// The dialog is kept on the fragment; the row's own account and stock id go to the
			// confirm handler for its checks.
			adapter.fragment.alertDialog = DialogUtils.createViewConfirmDialog(
					adapter.fragment.activity, "", promptView, "", new AccountInputConfirmListener(
							this, accountNoInput, accountNoInner, stockIdInner, args), "", new AccountInputCancelListener(this));
			adapter.fragment.alertDialog.show();
		}
	}
}
