/*
 * Live-update listener for the quote list. onStatus refreshes the adapters in Custom mode when a
 * status names a listed code. onData parses a pushed quote and, if its code has a row in
 * positionBundle, posts the stock to pushHandler with the row index as msg.what, so pushHandler's
 * what values are row positions, not command codes.
 */
package com.drateto.function.classical;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

/**
 * 接收即時訊息的處理者
 */
class PushMessageCallback implements DataListener {

	final ClassicalFinanceListFragment owner;
	
	PushMessageCallback(final ClassicalFinanceListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onStatus(String token, String status) {		
		owner.host.attachActivity(owner.activity, status);
		
		String op = "";

		// The code is the seventh "@@" field of the second ";" part, e.g. "x;a@@b@@c@@d@@e@@f@@C"
		// gives "C". Shorter input throws, and the exception is printed and ignored.
		try {
			String[] tempAr = status.split(";");
			tempAr = tempAr[1].split("@@");
			op = tempAr[6];
			if(owner.config.getBoolean("Custom", false)){
				if(owner.myStocks == null){
					if(owner.positionBundle != null && owner.positionBundle.containsKey(op)){
						owner.mainHandler.sendEmptyMessage(4);
					}
				}					
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onData(String token, String symbol, byte[] data) {
		StockPage result = ParserTelegram.parseBytes(ParserType.PUSH, ConfigLoader.copyBytes(data));

		// Only the first parsed stock is used.
		STKItem stock = result.stocks.get(0);

		if (owner.positionBundle != null && owner.positionBundle.containsKey(stock.code)) {
			
			Message msg = new Message();
			msg.what = owner.positionBundle.getInt(stock.code);
			msg.obj = stock;
			owner.pushHandler.sendMessage(msg);
		}
	}
}
