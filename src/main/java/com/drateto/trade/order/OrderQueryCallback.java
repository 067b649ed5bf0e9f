/*
 * Handles the contract query reply. Replies for another request, and failed replies, are dropped.
 * Otherwise the stocks are parsed and split into single-month and spread-month lists, a starting
 * index is chosen, and loadMonth is called. That index comes from page arguments when the screen
 * was opened with them, else from a month text saved before a state restore, else 0. The loading
 * indicator is dismissed on every path, timeout included.
 */
package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class OrderQueryCallback implements ResponseHandler {

    final FuturesOrderFragment3 screen;

    OrderQueryCallback(FuturesOrderFragment3 screen) {
        this.screen = screen;

    }

    @Override
    public void onMessage(ResponsePacket packet) {

        // A reply whose type differs from pendingRequest belongs to another request and must not
        // replace the lists.
        if (packet.type != screen.pendingRequest) {
            screen.notifyDismiss();
            return;
        }

        if (!packet.isSuccess()) {
            screen.notifyDismiss();
            return;
        }

        ArrayList stockItems = new ArrayList();

        // The empty list made above is replaced at once by the parsed stocks. The payload goes
        // through ConfigLoader.copyBytes before parsing.
        stockItems = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks;
        screen.notifyDismiss();
        // New month lists replace the old ones, so entries from two replies never mix. stockItems
        // is cleared in place instead, keeping the same list object.
        screen.spreadMonthList = new ArrayList();
        screen.monthList = new ArrayList();
        if (screen.stockItems == null) {
            screen.stockItems = new ArrayList();
        } else {
            screen.stockItems.clear();
        }

        int normalIdx = 0;
        int spreadIdx = 0;
        int i;
        for (i = 0; i < stockItems.size(); ++i) {
            // Codes starting with * are skipped entirely and reach none of the lists, stockItems
            // included.
            if (((STKItem) stockItems.get(i)).code.startsWith("*")) {
                continue;//略過以 * 開頭的代碼
            }

            FutureDateItem dateItem = new FutureDateItem(screen);
            // replaceAll removes the product code and treats it as a regex. For example, product
            // code AB turns code AB06/AB09 into 06/09.
            dateItem.code = ((STKItem) stockItems.get(i)).code.replaceAll(screen.productCode, "");
            dateItem.price = ((STKItem) stockItems.get(i)).deal;
            dateItem.change = ((STKItem) stockItems.get(i)).yClose;
            // A slash after the first character marks a spread. The part before it converts into
            // date and the part after into name. A code that begins with a slash is treated as a
            // single month.
            if (dateItem.code.indexOf("/") > 0) {
                String tempCode[] = dateItem.code.split("/");
                dateItem.date = screen.tradeUtility.convertDateCode(tempCode[0]);
                dateItem.name = screen.tradeUtility.convertDateCode(tempCode[1]);
                // Each add index equals the list's current size, so both lists keep the reply's
                // order.
                screen.spreadMonthList.add(spreadIdx, dateItem);
                ++spreadIdx;
            } else {
                dateItem.date = screen.tradeUtility.convertDateCode(dateItem.code);
                screen.monthList.add(normalIdx, dateItem);
                ++normalIdx;
            }
            // stockItems collects both kinds of entries, so its indexes line up with neither month
            // list.
            screen.stockItems.add((STKItem) stockItems.get(i));
        }


        // With page arguments, a miss leaves -1 for loadMonth; otherwise the fallback is index 0.
        int tempIdx = (screen.fromArgs ? -1 : 0);     //查詢不到時的預設索引
        if (screen.fromArgs) {    //還原價差月份
            // A spread restore needs both months to match: pageArgs[2] against date and
            // pageArgs[3] against name. A match sets isSpread, so tempIdx then indexes
            // spreadMonthList, and the used arguments are cleared.
            if (!screen.pageArgs[3].equals("")) {
                for (i = 0; i < screen.spreadMonthList.size(); ++i) {
                    if (screen.pageArgs[2].equals(screen.spreadMonthList.get(i).date) && screen.pageArgs[3].equals(screen.spreadMonthList.get(i).name)) {
                        screen.isSpread = true;
                        tempIdx = i;
                        screen.pageArgs[2] = "";
                        screen.pageArgs[3] = "";
                        break;
                    }
                }
            } else if (!screen.pageArgs[2].equals("")) {		//單筆恢復
                // Single-month restore matches pageArgs[2] against monthList dates; isSpread false
                // means tempIdx indexes monthList.
                for (i = 0; i < screen.monthList.size(); ++i) {
                    if (screen.pageArgs[2].equals(screen.monthList.get(i).date)) {
                        screen.isSpread = false;
                        tempIdx = i;
                        screen.pageArgs[2] = "";
                        break;
                    }
                }
            }
        } else {	//依儲存的月份還原
            // Without page arguments, only a restored state with a saved month text is matched,
            // and only against single months. The saved text is cleared once used.
            if (screen.restoredState && !TextUtils.isEmpty(screen.savedMonthText)) {
                for (i = 0; i < screen.monthList.size(); ++i) {
                    if (screen.savedMonthText.equals(screen.monthList.get(i).date)) {
                        screen.isSpread = false;
                        tempIdx = i;
                        screen.savedMonthText = "";
                        break;
                    }
                }
            }
        }
        screen.loadMonth(tempIdx);

    }

    @Override
    public void onClose() {
        // On close or timeout the indicator is dismissed and a toast shown. The month lists keep
        // their previous contents.
        screen.notifyDismiss();
        ToastUtility.showToast(screen.activity, "callbackTimeout !! ");
    }
}
