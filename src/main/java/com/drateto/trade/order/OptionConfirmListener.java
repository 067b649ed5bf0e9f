package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.trade.setup.TradeUtility;

class OptionConfirmListener implements DialogInterface.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionConfirmListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// idle is set before any branch, so it is true even when nothing is sent.
		owner.idle = true;

		// Inside the interval the order is finished without being sent.
		if (TradeUtility.getInstance().isWithinInterval())
		{
			owner.resetFlags();
		}
		else if (!owner.busy)
		{
			// busy is set before any password prompt, so later taps cannot start a second
			// send.
			owner.busy = true;

			// For password type 1, a stored HideTradeDialog entry means the stored TWPD value is
			// used and the prompt is skipped.
			if (owner.tpParameters.getTPwd() == 1)
			{
				String key = com.drateto.securities.utility.SecurityUtil
						.buildKey("HideTradeDialog", owner
								.userGroup.getUser().getId());
				byte[] hideDialog = com.drateto.securities.utility.CertManager
						.getStoredBytes(owner.activity, key);

				if (hideDialog != null)
				{
					byte[] encodedTpPass = com.drateto.securities.utility.CertManager
							.getStoredBytes(
									owner.activity,
									com.drateto.securities.utility.SecurityUtil
											.buildKey("TWPD",
													owner.userGroup
															.getUser()
															.getId()));

					owner.tradeInfo.setTradePassword(
							com.drateto.finance.sqlite.util.FileStore.decodeUtf8Trimmed(encodedTpPass)
					);

					owner.sendOrder();
				}
				else
				{
					owner.showTpPasswordDialog();
				}
			}
			else if (owner.tpParameters.getCaPwd() != 0)
			{
				owner.showTransactionPasswordHintDialog();
			}
			else
			{
				owner.sendOrder();
			}
		}
	}

}
