/*
 * Fills the screen's item list from the reply to a stock list request. When isInternationalTab,
 * isSpecialMarket or isHongKongTab is set, one path may filter by showCodes and caches the first
 * name list through SqliteCacheUtility. Other markets take a paged path that records totals. Both
 * paths rebuild screen.position as code to row, request details per item, subscribe the codes to
 * push and post message 0 to show the rows; onMessage then posts 17 to update the page buttons.
 */
package com.drateto.function;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ByteUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

/**
 * 股票清單載入回應
 */
class StockListLoadCallback implements ResponseHandler {
    private final FinanceListManagerFragment2 screen;

    StockListLoadCallback(FinanceListManagerFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public void onMessage(ResponsePacket resp) {
        screen.host.clearData();
        
        // A failed reply changes nothing and posts nothing; only a successful parse leads to
        // message 17.
        if (resp.code != 0 || resp.errorCode != 0) {
            return;
        }
        
        // 判斷是國際市場頁面還是一般市場頁面
        if (screen.isInternationalTab || screen.isSpecialMarket || screen.isHongKongTab) {
            handleInternationalResponse(resp);
        } else {
            handleDomesticResponse(resp);
        }
        
        // Both paths post 0 to refreshHandler before this 17, so the rows are shown before the
        // page buttons and scroll position update.
        screen.refreshHandler.sendEmptyMessage(17);
    }

    @Override
    public void onClose() {
        // A timeout shows the timeout text from props and clears host data.
        ToastUtility.showToast(screen.activity, 
                screen.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        screen.host.clearData();
    }
    
    /**
     * 處理國際市場回應
     */
    private void handleInternationalResponse(ResponsePacket resp) {
        StockPage page = ParserTelegram.parseBytes(
                ParserType.QUERY, ByteUtility.copyBytes(resp.payload));
        ArrayList<STKItem> stocks = page.stocks;
        
        // internationalItems is reused and emptied when it exists. When showCodes is null, it is
        // replaced by the parsed list itself.
        if (screen.internationalItems == null) {
            screen.internationalItems = new ArrayList<STKItem>();
        } else {
            screen.internationalItems.clear();
        }
        
        if (stocks.size() > 0) {
            // 過濾顯示的商品
            if (screen.showCodes != null) {
                // Filtering follows showCodes order and matches on name, not code: showCodes [B,
                // A] with stocks [A, B, C] gives [B, A]. A name that appears twice in the reply is
                // added twice.
                for (int i = 0; i < screen.showCodes.length; i++) {
                    for (int j = 0; j < stocks.size(); j++) {
                        if (stocks.get(j).name.equals(screen.showCodes[i])) {
                            screen.internationalItems.add(stocks.get(j));
                        }
                    }
                }
            } else {
                screen.internationalItems = stocks;
            }
            
            // codes and groupCodes are sized to the filtered list, which may be shorter than the
            // reply.
            String[] codes = new String[screen.internationalItems.size()];
            screen.position.clear();
            screen.groupCodes = new String[screen.internationalItems.size()];
            
            // A null customerListRaw means no list has been saved yet, so names are joined for the
            // cache only on that pass.
            boolean firstTime = (screen.customerListRaw == null);
            StringBuilder listBuilder = new StringBuilder();
            
            for (int i = 0; i < screen.internationalItems.size(); i++) {
                // 檢查是否為特殊商品
                if (!screen.enablePullDown) {
                    // The first special item found turns pull-down on for good, and message 16
                    // passes the flag to the host.
                    if (com.drateto.variable.object.AppState.isSpecialItem(screen.internationalItems.get(i))) {
                        screen.enablePullDown = true;
                        screen.expandableList.setPullDownEnable(screen.enablePullDown);
                        screen.refreshHandler.sendEmptyMessage(16);
                    }
                }
                
                if (firstTime) {
                    // The last name gets no trailing comma, so A, B, C joins to "A,B,C".
                    if (i == screen.internationalItems.size() - 1) {
                        listBuilder.append(screen.internationalItems.get(i).name);
                    } else {
                        listBuilder.append(screen.internationalItems.get(i).name);
                        listBuilder.append(",");
                    }
                }
                
                codes[i] = screen.internationalItems.get(i).code;
                // position maps each code to its row, and push data uses that row as the message's
                // what.
                screen.position.putInt(screen.internationalItems.get(i).code, i);
                
                // groupCodes was just reallocated, so its slots stay null unless needRefresh is
                // set.
                if (screen.needRefresh) {
                    screen.groupCodes[i] = screen.internationalItems.get(i).code;
                }
                
                // ncDataList gets one new NCData per item and is not cleared here.
                screen.ncDataList.add(new NCData());
            }
            
            // 發送查詢請求
            for (int i = 0; i < screen.internationalItems.size(); i++) {
                screen.requestItemDetail(screen.internationalItems.get(i));
            }
            
            // 儲存設定
            if (firstTime) {
                // The joined names are written under three keys, with a suffix chosen by which
                // flag is set, and become customerListRaw; only the first matching flag writes.
                if (screen.isInternationalTab) {
                    SqliteCacheUtility.putString(screen.activity, "ORIGNALINTERNATIONLIST", listBuilder.toString());
                    SqliteCacheUtility.putString(screen.activity, "CUSTOMERINTERNATIONLIST", listBuilder.toString());
                    SqliteCacheUtility.putString(screen.activity, "SHOWINTERNATIONLIST", listBuilder.toString());
                    screen.customerListRaw = listBuilder.toString();
                    firstTime = false;
                } else if (screen.isSpecialMarket) {
                    SqliteCacheUtility.putString(screen.activity, "ORIGNALINTERNATIONLIST0501", listBuilder.toString());
                    SqliteCacheUtility.putString(screen.activity, "CUSTOMERINTERNATIONLIST0501", listBuilder.toString());
                    SqliteCacheUtility.putString(screen.activity, "SHOWINTERNATIONLIST0501", listBuilder.toString());
                    screen.customerListRaw = listBuilder.toString();
                    firstTime = false;
                } else if (screen.isHongKongTab) {
                    SqliteCacheUtility.putString(screen.activity, "ORIGNALINTERNATIONLIST0504", listBuilder.toString());
                    SqliteCacheUtility.putString(screen.activity, "CUSTOMERINTERNATIONLIST0504", listBuilder.toString());
                    SqliteCacheUtility.putString(screen.activity, "SHOWINTERNATIONLIST0504", listBuilder.toString());
                    screen.customerListRaw = listBuilder.toString();
                    firstTime = false;
                }
            }
            
            // needRefresh is cleared after use; the page buttons set it again before their next
            // request.
            screen.needRefresh = false;
            
            // 訂閱推播
            if (!NetworkManager.getInstance().containsPushListener(screen.networkCallback)) {
                NetworkManager.getInstance().addPushListener(screen.networkCallback);
            }
            
            // The filtered codes are subscribed under market "P", and "01," is added to
            // subscribedCodes once.
            PublishTelegram.getInstance().subscribeList("P", codes);
            
            if (screen.subscribedCodes.indexOf("01") == -1) {
                screen.subscribedCodes += "01,";
            }
            
            screen.subscribed = true;
        }
        
        // Message 0 is posted even when the reply held no stocks, and the list then shows empty.
        screen.refreshHandler.sendEmptyMessage(0);
    }
    
    /**
     * 處理一般市場回應
     */
    private void handleDomesticResponse(ResponsePacket resp) {
        StockPage page = ParserTelegram.parseBytes(
                ParserType.QUERY, ByteUtility.copyBytes(resp.payload));
        
        screen.totalCount = page.total;
        screen.pageCount = page.pageIndex;
        // totalPage rounds up: 45 rows with pageLength 20 gives ceil(2.25) = 3. The double cast
        // stops integer division from truncating first.
        screen.totalPage = (int) Math.ceil(screen.totalCount / (double) screen.pageLength);
        // The parsed list replaces internationalItems outright, so both paths feed the same list
        // that message 0 copies into items.
        screen.internationalItems = page.stocks;
        
        if (screen.internationalItems.size() > 0) {
            String[] codes = new String[screen.internationalItems.size()];
            screen.position.clear();
            
            // An existing groupCodes is kept; after a page change sets it to null, it is sized to
            // this page's rows.
            if (screen.groupCodes == null) {
                screen.groupCodes = new String[screen.internationalItems.size()];
            }
            
            // backupItems is a fresh list holding this page's rows in reply order.
            screen.backupItems = new ArrayList<STKItem>();
            
            for (int i = 0; i < screen.internationalItems.size(); i++) {
                screen.backupItems.add(screen.internationalItems.get(i));
                
                if (!screen.enablePullDown) {
                    if (com.drateto.variable.object.AppState.isSpecialItem(screen.internationalItems.get(i))) {
                        screen.enablePullDown = true;
                        screen.expandableList.setPullDownEnable(screen.enablePullDown);
                        screen.refreshHandler.sendEmptyMessage(16);
                    }
                }
                
                codes[i] = screen.internationalItems.get(i).code;
                screen.position.putInt(screen.internationalItems.get(i).code, i);
                
                if (screen.needRefresh) {
                    screen.groupCodes[i] = screen.internationalItems.get(i).code;
                }
                
                screen.ncDataList.add(new NCData());
            }
            
            // 發送查詢請求
            for (int i = 0; i < screen.internationalItems.size(); i++) {
                screen.requestItemDetail(screen.internationalItems.get(i));
            }
            
            // needRefresh is cleared, so later replies leave groupCodes as it is until a page
            // button sets the flag again.
            screen.needRefresh = false;
            
            // 訂閱推播
            if (!NetworkManager.getInstance().containsPushListener(screen.networkCallback)) {
                NetworkManager.getInstance().addPushListener(screen.networkCallback);
            }
            
            PublishTelegram publisher = PublishTelegram.getInstance();
            // The push market is resolved from screen.marketType, which is also the code recorded
            // once in subscribedCodes.
            String market = publisher.resolveMarketCode(screen.marketType, false);
            publisher.subscribeList(market, codes);
            
            if (screen.subscribedCodes.indexOf(screen.marketType) == -1) {
                screen.subscribedCodes += screen.marketType + ",";
            }
            
            screen.subscribed = true;
        }
        
        // As in the other path, message 0 is posted whether or not any rows came back.
        screen.refreshHandler.sendEmptyMessage(0);
    }
}
