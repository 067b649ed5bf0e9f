/*
 * Decides how a confirmed order proceeds. Inside the interval reported by TradeUtility it only
 * resets the flags. Otherwise, if the panel is not busy, it marks it busy and takes one route:
 * mode-based confirmation when order setup has flag 14, the trade password path when that setting
 * and the account's trade password are both on, a transaction-password hint when the CA setting is
 * nonzero, or a direct send.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.trade.setup.TradeUtility;

class DialogOkListener2 implements DialogInterface.OnClickListener {
	final FutureOrderFragment panel;

	DialogOkListener2(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (TradeUtility.getInstance().isWithinInterval()) {
			panel.resetFlags();
		} else if (!panel.busy) {
			// guards against sending the same order twice
			panel.busy = true;

			if (panel.orderSetup != null && panel.orderSetup.hasFlag(14)) {
				panel.confirmByMode();
			} else if (TPParameters.getInstance().getTPwd() == 1 && panel.accInfo.isTradePasswordEnabled()) {
				// The stored password is read under a second key derived from the same user id and
				// decoded as trimmed UTF-8; without the first key, the password dialog is shown.
				String key = SecurityUtil.buildKey("HideTradeDialog", panel.userGroup.getUserInfo().getId());
				// a stored trade password lets the order go out without asking again
				if(CertManager.getStoredBytes(panel.activity,key)!=null){
					String tPwd = FileStore.decodeUtf8Trimmed(CertManager.getStoredBytes(panel.activity,SecurityUtil.buildKey("", panel.userGroup.getUserInfo().getId())));
					panel.tradeInfo.setTradePassword(tPwd);
					panel.sendOrder();
				}else
					panel.showTpPasswordDialog();
			} else if (TPParameters.getInstance().getCaPwd() != 0) {
				panel.showTransactionPasswordHintDialog();
			} else {
				panel.sendOrder();
			}
		}
	}
}
