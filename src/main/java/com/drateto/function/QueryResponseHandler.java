/*
 * Handles the reply to a QUERY request for the fragment's list. On success it parses the payload
 * into stockItems, rebuilds the code-to-row positions map and requests detail for each item. It
 * also registers the push listener once, subscribes every listed code, and sets isRequesting so
 * PushUpdateHandler starts applying pushes. Markets 0501, 0502 and 0504 filter and order items by
 * a saved name list and cache that list; other markets take the page as given and record paging
 * totals. Both paths post code 0 and then code 17; failures and closes show a toast.
 */
package com.drateto.function;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

/** Processes QUERY telegram responses, populates the pending item list, and subscribes for push updates. */
class QueryResponseHandler
implements ResponseHandler
{
    final FinanceListManagerFragment stockList;

    QueryResponseHandler(FinanceListManagerFragment stockList)
    {
        this.stockList = stockList;
    }

    @Override
    public void onMessage(ResponsePacket packet)
    {
        // clearData runs for every response, whether it succeeds or fails.
        this.stockList.host.clearData();

        // Success requires both code and errorCode to be 0.
        if ((packet.code == 0) && (packet.errorCode == 0)) {
            if (this.stockList.isMarket0502 || this.stockList.isMarket0501 || this.stockList.isMarket0504)
            {
                ArrayList parsedItems = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks;

                // stockItems is emptied and reused here, but the no-filter path below replaces it
                // with the parsed list.
                if (this.stockList.stockItems == null)
                    this.stockList.stockItems = new ArrayList();
                else {
                    this.stockList.stockItems.clear();
                }

                if (parsedItems.size() > 0)
                {
                    // Keep only the items named in the shown list, in the list's order
                    if (this.stockList.showInternationalList != null)
                    {
                        // The outer loop over wanted names fixes the order. Names A,B against
                        // parsed B,A,C yield A,B and drop C, and a name matching several items
                        // adds each of them.
                        for (int i = 0; i < this.stockList.showInternationalList.length; i++)
                        {
                            for (int j = 0; j < parsedItems.size(); j++)
                            {
                                if (((STKItem)parsedItems.get(j)).name.equals(this.stockList.showInternationalList[i])) {
                                    this.stockList.stockItems.add((STKItem) parsedItems.get(j));
                                }
                            }
                        }
                    }
                    else
                    {
                        this.stockList.stockItems = parsedItems;
                    }

                    // codes collects each item's code for the push subscription below.
                    String[] codes = new String[this.stockList.stockItems.size()];

                    // positions maps each code to its row index; it is cleared so codes from a
                    // previous response do not linger.
                    this.stockList.positions.clear();
                    this.stockList.groupStockCodes = new String[this.stockList.stockItems.size()];

                    // saveList is true only when customerListText is still null. The names are
                    // then joined with commas and no trailing comma, e.g. A,B,C.
                    Boolean saveList = Boolean.valueOf(false);

                    if (this.stockList.customerListText == null) {
                        saveList = Boolean.valueOf(true);
                    }

                    StringBuilder nameBuilder = new StringBuilder();

                    for (int i = 0; i < this.stockList.stockItems.size(); i++)
                    {
                        // The first special item turns pull-down on, both directly and by posting
                        // code 16; later items skip this because enablePullDown is already true.
                        if ((!this.stockList.enablePullDown) && (AppState.isSpecialItem(this.stockList.stockItems.get(i)))) {
                            this.stockList.enablePullDown = true;
                            this.stockList.quoteListView.setPullDownEnable(this.stockList.enablePullDown);
                            this.stockList.mainHandler.sendEmptyMessage(16);
                        }

                        if (saveList.booleanValue())
                        {
                            if (i == this.stockList.stockItems.size() - 1) {
                                nameBuilder.append(this.stockList.stockItems.get(i).name);
                            } else {
                                nameBuilder.append(this.stockList.stockItems.get(i).name);
                                nameBuilder.append(",");
                            }
                        }

                        codes[i] = this.stockList.stockItems.get(i).code;
                        this.stockList.positions.putInt(this.stockList.stockItems.get(i).code, i);

                        // groupStockCodes is filled only while a reload is pending; otherwise its
                        // freshly allocated entries stay null.
                        if (this.stockList.isReloadPending) {
                            this.stockList.groupStockCodes[i] = this.stockList.stockItems.get(i).code;
                        }

                        // ncDataList gains one placeholder per item, and VolumeUpdateHandler later
                        // replaces it at that row index.
                        this.stockList.ncDataList.add(new NCData());
                    }
                    // Detail is requested only after the positions map has been built for all
                    // items.
                    for (int i = 0; i < this.stockList.stockItems.size(); i++)
                    {
                        this.stockList.requestItemDetail(this.stockList.stockItems.get(i));
                    }
                    // The joined names are stored under three cache keys whose suffix follows the
                    // market (none for 0502). They are also kept as customerListText, so later
                    // responses skip saving.
                    if (saveList.booleanValue())
                    {
                        if (this.stockList.isMarket0502)
                        {
                            SqliteCacheUtility.putString(this.stockList.activity, "ORIGNALINTERNATIONLIST", nameBuilder.toString());

                            SqliteCacheUtility.putString(this.stockList.activity, "CUSTOMERINTERNATIONLIST", nameBuilder.toString());

                            SqliteCacheUtility.putString(this.stockList.activity, "SHOWINTERNATIONLIST", nameBuilder.toString());

                            this.stockList.customerListText = nameBuilder.toString();

                            Boolean.valueOf(false);
                        }
                        else if (this.stockList.isMarket0501)
                        {
                            SqliteCacheUtility.putString(this.stockList.activity, "ORIGNALINTERNATIONLIST0501", nameBuilder.toString());

                            SqliteCacheUtility.putString(this.stockList.activity, "CUSTOMERINTERNATIONLIST0501", nameBuilder.toString());

                            SqliteCacheUtility.putString(this.stockList.activity, "SHOWINTERNATIONLIST0501", nameBuilder.toString());

                            this.stockList.customerListText = nameBuilder.toString();

                            Boolean.valueOf(false);
                        } else if (this.stockList.isMarket0504) {
                            SqliteCacheUtility.putString(this.stockList.activity, "ORIGNALINTERNATIONLIST0504", nameBuilder.toString());

                            SqliteCacheUtility.putString(this.stockList.activity, "CUSTOMERINTERNATIONLIST0504", nameBuilder.toString());

                            SqliteCacheUtility.putString(this.stockList.activity, "SHOWINTERNATIONLIST0504", nameBuilder.toString());

                            this.stockList.customerListText = nameBuilder.toString();

                            Boolean.valueOf(false);
                        }
                    }

                    this.stockList.isReloadPending = false;

                    // The push listener is added only when it is not already registered, so
                    // repeated queries do not add it twice.
                    if (!NetworkManager.getInstance().containsPushListener(this.stockList.networkListener)) {
                        NetworkManager.getInstance().addPushListener(this.stockList.networkListener);
                    }

                    // This branch subscribes under market code P and appends 01 to the
                    // comma-separated subscribedCodes when it is missing.
                    PublishTelegram.getInstance().subscribeList("P", codes);

                    if (this.stockList.subscribedCodes.indexOf("01") == -1) {
                        FinanceListManagerFragment fragment = this.stockList;

                        fragment.subscribedCodes = (fragment.subscribedCodes + "01,");
                    }

                    this.stockList.isRequesting = true;
                }

                // Code 0 is posted even when nothing was parsed; the adapter's list then ends up
                // empty.
                this.stockList.mainHandler.sendEmptyMessage(0);
            }
            else {
                StockPage tmpPage = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));

                this.stockList.total = tmpPage.total;

                this.stockList.count = tmpPage.pageIndex;

                // totalPage rounds up: total 45 with pageLength 20 gives ceil(2.25) = 3.
                this.stockList.totalPage = ((int)Math.ceil((double) this.stockList.total / this.stockList.pageLength));

                this.stockList.stockItems = tmpPage.stocks;

                if (this.stockList.stockItems.size() > 0)
                {
                    String[] codes = new String[this.stockList.stockItems.size()];

                    this.stockList.positions.clear();

                    // An existing groupStockCodes array is reused; a new one sized to this page is
                    // made only when it is null.
                    if (this.stockList.groupStockCodes == null)
                        this.stockList.groupStockCodes = new String[this.stockList.stockItems.size()];

                    // updatedItems gets a fresh list holding the same items as stockItems.
                    this.stockList.updatedItems = new ArrayList();

                    for (int i = 0; i < this.stockList.stockItems.size(); i++)
                    {
                        this.stockList.updatedItems.add(this.stockList.stockItems.get(i));
                        if ((!this.stockList.enablePullDown) &&
                                (AppState.isSpecialItem(this.stockList.stockItems.get(i))))
                        {
                            this.stockList.enablePullDown = true;
                            this.stockList.quoteListView.setPullDownEnable(this.stockList.enablePullDown);
                            this.stockList.mainHandler.sendEmptyMessage(16);
                        }

                        codes[i] = this.stockList.stockItems.get(i).code;
                        this.stockList.positions.putInt(this.stockList.stockItems.get(i).code, i);

                        if (this.stockList.isReloadPending) {
                            this.stockList.groupStockCodes[i] = this.stockList.stockItems.get(i).code;
                        }

                        this.stockList.ncDataList.add(new NCData());
                    }
                    for (int i = 0; i < this.stockList.stockItems.size(); i++)
                    {
                        this.stockList.requestItemDetail(this.stockList.stockItems.get(i));
                    }

                    this.stockList.isReloadPending = false;

                    if (!NetworkManager.getInstance().containsPushListener(this.stockList.networkListener)) {
                        NetworkManager.getInstance().addPushListener(this.stockList.networkListener);
                    }

                    PublishTelegram telegram = PublishTelegram.getInstance();
                    // Subscribes under the suffix code for the current marketType and appends
                    // marketType to subscribedCodes when it is missing.
                    telegram.subscribeList(telegram.getSuffixMarketCode(this.stockList.marketType, false), codes);

                    if (this.stockList.subscribedCodes.indexOf(this.stockList.marketType) == -1) {
                        FinanceListManagerFragment fragment = this.stockList;

                        fragment.subscribedCodes = (fragment.subscribedCodes + this.stockList.marketType + ",");
                    }

                    this.stockList.isRequesting = true;
                }

                this.stockList.mainHandler.sendEmptyMessage(0);
            }

            // Posted after code 0 on every successful response, to update the paging buttons and
            // scroll to the top.
            this.stockList.mainHandler.sendEmptyMessage(17);
        } else {
            // On failure, the packet's topic is shown as the toast text.
            ToastUtility.showToast(this.stockList.activity, packet.topic);

            this.stockList.host.clearData();
        }
    }

    @Override
    public void onClose()
    {
        // A closed connection is reported as a server exchange timeout.
        ToastUtility.showToast(this.stockList.activity, this.stockList.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));

        this.stockList.host.clearData();
    }
}
