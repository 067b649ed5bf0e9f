/*
 * Handles the reply to a page query for the finance list. An error shows a toast. Otherwise the
 * payload is parsed into stocks that replace internationalItems, each code's row index goes into
 * positionBundle, the push listener is added once, the page's codes are subscribed, and
 * mainHandler case 0 copies the items into the adapter. The first branch serves paged markets; the
 * second, for the HK, special and 0504 markets, filters by showCodes and on a first load saves the
 * default list.
 */
package com.drateto.function;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class QueryResponseCallback2 implements ResponseHandler {
	final FinanceListFragment2 owner;

	QueryResponseCallback2(FinanceListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket data) {
		// hide loading dialog
		owner.host.clearData();

		// A nonzero code or errorCode shows the reply's topic as a toast and stops, so no handler
		// messages are posted.
		if (data.code != 0 || data.errorCode != 0) {
			ToastUtility.showToast(owner.activity, data.topic);
			owner.host.clearData();
			return;
		} else if (!owner.isHKMarket && !owner.isSpecialMarket && !owner.isMarket0504) {
			// parse data
			StockPage stockPage = ParserTelegram.parseBytes(
                    ParserType.QUERY,
                    ConfigLoader.copyBytes(data.payload));

			// An unparsable payload returns here, so neither message 0 nor message 17 is posted.
			if (stockPage == null) {
                return;
            }

			// total page count
			owner.totalCount = stockPage.total;
			owner.pageCount = stockPage.pageIndex;
			// Total pages round up: 45 items with a pageSize of 20 give ceil(2.25) = 3 pages.
			// pageCount takes the page index from the reply.
			owner.totalPage = (int) Math.ceil(owner.totalCount / (double) owner.pageSize);

			owner.internationalItems = stockPage.stocks;

			if (owner.internationalItems.size() > 0) {
				final String[] codes = new String[owner.internationalItems.size()];
				// positionBundle is rebuilt from scratch so it maps only this page's codes to
				// their row indexes, which push updates use as message codes.
				owner.positionBundle.clear();

				// An existing customCodes array is kept. A new one, sized to this page, is made
				// when it is null, or when a rebuild is due and it is too short for this page.
				if (owner.customCodes == null
						|| (owner.isDataReady && owner.customCodes.length < owner.internationalItems.size())) {
                    owner.customCodes = new String[owner.internationalItems.size()];
                }

				owner.backupItems = new ArrayList<STKItem>();
				for (int i = 0; i < owner.internationalItems.size(); i++) {
					owner.backupItems.add(owner.internationalItems.get(i));

					// The first special item seen turns on pull-down once; message 16 then passes
					// the new state to host.setLoading.
					if (!owner.enablePullDown && com.drateto.variable.object.AppState.isSpecialItem(owner.internationalItems.get(i))) {
						owner.enablePullDown = true;
						owner.listView.setPullDownEnable(owner.enablePullDown);
						owner.mainHandler.sendEmptyMessage(16);
					}

					codes[i] = owner.internationalItems.get(i).code;
					owner.positionBundle.putInt(owner.internationalItems.get(i).code, i);

					/**
					 * restore base on custom positions
					 */
					if (owner.isDataReady) {
                        // customCodes is filled only when a rebuild was requested, as the page
                        // buttons do; otherwise the stored codes are left as they were.
                        owner.customCodes[i] = owner.internationalItems.get(i).code;
                    }
				}
				// Clearing the flag makes later replies keep customCodes until the next page
				// change sets it again.
				owner.isDataReady = false;

				// The contains check stops the same listener from being added twice across pages.
				if (!NetworkManager.getInstance().containsPushListener(owner.pushListener)) {
                    NetworkManager.getInstance().addPushListener(owner.pushListener);
                }

				// subscribe sync
				final PublishTelegram publisher = PublishTelegram.getInstance();
				publisher.subscribeList(
                        publisher.resolveMarketCode(
                                owner.marketType,
                                false),
                        codes);

				// sortKey gathers each market type once as comma-ended entries: a marketType of M
				// turns an empty key into "M,".
				if (owner.sortKey.indexOf(owner.marketType) == -1) {
					owner.sortKey += owner.marketType + ",";
				}
				owner.isRefreshing = true;
			}

			// Message 0 copies internationalItems into itemList and refreshes the adapter, and is
			// posted even when the page came back empty.
			owner.mainHandler.sendEmptyMessage(0);
		} else {
			// parse data
			StockPage page = ParserTelegram.parseBytes(
                    ParserType.QUERY,
                    ConfigLoader.copyBytes(data.payload));

			if (page == null) {
                return;
            }

			final ArrayList<STKItem> list = page.stocks;
			// In this branch the existing list is emptied, or a new one made, before filtering.
			if (owner.internationalItems == null)
				owner.internationalItems = new ArrayList<STKItem>();
			else
				owner.internationalItems.clear();

			if (list.size() > 0) {
				// With showCodes, only stocks whose name matches an entry are kept, in showCodes
				// order, and a name repeated in the reply is added each time. Without showCodes
				// the reply list is used as is.
				if (owner.showCodes != null) {
					for (int i = 0; i < owner.showCodes.length; i++) {
						for (int j = 0; j < list.size(); j++) {
							if (list.get(j).name.equals(owner.showCodes[i]))
								owner.internationalItems.add(list.get(j));
						}
					}
				} else {
					owner.internationalItems = list;
				}

				final String[] codes = new String[owner.internationalItems
						.size()];
				owner.positionBundle.clear();
				// Here customCodes is always remade at this page's size, but it is filled only
				// when isDataReady is set; otherwise its slots stay null.
				owner.customCodes = new String[owner.internationalItems.size()];

				Boolean isFromDefaultList = false;
				// A null customerListString means no list has been saved yet, so the names
				// received are joined and stored as the default.
				if (owner.customerListString == null)
					isFromDefaultList = true;
				final StringBuilder bu = new StringBuilder();

				for (int i = 0; i < owner.internationalItems.size(); i++) {

					if (!owner.enablePullDown && com.drateto.variable.object.AppState.isSpecialItem(owner.internationalItems.get(i))) {
						owner.enablePullDown = true;
						owner.listView.setPullDownEnable(owner.enablePullDown);
						owner.mainHandler.sendEmptyMessage(16);
					}
					// Names are joined with commas and no trailing comma: names A, B and C give
					// "A,B,C".
					if (isFromDefaultList) {
						if (i == owner.internationalItems.size() - 1)
							bu.append(owner.internationalItems.get(i).name);
						else
							bu.append(owner.internationalItems.get(i).name)
									.append(',');
					}

					codes[i] = owner.internationalItems.get(i).code;
					owner.positionBundle.putInt(owner.internationalItems.get(i).code, i);

					if (owner.isDataReady) {
                        owner.customCodes[i] = owner.internationalItems.get(i).code;
                    }
				}

				// The same joined list goes to three cache keys for the active market, and setting
				// customerListString makes later replies skip this step.
				if (isFromDefaultList) {
					if (owner.isHKMarket) {
						SqliteCacheUtility.putString(owner.activity,
								"ORIGNALINTERNATIONLIST", bu.toString());
						SqliteCacheUtility.putString(owner.activity,
								"CUSTOMERINTERNATIONLIST", bu.toString());
						SqliteCacheUtility.putString(owner.activity,
								"SHOWINTERNATIONLIST", bu.toString());
						owner.customerListString = bu.toString();
						isFromDefaultList = false;
					} else if (owner.isSpecialMarket) {
						SqliteCacheUtility.putString(owner.activity,
								"ORIGNALINTERNATIONLIST0501", bu.toString());
						SqliteCacheUtility.putString(owner.activity,
								"CUSTOMERINTERNATIONLIST0501", bu.toString());
						SqliteCacheUtility.putString(owner.activity,
								"SHOWINTERNATIONLIST0501", bu.toString());
						owner.customerListString = bu.toString();
						isFromDefaultList = false;
					} else if (owner.isMarket0504) {
						SqliteCacheUtility.putString(owner.activity,
								"ORIGNALINTERNATIONLIST0504", bu.toString());
						SqliteCacheUtility.putString(owner.activity,
								"CUSTOMERINTERNATIONLIST0504", bu.toString());
						SqliteCacheUtility.putString(owner.activity,
								"SHOWINTERNATIONLIST0504", bu.toString());
						owner.customerListString = bu.toString();
						isFromDefaultList = false;
					}
				}
				owner.isDataReady = false;

				if (!NetworkManager.getInstance().containsPushListener(
                        owner.pushListener)) {
                    NetworkManager.getInstance().addPushListener(
                            owner.pushListener);
                }

				final PublishTelegram publisher = PublishTelegram.getInstance();
				// This branch always subscribes under "P" and records "01" in sortKey, whatever
				// the market flag.
				publisher.subscribeList("P", codes);
				if (owner.sortKey.indexOf("01") == -1) {
					owner.sortKey += "01,";
				}
				owner.isRefreshing = true;

			}

			owner.mainHandler.sendEmptyMessage(0);
		}

		// Message 17 is posted after both branches; it re-enables the right buttons, shows page
		// buttons only when totalCount exceeds pageSize, and resets the scroll to the top through
		// message 14.
		owner.mainHandler.sendEmptyMessage(17);
	}

	@Override
	public void onClose() {
		ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

		// hide loading dialog
		owner.host.clearData();
	}
}
