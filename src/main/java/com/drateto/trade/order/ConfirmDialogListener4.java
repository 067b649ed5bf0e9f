/*
 * Runs when the order confirmation is accepted and first re-enables submission. It then either
 * resets the panel's flags when TradeUtility reports being within its interval, or, when no send
 * is in progress, gets the trade password by the route tpParameters select and sends the order.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.setup.TradeUtility;

class ConfirmDialogListener4 implements DialogInterface.OnClickListener
{
	final FuturesOptionsStopOrder panel;

	ConfirmDialogListener4(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(DialogInterface dialog, int which)
	{
		panel.canSubmit = true;
		if (TradeUtility.getInstance().isWithinInterval())
		{
			panel.resetFlags();
		}
		else if (!panel.busy)
		{
			// Set before any password step, so a repeat tap while busy skips the whole branch.
			panel.busy = true;

			if (panel.tpParameters.getTPwd() == 1)
			{
				String strSSLPassword = "";
				String ssl_key = "HideTradeDialog";
				ssl_key = SecurityUtil.buildKey(ssl_key, panel.userGroup.getUserInfo().getId());

				// A stored entry under the per-user HideTradeDialog key lets the order go out
				// without a prompt, using the stored password bytes decoded and trimmed.
				byte[] key = CertManager.getStoredBytes(panel.activity, ssl_key);
				if (key != null)
				{
					byte[] pwd = CertManager.getStoredBytes(panel.activity, SecurityUtil.buildKey("", panel.userGroup.getUserInfo().getId()));
					strSSLPassword = FileStore.decodeUtf8Trimmed(pwd);
					panel.tradeInfo.setTradePassword(strSSLPassword);

					panel.sendOrder();
				}
				else
				{
					panel.showTpPasswordDialog();
				}
			}
			else if (panel.tpParameters.getCaPwd() != 0)
			{
				// A nonzero getCaPwd shows the hint dialog instead of sending now.
				panel.showTransactionPasswordHintDialog();
			}
			else
			{
				panel.sendOrder();
			}
		}
	}
}
