/*
 * Handles the reply to one group quote query. It parses the payload into screen.parser, sends each
 * stock to sortHandler keyed by its row, saves the stocks into all custom groups, subscribes to
 * push for the queried code and posts message 17. The flag in this index's telegramHashTable row
 * decides whether the stocks are merged into customItems.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.CustomListManager;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ByteUtility;
import com.drateto.variable.utility.ToastUtility;

/**
 * 報價查詢回應處理器
 */
class QueryResponseHandler2 implements ResponseHandler {
    private final FinanceListManagerFragment2 screen;
    private final int index;

    /**
     * index selects this response's row in screen.telegramHashTable. Column 0 is used as a code, column
     * 1 as the subscribe argument and column 2 as a YES/NO flag.
     */
    QueryResponseHandler2(FinanceListManagerFragment2 screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void onMessage(ResponsePacket resp) {
        screen.host.clearData();
        
        // A nonzero code or errorCode ends the handling once clearData has run. A pageIndex of 0
        // or less also stops it before any row is touched.
        if (resp.code != 0 || resp.errorCode != 0) {
            return;
        }
        
        screen.parser = ParserTelegram.parseBytes(
                ParserType.QUERY, ByteUtility.copyBytes(resp.payload));
        
        if (screen.parser.pageIndex <= 0) {
            return;
        }
        
        for (STKItem item : screen.parser.stocks) {
            Message msg = new Message();
            msg.what = screen.position.getInt(item.code);
            msg.obj = item;
            screen.sortHandler.sendMessage(msg);
            
            // 如果有客製化群組,同步更新
            if (screen.telegramHashTable[index][2].equalsIgnoreCase("NO") && 
                screen.config.getBoolean("Custom", false)) {
                screen.customItems.add(item);
            }
        }
        
        CustomListManager.saveItemsToAllGroups(screen.activity, screen.parser.stocks);
        
        // The flag turns to YES after the first handled reply, and customItems goes to
        // customManager once, so a later reply for the same index does not add the stocks twice.
        if (screen.telegramHashTable[index][2].equalsIgnoreCase("NO")) {
            screen.telegramHashTable[index][2] = "YES";
            screen.customManager.setItems(screen.customItems);
        }
        
        screen.dataReady = true;
        
        // 訂閱推播
        if (!NetworkManager.getInstance().containsPushListener(screen.networkCallback)) {
            NetworkManager.getInstance().addPushListener(screen.networkCallback);
        }
        
        PublishTelegram publisher = PublishTelegram.getInstance();
        String market = publisher.resolveMarketCode(screen.telegramHashTable[index][0], false);
        publisher.subscribe(market, screen.telegramHashTable[index][1]);
        
        // subscribedCodes is a comma-terminated string; the code and a comma are appended only
        // when indexOf doesn't find the code already there.
        if (screen.subscribedCodes.indexOf(screen.telegramHashTable[index][0]) == -1) {
            screen.subscribedCodes += screen.telegramHashTable[index][0] + ",";
        }
        
        screen.subscribed = true;
        // subscribed is set and message 17 is posted only on this success path, never after a
        // failed or empty reply.
        screen.refreshHandler.sendEmptyMessage(17);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(screen.activity, 
                screen.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        screen.host.clearData();
    }
}
