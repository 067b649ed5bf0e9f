package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

import com.drateto.trade.setup.TradeUtility;

/**
 * Turns option data posted with what == 1 into the order codes code1 and, in spread mode, code2.
 * Other message codes are ignored.
 */
class OptionQuoteHandler extends Handler
{
	final OptionOrderFragment3 owner;

	OptionQuoteHandler(OptionOrderFragment3 owner)
	{
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			SwappableOptionData optionData =
					(SwappableOptionData) msg.obj;
			owner.updateQuote(optionData);

			String tempCode1 = owner.currentCode;

			// weekly contracts carry their week code in the 8th character
			if (optionData.primary
					.indexOf("W") > 0
					&& optionData.primary.length() == 8)
			{
				String symbol = owner.currentCode;
				String weeklyCode = optionData.primary.substring(7, 8);
				// replace swaps every "O" in currentCode for the week character, not only the
				// first one.
				tempCode1 = symbol.replace("O", weeklyCode);
			}

			// code1 is the base code, then rangeHigh, then the monthName result for
			// characters 4 to 5 of primary, then the year suffix of characters 0 to 3. primary
			// must have at least 6 characters.
			owner.code1 = tempCode1
					+ optionData.rangeHigh
					+ TradeUtility.monthName(optionData
					.primary.substring(4, 6), optionData.secondaryEnabled)
					+ owner.tradeUtility.yearSuffix(optionData.primary.substring(0, 4));

			// This message is queued before code2 is assigned below.
			owner.uiHandler.sendEmptyMessage(1);

			if (owner.isSpread)
			{
				owner.spreadCode = optionData.hint;

				String tempCode2 = owner.currentCode;

				// Same weekly rule for the second leg. A "W" at index 0 does not count, because
				// indexOf must be above 0.
				if (optionData.secondary.indexOf("W") > 0 && optionData.secondary.length() == 8) {
					String symbol = owner.currentCode;
					String weeklyCode = optionData.secondary.substring(7, 8);
					tempCode2 = symbol.replace("O", weeklyCode);
				}

				owner.code2 = tempCode2
						+ optionData.altHigh
						+ TradeUtility.monthName(optionData.secondary
						.substring(4, 6), optionData.altFlag)
						+ owner.tradeUtility.yearSuffix(optionData.secondary.substring(0,
						4));
			}
		}
	}
}
