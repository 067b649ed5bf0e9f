/*
 * Receives pushed updates for the finance list. A status string posts a view refresh when custom
 * mode is on and the stock code in the status is on the current page. A data packet is parsed, and
 * its first stock is sent to uiHandler with that stock's row index as the message code.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class PushMessageListener2 implements DataListener {
	final FinanceListFragment2 owner;

	PushMessageListener2(FinanceListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onStatus(String code, String status) {
		owner.host.attachActivity(owner.activity, status);
		try {
			// The status must split on ';' into at least two fields, and the second must split on
			// '@@' into at least seven parts, the seventh being a stock code; shorter input throws
			// and is only logged.
			final String[] item = status.split(";");
			final String[] stockItems = item[1].split("@@");
			if (owner.config.getBoolean("Custom", false) && owner.positionBundle != null && owner.positionBundle.containsKey(stockItems[6])) {
				owner.mainHandler.sendEmptyMessage(4);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onData(String topic, String name, byte[] data) {
		final StockPage stockPage = ParserTelegram.parseBytes(
                ParserType.PUSH,
                ConfigLoader.copyBytes(data));
		final STKItem stk = stockPage.stocks.get(0);

		if (owner.positionBundle != null && owner.positionBundle.containsKey(stk.code)) {
			final Message message = new Message();
			// positionBundle maps each code on the page to its row index, filled by the query
			// reply, so a stock in the fourth row arrives as message 3.
			message.what = owner.positionBundle.getInt(stk.code);
			message.obj = stk;
			owner.uiHandler.sendMessage(message);
		}
	}
}
