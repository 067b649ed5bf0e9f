/*
 * Handles the reply to the query for all stocks of a custom group opened on the second tab. On
 * success the parsed stocks become both searchItems and alertItems, and their names go to the UI
 * handler as message 1. The stock list is stored as level two of that tab's ListState, customPage
 * is set to the new depth, and the tab's back button is posted as message 501. Success, failure
 * and connection close all end with message 10.
 */
package com.drateto.function.financelist;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class GroupStockQueryCallback implements ResponseHandler {

	final TabItemClickListener clickListener;

	GroupStockQueryCallback(TabItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onMessage(ResponsePacket response) {
		if (response.errorCode == 0 && response.code == 0) {
			StockPage page = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(response.payload));
			clickListener.owner.searchItems = page.stocks;
			clickListener.owner.alertItems = clickListener.owner.searchItems;
			// Names are copied in list order, so a row's index maps back to the same position in
			// searchItems.
			String[] alertNames = new String[clickListener.owner.searchItems.size()];
			for (int i = 0; i < clickListener.owner.searchItems.size(); i++) {
				alertNames[i] = clickListener.owner.searchItems.get(i).name;
			}
			clickListener.owner.uiHandler.sendMessage(Message.obtain(clickListener.owner.uiHandler, 1, alertNames));
			// At depth 2 a group's stocks already sit at index 1, so that slot is replaced; at
			// depth 1 the list is appended. Starting from depth 1 or 2 the result is depth 2, so
			// opening a second group replaces the first one's stocks instead of growing the stack
			// to 3.
			if (clickListener.owner.layerStates[1].getSize() == 2) {
				clickListener.owner.layerStates[1].setItem(1, clickListener.owner.searchItems);
			} else {
				clickListener.owner.layerStates[1].addItem(clickListener.owner.searchItems);
			}
			clickListener.owner.customPage = clickListener.owner.layerStates[1].getSize();
			clickListener.owner.uiHandler.sendMessage(Message.obtain(clickListener.owner.uiHandler, 501, clickListener.owner.backButtons[1]));
			clickListener.owner.uiHandler.sendEmptyMessage(10);
		} else {
			ToastUtility.showToast(clickListener.owner.activity, response.topic);
			clickListener.owner.uiHandler.sendEmptyMessage(10);
		}
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(clickListener.owner.activity, clickListener.owner.stringProps.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		clickListener.owner.uiHandler.sendEmptyMessage(10);
	}

}
