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
		else if (!panel.submitting)
		{
			panel.submitting = true;

			if (panel.tradeSetting.getPasswordMode() == 1)
			{
				String strSSLPassword = "";
				String ssl_key = "HideTradeDialog";
				ssl_key = SecurityUtil.buildKey(ssl_key, panel.tradeData.getUserInfo().getId());

				byte[] key = CertManager.getStoredBytes(panel.activity, ssl_key);
				if (key != null)
				{
					byte[] pwd = CertManager.getStoredBytes(panel.activity, SecurityUtil.buildKey("", panel.tradeData.getUserInfo().getId()));
					strSSLPassword = FileStore.decodeUtf8Trimmed(pwd);
					panel.orderData.setCertPassword(strSSLPassword);

					panel.submitOrderFlow();
				}
				else
				{
					panel.askCertPassword();
				}
			}
			else if (panel.tradeSetting.getConfirmMode() != 0)
			{
				panel.showConfirmDialog();
			}
			else
			{
				panel.submitOrderFlow();
			}
		}
	}
}
