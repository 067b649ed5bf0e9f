/*
 * Decides how a confirmed order proceeds. Inside the trade utility's interval it only resets the
 * fragment's flags. Otherwise, unless already busy, it marks the fragment busy and then confirms
 * by mode when setup flag 14 is set, sends with a stored trade password, prompts for a password,
 * or sends directly.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.setup.TradeUtility;

/**
 * Confirm handler of {@link StockOrderFragment}'s order dialog. Sends the order directly or
 * first asks for the needed password.
 */
class HideTradeConfirmListener implements DialogInterface.OnClickListener {
	private final StockOrderFragment owner;

	HideTradeConfirmListener(StockOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Once the order is confirmed, focus changes on the stock id field no longer reach its
		// listener.
		owner.stockIdInput.setOnFocusChangeListener(null);
		if (TradeUtility.getInstance().isWithinInterval()) {
			owner.resetFlags();
		} else if (!owner.busy) {
			owner.busy = true;
			if (owner.orderSetup != null && owner.orderSetup.hasFlag(14)) {
				owner.confirmByMode();
			} else if (TPParameters.getInstance().getTPwd() == 1) {
				String fname = SecurityUtil.buildKey("HideTradeDialog", owner.userGroup.getCurrentUserInfo().getId());
				if (CertManager.getStoredBytes(owner.activity, fname) != null) {
					fname = SecurityUtil.buildKey("TWPD", owner.userGroup.getCurrentUserInfo().getId());
					byte[] pwd = CertManager.getStoredBytes(owner.activity, fname);
					owner.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(pwd));
					owner.sendOrder();
				} else {
					owner.showTpPasswordDialog();
				}
			} else if (TPParameters.getInstance().getCaPwd() != 0) {
				owner.showTransactionPasswordHintDialog();
			} else {
				owner.sendOrder();
			}
		}
	}
}
