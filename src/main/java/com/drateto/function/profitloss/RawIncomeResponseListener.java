/*
 * Handles the reply to the alternative income query, where the data arrives as a payload decoded
 * as UTF-8. Success needs a zero code, a zero error code and a status string equal to "000". The
 * payload is then parsed and topped up to twelve items the same way as the HTTP reply. Message 0
 * is posted to the fragment handler in every case.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeMISMonthIncomeItem;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class RawIncomeResponseListener implements ResponseHandler
{
	final MonthlyIncomeFragment owner;

	RawIncomeResponseListener(MonthlyIncomeFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket response)
	{
		String statusCode = ParserTelegram.parseCString(StockItemUtils.utf8Decode(response.payload));
		if (response.code == 0 && response.errorCode == 0 && statusCode.equals("000"))
		{
			if (MonthlyIncomeFragment.debugEnabled)
			{
				Log.d(MonthlyIncomeFragment.TAG, "telegramData.content=" + response.symbol);
			}
			// The payload is decoded a second time here for the full parse. The fill loop below
			// keeps the same rule: a second group needs more than i + 1 entries before its item i
			// is added.
			owner.incomeList = ParserTelegram.parseMisMonthIncomeList(StockItemUtils.utf8Decode(response.payload));
			owner.incomeItems = (ArrayList<NativeMISMonthIncomeItem>) owner.incomeList.get(0).items.clone();
			if (owner.incomeItems.size() < 12 && owner.incomeList.size() > 1)
			{
				int fill = 12 - owner.incomeItems.size();
				for (int i = 0; i < fill; i++)
				{
					if (owner.incomeList.get(1).items.size() > i + 1)
					{
						owner.incomeItems.add(owner.incomeList.get(1).items.get(i));
					}
				}
			}
			Message msg = owner.handler.obtainMessage();
			msg.what = 0;
			msg.obj = owner.incomeList;
			owner.handler.sendMessage(msg);
		}
		else
		{
			owner.enabled = false;
			// Both lists are cleared on failure, so onCreateView will not reload old items from
			// them.
			owner.incomeList = null;
			owner.incomeItems = null;
			ToastUtility.showToast(owner.activity, response.topic);
			Message msg = owner.handler.obtainMessage();
			msg.what = 0;
			owner.handler.sendMessage(msg);
		}
	}

	@Override
	public void onClose()
	{
		ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		Message msg = owner.handler.obtainMessage();
		// enabled is cleared before the message is sent, so the handler already sees it as false.
		owner.enabled = false;
		msg.what = 0;
		owner.handler.sendMessage(msg);
	}
}
