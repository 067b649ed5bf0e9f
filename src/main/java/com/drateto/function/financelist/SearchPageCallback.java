/*
 * Receives the network reply to a stock search. On success it parses the payload as a query page
 * and stores the stocks as both search and alert items. It then records their count in mode and
 * posts them to callbackHandler with id 202. On an error reply it shows the reply topic as a
 * toast, and on a closed connection it shows a timeout toast.
 */
package com.drateto.function.financelist;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class SearchPageCallback implements ResponseHandler{
	final AlertSettingSearchView owner;
	
	SearchPageCallback(AlertSettingSearchView owner){
		this.owner=owner;
	}
				
	@Override
					public void onMessage(ResponsePacket data) {
						// This is sent before the branch, so it goes out for both successful and
						// error replies.
						owner.uiHandler.sendEmptyMessage(10);
						// Both the transport error code and the reply code must be 0; a nonzero
						// value in either is treated as failure.
						if (data.errorCode == 0 && data.code == 0) {
							StockPage page = ParserTelegram.parseBytes(
									ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(data.payload));
							owner.searchItems = page.stocks;
							owner.alertItems = owner.searchItems;
							// This count drives the name copy in SearchHandler's 202 case, and 0
							// there clears layer 0.
							owner.mode = owner.searchItems.size();
							owner.callbackHandler.sendMessage(Message.obtain(owner.callbackHandler,
									202, owner.searchItems));
								    
								    
						} else {
							ToastUtility.showToast(owner.activity, data.topic);
						}
					}
				
					@Override
					public void onClose() {
						ToastUtility.showToast(owner.activity, owner.stringProps.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
						owner.uiHandler.sendEmptyMessage(10);
					}
}
