/*
 * Processes the reply to a quote-list query and, when it holds a page of items, prepares the
 * fragment for live updates. It stores totals and items on the fragment and rebuilds
 * positionBundle, which maps each code to its row. It turns on pull-down when a special item
 * appears, registers the push listener once and subscribes to the codes. Message 0 then rebuilds
 * the shown list. Failures and timeouts show a toast and clear the host's data.
 */
package com.drateto.function.classical;

import com.drateto.function.ViewIds;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.FinanceListExpanableListView;

import java.util.ArrayList;

/**
 * 商品列表的查詢回覆訊息處理者
 */
class ListQueryCallback implements ResponseHandler {
	
	final ClassicalFinanceListFragment owner;
	
	ListQueryCallback(final ClassicalFinanceListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket response) {
		
		StockPage result;
		// Host data is cleared before any branch, and the failure branch clears it again after the
		// toast.
		owner.host.clearData();

		// Both the transport code and the error code must be 0 to parse the payload.
		if (response.code == 0 && response.errorCode == 0) {
			result = ParserTelegram.parseBytes(
					ParserType.QUERY, ConfigLoader.copyBytes(response.payload));

			owner.totalCount = result.total;
			owner.pageCount = result.pageIndex;
			// Rounds up so a partial last page counts, e.g. totalCount 45 and pageLength 20 give
			// 2.25, so totalPage is 3.
			owner.totalPage = (int) Math.ceil((double) owner.totalCount / owner.pageLength);

			// With no page, only message 0 is sent, so the earlier filteredItems and subscriptions
			// stay.
			if (owner.pageCount > 0) {
				owner.filteredItems = result.stocks;
				String[] codes = new String[owner.filteredItems.size()];
				owner.positionBundle.clear();
				
				// stockCodes is rebuilt only for a new search or on first load; otherwise the
				// existing code order is kept.
				boolean rebuildMarketCodes = owner.pendingSearch || owner.stockCodes == null;

				if(rebuildMarketCodes){
					owner.stockCodes = new String[owner.filteredItems.size()];
				}
				
				owner.originalItems = new ArrayList<STKItem>();
				
				for (int i = 0; i < owner.filteredItems.size(); i++) {
					owner.originalItems.add(owner.filteredItems.get(i));
					
					// The first special item switches pull-down on for every page's list; message
					// 16 then calls host.setLoading with the new value. After that the check is
					// skipped.
					if(!owner.pullDownEnabled){	
						if(AppState.isSpecialItem(owner.filteredItems.get(i))){

							owner.pullDownEnabled = true;
							
							int size = owner.pageViews.size();
							
							for(int j = 0 ; j < size ; j++){
								((FinanceListExpanableListView) owner.pageViews.get(j).findViewById(ViewIds.expanablelistview)).setPullDownEnable(owner.pullDownEnabled);
							}
							
							owner.mainHandler.sendEmptyMessage(16);
							
						}
					}
					
					codes[i] = owner.filteredItems.get(i).code;
					// Row index by code, used by PushMessageCallback as the push message's what; a
					// repeated code keeps its last index.
					owner.positionBundle.putInt(owner.filteredItems.get(i).code, i);

					if (rebuildMarketCodes) owner.stockCodes[i] = owner.filteredItems.get(i).code;
				}
				
				owner.pendingSearch = false;

				// Checked first so the same listener is not added twice across repeated queries.
				if (!NetworkManager.getInstance().containsPushListener(owner.dataListener)) {
					NetworkManager.getInstance().addPushListener(owner.dataListener);
				}
				
				PublishTelegram packetData = PublishTelegram.getInstance();
				// Subscribes to the codes in the order the reply listed them.
				packetData.subscribeList(packetData.getMarketCode(owner.telegramMarket, false), codes);
				owner.subscribed = true;
			}

			// Sent on every successful reply, even an empty one, so the adapters are rebound.
			owner.mainHandler.sendEmptyMessage(0);
		} else {
			ToastUtility.showToast(owner.activity, response.topic);
			owner.host.clearData();
		}
	}

	
	@Override
	public void onClose() {
		// Timeout text comes from the fragment's properties under
		// WITH_SERVER_EXCHANGE_DATA_TIMEOUT.
		ToastUtility.showToast(owner.activity, owner.getProps(owner.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		owner.host.clearData();
	}
	
	
}
