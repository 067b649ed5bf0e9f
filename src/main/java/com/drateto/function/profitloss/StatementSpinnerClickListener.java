/*
 * Opens the statement popup and marks the label as open with the close icon and a highlight color;
 * PopupResetListener handles the dismissal.
 */
package com.drateto.function.profitloss;

import android.view.View;

class StatementSpinnerClickListener implements View.OnClickListener
{
	final MonthlyIncomeFragment owner;

	StatementSpinnerClickListener(MonthlyIncomeFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.statementPopup.show();
		owner.statementText.setCompoundDrawables(null, null, owner.statementCloseIcon, null);
		owner.statementText.setTextColor(0xff0c8bcf);
	}
}
