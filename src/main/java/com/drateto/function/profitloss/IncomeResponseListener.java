/*
 * Handles the reply to the HTTP income query. On success it parses the response text into groups,
 * builds a list of up to twelve items and posts message 0 carrying the groups. On failure or close
 * it disables the fragment, shows a toast and posts message 0 with no data.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.util.Log;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.nativeafter.NativeMISMonthIncomeItem;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class IncomeResponseListener implements ResponseHandler
{
	final MonthlyIncomeFragment owner;

	IncomeResponseListener(MonthlyIncomeFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket response)
	{
		// The host data is cleared for every reply, before the status check.
		owner.host.clearData();
		if (response.code == 0 && response.errorCode == 0 && response.symbol.indexOf("000") > 0)
		{
			if (MonthlyIncomeFragment.debugEnabled)
			{
				Log.d(MonthlyIncomeFragment.TAG, "telegramData.content=" + response.symbol);
			}
			owner.incomeList = ParserTelegram.parseMisMonthIncomeList(response.symbol);
			// ArrayList.clone makes a shallow copy, so the items added below do not grow the first
			// group's own list.
			owner.incomeItems = (ArrayList<NativeMISMonthIncomeItem>) owner.incomeList.get(0).items.clone();
			if (owner.incomeItems.size() < 12 && owner.incomeList.size() > 1)
			{
				// Example: 8 items give fill = 4. A second group of 3 items adds only its items 0
				// and 1, because the size test needs more than i + 1 entries, so the list ends
				// with 10.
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
			ToastUtility.showToast(owner.activity, response.topic);
			Message msg = owner.handler.obtainMessage();
			msg.what = 0;
			owner.handler.sendMessage(msg);
		}
	}

	@Override
	public void onClose()
	{
		owner.enabled = false;
		ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		Message msg = owner.handler.obtainMessage();
		msg.what = 0;
		owner.handler.sendMessage(msg);
	}
}
