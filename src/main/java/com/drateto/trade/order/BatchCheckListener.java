package com.drateto.trade.order;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Batch checkbox listener of {@link StockOrderFragment}.
 */
class BatchCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final StockOrderFragment owner;

	BatchCheckListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.batchChecked = isChecked;
		owner.batchEnabled = isChecked;
		// Checking this box unchecks sellConfirmBox and clears batchFlag.
		if (isChecked && owner.sellConfirmBox != null) {
			owner.sellConfirmBox.setChecked(false);
			owner.batchFlag = false;
		}
		// Applies only when trade3007 is 1 and type3007 is 3. A shown, checked box fetches the
		// limit or posts message 8. Otherwise the loan label hides and the margin info shows again.
		if (owner.tpParameters.getTrade3007() == 1 && owner.tpParameters.getType3007() == 3) {
			if (buttonView.isShown() && isChecked) {
				if (owner.loanInfo == null) {
					owner.requestMarginInfo("0", "3");
				} else {
					owner.uiHandler.sendEmptyMessage(8);
				}
			} else {
				if (owner.loanLabel != null) {
					if (owner.loanLabel.getVisibility() == View.VISIBLE) {
						owner.loanLabel.setVisibility(View.GONE);
					}
				}
				owner.showMarginInfo(false);
			}
		}
		owner.onStockViewsUpdated();
	}
}
