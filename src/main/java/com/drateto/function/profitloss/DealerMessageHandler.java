/*
 * Runs on the owner's handler to apply dealer data to the UI. Message 0 carrying a
 * NativeSpNewDealer sets visibility, the day label, the date and the q4 icon, then rebinds and
 * invalidates the list. Message 0 without obj shows the no-data label. Message 1 only refreshes
 * the list.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.object.nativeafter.NativeSpNewDealer;
import com.drateto.variable.utility.DimensionTextUtility;

class DealerMessageHandler implements Handler.Callback {
	final NativeBrokerageFragment owner;

	DealerMessageHandler(NativeBrokerageFragment nativeBrokerageFragment) {
		this.owner = nativeBrokerageFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean rc = false;
		switch (msg.what) {
			case 0:
				if (msg.obj != null) {
					NativeSpNewDealer spNewDealer = (NativeSpNewDealer) msg.obj;

					// Visibility is decided by the cached dealer for the current mode, not by
					// msg.obj, so the list is still bound below even when the no-data label is
					// shown.
					if ((owner.incomeMode && owner.incomeDealer == null) || (!owner.incomeMode && owner.yearDealer == null)) {
						owner.contentLayout.setVisibility(View.GONE);
						owner.noDataLabel.setVisibility(View.VISIBLE);
					} else {
						owner.contentLayout.setVisibility(View.VISIBLE);
						owner.noDataLabel.setVisibility(View.GONE);
					}

					// dealerDays is indexed by selectFunctionIndex, the same index bindDealer uses
					// to choose the period.
					owner.daySpinnerText.setText(owner.dealerDays[owner.selectFunctionIndex]);
					if (spNewDealer != null) {
						owner.showDealerDate(spNewDealer);
						owner.dateLabel.setTextColor(0xffffb600);

					}

					if (owner.incomeMode) {
						if (owner.selectFunctionIndex == 0) {

						}
					} else {
						if (owner.selectFunctionIndex == 0) {

						}

						owner.q4Label.setCompoundDrawables(null, null, owner.quarterOpenIcon, null);
						owner.q4Label.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(owner.activity, 5));
					}

					// notifyDataSetInvalidated makes the list rebuild from the freshly copied
					// rows.
					owner.listAdapter.bindDealer(spNewDealer);
					owner.listAdapter.notifyDataSetInvalidated();
					rc = true;
				} else {
					owner.contentLayout.setVisibility(View.GONE);
					owner.noDataLabel.setVisibility(View.VISIBLE);
					rc = true;
				}
				break;
			case 1:
				owner.listAdapter.notifyDataSetChanged();
				rc = true;
				break;
		}
		// Returns true for what 0 and 1; any other code returns false, so the Handler's own
		// handleMessage gets it.
		return rc;
	}

}
