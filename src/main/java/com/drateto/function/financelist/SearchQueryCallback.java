/*
 * Handles the reply to a direct stock query that feeds layer 3. A successful reply is parsed into
 * search and alert items, inserted at index 0 of layer 3, and their names are posted with id 3. A
 * failure shows the reply topic and posts id 10. A closed connection posts id 3 carrying a
 * one-line timeout text instead of names.
 */
package com.drateto.function.financelist;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class SearchQueryCallback implements ResponseHandler{
	final AlertSettingSearchView owner;
	
	SearchQueryCallback(AlertSettingSearchView owner){
		this.owner=owner;
	}
	
	@Override
	public void onMessage(ResponsePacket data) {
		if (data.errorCode == 0 && data.code == 0) {
			StockPage page = ParserTelegram.parseBytes(
					ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(data.payload));
			owner.searchItems = page.stocks;
			owner.alertItems = owner.searchItems;
			String names[] = new String[owner.searchItems.size()];
			for(int i=0;i<owner.searchItems.size();i++){
				names[i] = owner.searchItems.get(i).name;
			}
			// The items are stored in layer 3 before the names message is posted, so they are
			// already in place when that message is handled.
			owner.layerStates[3].insertItem(0, owner.searchItems);
			owner.uiHandler.sendMessage(Message.obtain(owner.uiHandler, 3, names));
			
		} else {
			ToastUtility.showToast(owner.activity, data.topic);
			owner.uiHandler.sendEmptyMessage(10);
		}
	}
	
	@Override
	public void onClose() {
		// Uses the built-in timeout text when the property is missing.
		owner.uiHandler.sendMessage(Message.obtain(owner.uiHandler, 3, new String[]{owner.stringProps.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT","與伺服器交換資料逾時!")}));
	}
}
