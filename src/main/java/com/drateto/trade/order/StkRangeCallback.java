/*
 * Handles the response listing the contract months of the current product. Only a successful
 * response whose type equals page.pendingRequest is used; every other outcome, and a closed
 * connection, just calls notifyDismiss. On success each stock whose code does not start with "*"
 * goes into monthList (single contracts) or monthListSpread (codes containing "/"), stockItems is
 * refilled with those stocks, and an index chosen from restored state or pageArgs is passed to
 * selectMonth.
 */
package com.drateto.trade.order;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

/**
 * Callback for GetStkRange telegram
 */
class StkRangeCallback implements ResponseHandler {

    final FuturesOrderFragment2 page;

    StkRangeCallback(FuturesOrderFragment2 stkRangeHandler) {
        page = stkRangeHandler;
    }

    @Override
    public void onMessage(ResponsePacket dratetoPacket) {
        DratetoLog.debug("************ getStkRange() Callback******************");

        // Responses of any other type than pendingRequest are not parsed.
        if (dratetoPacket.type == page.pendingRequest) {

            // 判斷Telegram Response Code
            if (dratetoPacket.isSuccess()) {
                ArrayList listTemp = new ArrayList();
                listTemp = ParserTelegram.parseBytes(
                        ParserType.QUERY,
                        ConfigLoader.copyBytes(dratetoPacket.payload)).stocks;

                page.notifyDismiss();

                // 初始月份資訊
                page.monthList = new ArrayList<>();
                // Both month lists are rebuilt on every successful response, so months of an
                // earlier product never remain.
                page.monthListSpread = new ArrayList<>();

                // stockItems ends holding exactly the stocks that became month entries, in
                // response order.
                if (page.stockItems == null) {
                    page.stockItems = new ArrayList();
                } else {
                    page.stockItems.clear();
                }

                // Each counter equals its list's size when used, so add(counter++, item) appends
                // and keeps response order.
                int oriMonthList = 0;
                int oriMonthListSpread = 0;

                for (int i = 0; i < listTemp.size(); i++) {
                    // Codes starting with "*" enter neither month list nor stockItems.
                    if (!((STKItem) listTemp.get(i)).code.startsWith("*")) {
                        DateItem tempMonth = new DateItem(page);
                        // replaceAll treats productCode as a regular expression and removes every
                        // match; for productCode "AB", "AB01/AB02" becomes "01/02".
                        tempMonth.code = ((STKItem) listTemp.get(i))
                                .code
                                .replaceAll(
                                        page.productCode,
                                        "");

                        tempMonth.deal = ((STKItem) listTemp.get(i)).deal;

                        tempMonth.reference = ((STKItem) listTemp.get(i)).yClose;
                        // Spread商品選項清單
                        if (tempMonth.code.indexOf("/") > 0) {
                            // Part 0 becomes date and part 1 market, both via parseDateCode; parts
                            // after the second are ignored.
                            String[] splitTemp = tempMonth.code.split("/");

                            tempMonth.date = page
                                    .tradeUtility
                                    .parseDateCode(splitTemp[0]);
                            tempMonth.market = page
                                    .tradeUtility
                                    .parseDateCode(splitTemp[1]);

                            page
                                    .monthListSpread
                                    .add(oriMonthListSpread++, tempMonth);
                        } // SINGLE商品選項清單
                        else {
                            tempMonth.date = page
                                    .tradeUtility
                                    .parseDateCode(tempMonth.code);

                            page
                                    .monthList
                                    .add(oriMonthList++, tempMonth);
                        }
                        ((ArrayList) page
                                .stockItems)
                                .add(listTemp.get(i));
                    }
                }
                // 還原先前選擇時, 找不到對應月份則為 -1
                int index = page.fromArgs ? -1 : 0;
                // Without page arguments the index defaults to 0 and changes only when
                // restoreProduct or restored is set; with arguments it stays -1 unless pageArgs
                // match a month.
                if (!page.fromArgs) {
                    if (page.restoreProduct
                            || page.restored) {
                        // A spread restore strips a leading "*" from idCode, splits it like a
                        // spread code and needs both date and market to match; with no match, or
                        // no "/", index stays 0.
                        if (page.isSpread) {
                            String codeTemp;
                            if (page
                                    .idCode
                                    .startsWith("*")) {
                                codeTemp = page
                                        .idCode
                                        .substring(1);
                            } else {
                                codeTemp = page.idCode;
                            }
                            if (codeTemp.contains("/")) {
                                String[] code = codeTemp
                                        .replace(page.productCode,
                                                "")
                                        .split("/");
                                String date = page
                                        .tradeUtility
                                        .parseDateCode(code[0]);
                                String ref = page
                                        .tradeUtility
                                        .parseDateCode(code[1]);
                                for (int i = 0; i < page
                                        .monthListSpread
                                        .size(); i++) {
                                    if (date
                                            .equals(page
                                                    .monthListSpread
                                                    .get(i)
                                                    .date)
                                            && ref
                                                    .equals(page
                                                            .monthListSpread
                                                            .get(i)
                                                            .market)) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                        } else {
                            index = page.selectedMonthIndex;
                        }
                    }
                } else if (!page.pageArgs[3]
                        .equals("")) {
                    // A non-empty pageArgs[3] requests a spread matched on date and market. A
                    // match sets isSpread and blanks both arguments, so a later response with
                    // empty arguments leaves index at -1 instead of matching again.
                    for (int i = 0; i < page
                            .monthListSpread
                            .size(); i++) {
                        if (page
                                .pageArgs[2]
                                .equals(page
                                        .monthListSpread
                                        .get(i).date)
                                && page
                                        .pageArgs[3]
                                        .equals(page
                                                .monthListSpread
                                                .get(i).market)) {
                            index = i;
                            page.isSpread = true;
                            page.pageArgs[2] = "";
                            page.pageArgs[3] = "";
                            break;
                        }
                    }
                } else if (!page.pageArgs[2]
                        .equals("")) {
                    // A non-empty pageArgs[2] alone selects a single month by date, clears
                    // isSpread and blanks pageArgs[2].
                    for (int i = 0; i < page
                            .monthList
                            .size(); i++) {
                        if (page
                                .pageArgs[2]
                                .equals(page
                                        .monthList
                                        .get(i).date)) {
                            index = i;
                            page.isSpread = false;
                            page.pageArgs[2] = "";
                            break;
                        }
                    }
                }
                // index reaches selectMonth unchanged, including -1 when given arguments matched
                // nothing.
                page.selectMonth(index);
            } else {
                // A failed response leaves monthList and stockItems as they were.
                page.notifyDismiss();
            }
        } else {
            page.notifyDismiss();
        }
    }

    /**
     * A closed connection calls notifyDismiss like the failure paths and shows a fixed timeout
     * toast; the month lists are untouched.
     */
    @Override
    public void onClose() {
        page.notifyDismiss();
        ToastUtility.showToast(
                page.activity,
                "callbackTimeout !! ");
    }
}
