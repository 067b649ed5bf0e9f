package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

/**
 * Runs fragment steps chosen by message code 0 to 10. Any other code only reaches super.
 */
class OptionUiHandler extends Handler
{
	final OptionOrderFragment3 owner;

	OptionUiHandler(OptionOrderFragment3 owner)
	{
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		if (msg.what == 0)
		{
			owner.showStatus(owner.accInfo.getMessage("DATA_LOAD"));
			owner.requestStkDetail();
		}
		else if (msg.what == 1)
		{
			// The order is restored before getCodeCombination is read, so the query is built after
			// the restore.
			if (owner.restored)
			{
				owner.restoreFromArguments();
			}

			String code = owner.getCodeCombination();

			owner.queryStock(code);
		}
		else if (msg.what == 2)
		{
			owner.updateBestFiveWidgets();
		}
		else if (msg.what == 3)
		{
			owner.refreshPrice();
		}
		else if (msg.what == 4)
		{
			owner.showStatus(owner.accInfo.getMessage("DATA_LOAD"));
			owner.requestOptionData();
		}
		else if (msg.what == 5)
		{
			if (owner.extraRules == null)
			{
			}
		}
		else if (msg.what == 6)
		{
			// The config is loaded once. A non-null configLines skips reloading.
			if (owner.configLines == null)
			{
				owner.requestPopularOptions();
			}
		}
		else if (msg.what == 7)
		{
			owner.checkInitMode();
		}
		else if (msg.what == 8)
		{
			String code = owner.getCodeCombination();

			owner.subscribeQuote(code);
		}
		else if (msg.what == 9)
		{
			// The order is reset before onOrderFinished runs.
			owner.resetOrder();
			owner.resetFlags();
		}
		else if (msg.what == 10)
		{
			// ProductLimitCallback sends code 10 after success, failure and timeout.
			owner.confirmOrder();
		}
	}

}
