/*
 * Decides whether a stock item can be ordered and, if so, turns a price tap into an order event.
 * getOrderErrorCode checks the item's market type against the account lists in UserGroup and the
 * trade list in TPParameters. submitOrderWithCheck either shows the matching message or builds a
 * field array for the market, applying optional OrderSetup overrides for side and price. That
 * array travels in a Bundle, as an EventManager event, to AccountLoginAdapter's account host. The
 * class keeps no state of its own; everything is read from singletons on each call.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.classic.DialogUtils;
import com.drateto.trade.setup.SetupSession;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

/**
 * 股票下單輔助工具：封裝委託單建構、委託驗證、事件分派等邏輯。
 */
public class StockOrderHelper {

    /**
     * 檢查交易功能是否開啟
     */
    public boolean isTradeEnabled() {
        // Read fresh on every call. isOrderable requires this switch to be on.
        return TPParameters.getInstance().isOpenTrade();
    }

    /**
     * 檢查市場是否在交易清單中
     */
    public boolean isInFilterList(String marketType) {
        // An exact string match against the configured trade list. Every orderable market code in
        // getOrderErrorCode except 1001 needs this check.
        return TPParameters.getInstance().getTradeList().contains(marketType);
    }

    /**
     * 取得上市櫃清單筆數
     */
    public int getSuListCount() {
        // In getOrderErrorCode, list 0 gates markets 01, 02 and 06, list 1 gates 03 and 04, and
        // list 2 gates the StockTypeUtil status group. An empty list yields that market's "list
        // empty" code.
        return UserGroup.getInstance().getDetailInfos(0).size();
    }

    /**
     * 取得期貨清單筆數
     */
    public int getFuListCount() {
        return UserGroup.getInstance().getDetailInfos(1).size();
    }

    /**
     * 取得複委託清單筆數
     */
    public int getGuListCount() {
        return UserGroup.getInstance().getDetailInfos(2).size();
    }

    /**
     * 取得參數值
     */
    public String getParameterValue(String marketType) {
        // Supplies the first field of the subbrokerage array for the item's market.
        return TPParameters.getInstance().getMarkGroupValue(marketType);
    }

    /**
     * 判斷個股是否可委託
     */
    public boolean isOrderable(STKItem item) {
        // Being offline blocks every item before the trade switch or error code is consulted.
        if (!AppState.isOnline) {
            return false;
        }
        // Codes 1–5 are orderable and 1000 and up are not. For example, a market 02 item with a
        // non-empty list 0 that is also in the trade list gives 1, which is orderable.
        return isTradeEnabled() && getOrderErrorCode(item) < 1000;
    }

    /**
     * 取得委託錯誤碼
     * @return 錯誤碼 (1000+=不可委託)
     */
    public int getOrderErrorCode(STKItem item) {
        // Every branch below overwrites this default.
        int rtn = 1005;

        // A null item, a missing type or market, or type "ZZ" all give 1001. The code is checked
        // in this order, so later branches can dereference marketType.
        if (item == null || item.type == null || item.marketType == null || item.type.equals("ZZ")) {
            rtn = 1001;
        } else if (item.marketType.equals("01") || item.marketType.equals("02") || item.marketType.equals("06")) {
            // Nested ternary: an empty list 0 gives 1002, a market outside the trade list gives
            // 1003, and otherwise the result is 1.
            rtn = (getSuListCount() > 0) ? (isInFilterList(item.marketType)) ? 1 : 1003 : 1002;
        } else if (item.marketType.equals("03")) {
            // Markets 03 and 04 share list 1 and the same failure codes (1004 when empty, 1005
            // when not traded). They differ only in the success code: 2 or 3.
            rtn = (getFuListCount() > 0) ? (isInFilterList(item.marketType)) ? 2 : 1005 : 1004;
        } else if (item.marketType.equals("04")) {
            rtn = (getFuListCount() > 0) ? (isInFilterList(item.marketType)) ? 3 : 1005 : 1004;
        } else if (item.marketType.equals("10")) {
            // Market 10 depends on ACCInfo's overseas-account flag rather than a UserGroup list.
            // Without the flag the result is 1008, and outside the trade list it is 1009.
            if (ACCInfo.getInstance().isHasOverseasAccounts()) {
                if (isInFilterList(item.marketType)) {
                    String[] setup = SetupSession.parseNormalSetup(item);
                    // A setup whose first element is "N" blocks the item with 1009. A null setup,
                    // or any other first element, allows it with 5.
                    rtn = (setup == null || !setup[0].equals("N")) ? 5 : 1009;
                } else {
                    rtn = 1009;
                }
            } else {
                rtn = 1008;
            }
        } else if (StockTypeUtil.isStatus09(item.marketType) || StockTypeUtil.isStatus111213(item.marketType) || StockTypeUtil.isStatus0708(item.marketType)) {
            // Same pattern as market 10, but gated on list 2: empty gives 1006, blocked gives
            // 1007, allowed gives 4.
            if (getGuListCount() > 0) {
                if (isInFilterList(item.marketType)) {
                    String[] setup = SetupSession.parseNormalSetup(item);
                    rtn = (setup == null || !setup[0].equals("N")) ? 4 : 1007;
                } else {
                    rtn = 1007;
                }
            } else {
                rtn = 1006;
            }
        } else {
            // Any other market type gives 1001. submitOrderWithCheck handles this code specially.
            rtn = 1001;
        }

        return rtn;
    }

    /**
     * 根據錯誤碼取得錯誤訊息
     */
    public String getErrorMessage(int errorCode) {
        ACCInfo accInfo = ACCInfo.getInstance();
        String message = "";
        // Codes 1002 to 1009 map to message keys, and 1003, 1007 and 1009 share one key. Any other
        // code, including 1001 and the success codes, returns "", which callers take to mean "no
        // toast".
        switch (errorCode) {
            case 1002:
                message = accInfo.getMessage("ERR_SULIST_NULL");
                break;
            case 1003:
                message = accInfo.getMessage("O_STOCK_UNAVAILBLE");
                break;
            case 1004:
                message = accInfo.getMessage("ERR_FULIST_NULL");
                break;
            case 1005:
                message = accInfo.getMessage("FO_STOCK_UNAVAILBLE");
                break;
            case 1006:
                message = accInfo.getMessage("ERR_GULIST_NULL");
                break;
            case 1007:
                message = accInfo.getMessage("O_STOCK_UNAVAILBLE");
                break;
            case 1008:
                message = accInfo.getMessage("ERR_EULIST_NULL");
                break;
            case 1009:
                message = accInfo.getMessage("O_STOCK_UNAVAILBLE");
                break;
        }
        return message;
    }

    /**
     * 建構委託參數陣列
     */
    public String[] packFields(String szStock, String szTradeCode, String szExchange, String szCond, String szSide, String szPrice) {
        // Slot order is positional: code, trade code, exchange, condition, side, price. The stock
        // branch of submitOrderWithCheck fills it in exactly that order.
        String[] rtn = new String[]{szStock, szTradeCode, szExchange, szCond, szSide, szPrice};
        return rtn;
    }

    /**
     * 建構長版委託參數陣列
     */
    public String[] packFieldsWide(String szStock, String szTradeCode, String szExchange, String szCond, String szPrice,
                                    String szType, String szProdType, String szForm, String szTriType, String szTrigger,
                                    String szVolume, String szValid) {
        // Twelve fixed slots. The futures and options branches put the contract in slot 2, the
        // side in slots 7 and 8 and the price in slot 11.
        String[] rtn = new String[]{szStock, szTradeCode, szExchange, szCond, szPrice, szType, szProdType, szForm, szTriType, szTrigger, szVolume, szValid};
        return rtn;
    }

    /**
     * 根據股票類型建構委託參數
     */
    public String[] buildOrderFields(STKItem item, String szType, String side, String price) {
        String tradeCode = "";
        String szType2 = "";

        // The trade code comes from the bundle's "I_1" and falls back to item.code when it is
        // missing or empty. szType2 stays "" without a bundle, but is null when the bundle lacks
        // "I_E2".
        if (item.userBundle != null) {
            szType2 = (String) item.userBundle.get("I_E2");
            tradeCode = (String) item.userBundle.get("I_1");
            if (tradeCode == null || tradeCode.equals("")) {
                tradeCode = item.code;
            }
        } else {
            tradeCode = item.code;
        }

        String[] rtn;
        // Codes containing ".IF" use ownerName as the valid field. When that is null, the value is
        // derived from the code's tail.
        if (item.code.contains(".IF")) {
            String ownerName = item.ownerName;
            if (item.ownerName == null && item.code != null) {
                TradeUtility utility = TradeUtility.getInstance();
                // The code must end in one month character, two year characters and ".IF". The
                // month character sits six from the end and the year pair five to three from the
                // end, so a 9-character code gives index 3 and indexes 4–5.
                String monthStr = item.code.substring(item.code.length() - 6, item.code.length() - 5);
                monthStr = utility.monthToCode(monthStr);
                String yearStr = item.code.substring(item.code.length() - 5, item.code.length() - 3);
                yearStr = utility.expandYear(yearStr);
                // The expanded year is placed before the mapped month.
                ownerName = yearStr + monthStr;
            }

            rtn = packOrderFields(szType2, tradeCode, ownerName, szType, side, price, "", "", item.code);
        } else {
            String szCond = "";
            String szValid = "";
            String szStock = item.code;
            // Keeps characters 4 to 10 of the code, so the code must be at least 11 characters
            // long or substring throws.
            szStock = szStock.substring(4, 11);

            // 計算Trigger值
            int sub = item.code.indexOf(".IO");
            // The character two places before ".IO" feeds splitMonthCode, and the character just
            // before it is expanded as a short year. The code must contain ".IO" at index 2 or
            // later, or the substring indexes go negative and throw.
            String szTrigger = item.code.substring(sub - 2, sub - 1);
            String[] col = TradeUtility.getInstance().splitMonthCode(szTrigger, item.code);

            // Unless splitMonthCode returns exactly two parts, szCond and szValid stay "".
            if (col != null && col.length == 2) {
                szCond = col[0];
                String szPrice = item.code.substring(sub - 1, sub);
                szPrice = TradeUtility.getInstance().expandYearShort(szPrice);
                szValid = szPrice + col[1];
            }

            // The valid string goes into slot 3 and the sliced stock and condition into slots 7
            // and 8. packOrderFields keeps them all because this code lacks ".IF".
            rtn = packOrderFields(
                    szType2,
                    tradeCode,
                    szValid,
                    szType,
                    side,
                    price,
                    szStock,
                    szCond,
                    item.code);
        }

        return rtn;
    }

    /**
     * 依據是否為期貨產品封裝委託欄位
     */
    public String[] packOrderFields(String szType2, String tradeCode, String szValid, String szType,
                                     String side, String price, String szStock, String szCond, String itemCode) {
        String[] rtn;
        // ".IF" codes get the six-slot form, dropping stock, condition and code. All other codes
        // carry all nine slots.
        if (itemCode.contains(".IF")) {
            rtn = new String[]{szType2, tradeCode, szValid, szType, side, price};
        } else {
            rtn = new String[]{szType2, tradeCode, szValid, szType, side, price, szStock, szCond, itemCode};
        }
        return rtn;
    }

    /**
     * 建構次委託參數陣列
     */
    public String[] buildSubbrokerageFields(STKItem item, String szType, String side, String price) {
        // The parameter names of packFieldsExt do not match what is passed. The slots hold market
        // value, trade code, type, side, two empties, item code and then price in the eighth slot.
        String market = getParameterValue(item.marketType);
        // The trade code comes from item.getTradeCode() only when the bundle holds a non-empty
        // "I_1", and is "" otherwise.
        boolean hasTrade = item.userBundle != null && !TextUtils.isEmpty(item.userBundle.getString("I_1"));
        String tradeCode = hasTrade ? item.getTradeCode() : "";

        return packFieldsExt(market, tradeCode, szType, side, "", "", item.code, price);
    }

    /**
     * 建構次委託完整參數陣列
     */
    public String[] packFieldsExt(String szStock, String szTradeCode, String szExchange, String szCond, String szPrice, String szType, String szProdType, String szForm) {
        String[] rtn = new String[]{szStock, szTradeCode, szExchange, szCond, szPrice, szType, szProdType, szForm};
        return rtn;
    }

    // ==================== 核心委託流程 ====================

    /**
     * 提交委託：含委託設定套用、交易類型分派
     */
    public boolean submitOrder(STKItem stkItem, int id, String value) {
        // Taps always apply the account's default side settings.
        return submitOrderWithCheck(stkItem, id, value, true);
    }

    /**
     * 提交委託：可選擇是否套用委託設定
     * @param applySetup true=套用預設買賣別設定, false=不套用
     */
    public boolean submitOrderWithCheck(STKItem stkItem, int id, String value, boolean applySetup) {
        // The activity is used both for toasts and for reading side preferences through
        // SpinnerLayoutBuilder.
        Activity activity = AccountLoginAdapter.getInstance().getActivity();
        // Only a blocked item or a subbrokerage rejection returns false. Branches that skip
        // sending because the price is empty still return true.
        boolean rtn = true;
        ACCInfo accInfo = ACCInfo.getInstance();
        if (!isOrderable(stkItem)) {
            // Messages are shown only for product type 100001; other products just return false.
            if (AppState.productType == 100001) {
                String message = "";
                if (stkItem != null && (stkItem.category2 == null || stkItem.category2.trim().equals("")) && stkItem.marketType != null
                        && TPParameters.getInstance().getTradeList().contains(stkItem.marketType)) {
                }
                int errorCode = getOrderErrorCode(stkItem);
                // For 1001, a market 05 item opens the stock detail page instead of showing a
                // toast.
                if (errorCode == 1001) {
                    // 市場別為 05 時開啟個股詳情
                    if (stkItem != null && !TextUtils.isEmpty(stkItem.marketType) && "05".equals(stkItem.marketType)) {
                        openStockDetail(stkItem);
                    } else {
                        message = accInfo.getMessage("O_STOCK_UNAVAILBLE");
                    }
                } else {
                    message = getErrorMessage(errorCode);
                }
                // An empty message means no toast.
                if (!message.equals("")) {
                    ToastUtility.showToast(activity, message);
                }
            }
            rtn = false;
        } else {

            // Without the order-setup flag, setup stays null and every override below is skipped,
            // so the tap's own side and a price of "1" are used.
            OrderSetup setup = null;
            if (accInfo.isOrderSetupFlag()) {
                setup = new OrderSetup(AccountLoginAdapter.getInstance().getActivity(), accInfo.getTpProdId());
            }

            if (stkItem.marketType.equals("03")) {
                // A non-zero id with a null, empty or "--" value sends nothing. Only id 0 proceeds
                // without a price.
                if (id != 0 && (value == null || value.equals("") || value.equals("--"))) {
                } else {
                    String szBS = "";
                    String szBS2 = "";
                    // Id 3 sells and any other id buys. A code with "/" is a two-leg spread whose
                    // first leg is the opposite side, so id 3 on "A/B" gives B then S.
                    if (id == 3) {
                        if (stkItem.code.indexOf("/") > -1) {
                            szBS = "B";
                            szBS2 = "S";
                        } else {
                            szBS = "S";
                        }

                    } else {
                        if (stkItem.code.indexOf("/") > -1) {
                            szBS = "S";
                            szBS2 = "B";
                        } else {
                            szBS = "B";
                        }
                    }

                    // The order's price slot holds "1" or setup text, not the tapped value. The
                    // tapped value goes to setFivePrice instead.
                    String price = "1";

                    if (setup != null) {
                        if (applySetup) {
                            // With id 0 and flag 0, the side is the account default. For a spread,
                            // a default of B becomes S/B and S becomes B/S, and any other default
                            // keeps the second leg empty. Otherwise flag 2 maps each side through
                            // the account preference.
                            if (id == 0 && setup.hasFlag(0)) {
                                szBS2 = "";
                                if (stkItem.code.indexOf("/") == -1) {
                                    szBS = SpinnerLayoutBuilder.getAccountDefault(activity);
                                } else {
                                    szBS = SpinnerLayoutBuilder.getAccountDefault(activity);
                                    if (szBS.equals("B")) {
                                        szBS = "S";
                                        szBS2 = "B";
                                    } else if (szBS.equals("S")) {
                                        szBS = "B";
                                        szBS2 = "S";
                                    }
                                }
                            } else if (setup.hasFlag(2)) {
                                szBS = SpinnerLayoutBuilder.getAccountPref(activity, szBS);
                                szBS2 = SpinnerLayoutBuilder.getAccountPref(activity, szBS2);
                            }
                        }

                        // Flag 10 is applied even when applySetup is false.
                        if (setup.hasFlag(10)) {
                            price = setup.getTriggerText();
                        }
                    }

                    String szLeg2 = "";
                    String cont = "";
                    String szMonth = "";
                    // For a spread, the contract and month come from the first leg and the second
                    // date from the second leg. Single codes ending in FF or WW parse the date
                    // from the stripped code plus ownerName.
                    if (stkItem.code.indexOf("/") > -1) {
                        String[] cols = stkItem.code.split("/");
                        cont = TradeUtility.getInstance().stripSuffix(cols[0]);
                        szMonth = TradeUtility.getInstance().parseDateCode(cols[0]);
                        szLeg2 = TradeUtility.getInstance().parseDateCode(cols[1]);
                    } else {
                        cont = TradeUtility.getInstance().stripSuffix(stkItem.code);
                        String type = stkItem.code.substring(stkItem.code.length() - 2);
                        if (type.contains("FF") || type.contains("WW")) {
                            szMonth = TradeUtility.getInstance().parseDateCode(cont + stkItem.ownerName);
                        } else {
                            szMonth = TradeUtility.getInstance().parseDateCode(stkItem.code);
                        }
                    }

                    // Stored before the event is sent.
                    TPParameters.getInstance().setFivePrice(value);

                    String[] info = packFieldsWide(
                            "",
                            cont,
                            szMonth,
                            szLeg2,
                            "",
                            "",
                            szBS,
                            szBS2,
                            "",
                            "",
                            price,
                            "");

                    // Futures carry both the field array and the item itself.
                    Bundle config = new Bundle();
                    config.putStringArray("FODATA", info);
                    config.putParcelable("STKITEM", stkItem);

                    sendEvent("FO_Order_Future", config);
                }
            } else if (stkItem.marketType.equals("04")) {
                if (id != 0 && (value == null || value.equals("") || value.equals("--"))) {
                } else {
                    String szBS = "";
                    String szBS2 = "";
                    // Options have no spread flip, so the second side stays empty unless setup
                    // changes it.
                    if (id == 3) {
                        szBS = "S";
                    } else {
                        szBS = "B";
                    }
                    // The call/put letter comes from the last character of the name. C or P is
                    // taken as is, names matching BUY_NAME or SELL_NAME give C or P, and anything
                    // else gives "".
                    String szType = stkItem.name.substring(stkItem.name.length() - 1, stkItem.name.length());
                    String strTYPE = "";
                    if (szType.equals("C") || szType.equals("P")) {
                        strTYPE = szType;
                    } else {
                        if (szType.equals(accInfo.getMessage("BUY_NAME"))) {
                            strTYPE = "C";
                        } else if (szType.equals(accInfo.getMessage("SELL_NAME"))) {
                            strTYPE = "P";
                        }
                    }
                    // 由代碼取得履約價
                    String exstrike = "";
                    // The strike is aliases[1] up to the first C, case-insensitive, else up to the
                    // first P; "17000C" gives "17000". C is checked first, and neither letter
                    // gives "".
                    if (stkItem.aliases[1].toUpperCase().indexOf("C") != -1) {
                        exstrike = stkItem.aliases[1].substring(0, stkItem.aliases[1].toUpperCase().indexOf("C"));
                    } else if (stkItem.aliases[1].toUpperCase().indexOf("P") != -1) {
                        exstrike = stkItem.aliases[1].substring(0, stkItem.aliases[1].toUpperCase().indexOf("P"));
                    }
                    String price = "1";

                    if (setup != null) {
                        if (applySetup) {
                            if (id == 0 && setup.hasFlag(0)) {
                                szBS2 = "";
                                if (stkItem.code.indexOf("/") == -1) {
                                    szBS = SpinnerLayoutBuilder.getAccountDefault(activity);
                                } else {
                                    szBS = SpinnerLayoutBuilder.getAccountDefault(activity);
                                    if (szBS.equals("B")) {
                                        szBS = "S";
                                        szBS2 = "B";
                                    } else if (szBS.equals("S")) {
                                        szBS = "B";
                                        szBS2 = "S";
                                    }
                                }
                            } else if (setup.hasFlag(2)) {
                                szBS = SpinnerLayoutBuilder.getAccountPref(activity, szBS);
                                szBS2 = SpinnerLayoutBuilder.getAccountPref(activity, szBS2);
                            } else {
                                szBS2 = "";
                            }
                        } else {
                            szBS2 = "";
                        }

                        if (setup.hasFlag(10)) {
                            // Options take the valid text where futures take the trigger text.
                            price = setup.getValidText();
                        }
                    }

                    String szCont = stkItem.code;
                    szCont = TradeUtility.getInstance().trimToMonth(szCont);
                    String szDate = TradeUtility.getInstance().buildDateCode(stkItem.code);

                    TPParameters.getInstance().setFivePrice(value);

                    // The strike goes in slot 5 and the call/put letter in slot 9.
                    String[] info = packFieldsWide(
                            "",
                            szCont,
                            szDate,
                            "",
                            exstrike,
                            "",
                            szBS,
                            szBS2,
                            strTYPE,
                            "",
                            price,
                            "");

                    Bundle config = new Bundle();
                    config.putStringArray("FODATA", info);
                    config.putParcelable("STKITEM", stkItem);

                    sendEvent("FO_Order_Option", config);
                }
            } else if (stkItem.marketType.equals("01") || stkItem.marketType.equals("02") || stkItem.marketType.equals("06")) {
                if (id != 0 && (value == null || value.equals("") || value.equals("--"))) {
                } else {
                    String szBS = "";
                    if (id == 3) {
                        szBS = "S";
                    } else {
                        szBS = "B";
                    }

                    // Stocks use the same setup side rules as futures, without spread legs.
                    if (setup != null) {
                        if (applySetup) {
                            if (id == 0 && setup.hasFlag(0)) {
                                szBS = SpinnerLayoutBuilder.getAccountDefault(activity);
                            } else if (setup.hasFlag(2)) {
                                szBS = SpinnerLayoutBuilder.getAccountPref(activity, szBS);
                            }
                        }
                    }
                    // The condition defaults to C. With flag 6, default price "1" gives C, "2"
                    // gives D and "3" gives G; any other value keeps C.
                    String szCond = "C";

                    if (setup != null && setup.hasFlag(6)) {
                        if (setup.getDefaultPrice().equals("1")) {
                            szCond = "C";
                        } else if (setup.getDefaultPrice().equals("2")) {
                            szCond = "D";
                        } else if (setup.getDefaultPrice().equals("3")) {
                            szCond = "G";
                        }
                    }
                    // A null price or a price of "0" is sent as an empty price.
                    String[] info = packFields(stkItem.code, "", "", szCond, szBS, ((value == null || value.equals("0")) ? "" : value));

                    // Stock orders carry only the field array, not the item.
                    Bundle config = new Bundle();
                    config.putStringArray("SODATA", info);

                    sendEvent("SO_Order", config);
                }
            } else if (stkItem.marketType.equals("10")) {
                if (id != 0 && (value == null || value.equals("") || value.equals("--"))) {
                } else {
                    String szBS = "";
                    if (id == 3) {
                        szBS = "S";
                    } else {
                        szBS = "B";
                    }

                    if (setup != null && applySetup) {
                        if (id == 0 && setup.hasFlag(0)) {
                            szBS = SpinnerLayoutBuilder.getAccountDefault(activity);
                        } else if (setup.hasFlag(2)) {
                            szBS = SpinnerLayoutBuilder.getAccountPref(activity, szBS);
                        }
                    }

                    // The tapped value becomes the price, and the type slot is empty.
                    String[] info = buildOrderFields(stkItem, "", szBS, value);

                    Bundle config = new Bundle();
                    config.putStringArray("EODATA", info);


                    String szId = "";
                    // While AppState.isLocked is set, a type "15" code without ".IF" goes to the
                    // option event and everything else to the future event. When unlocked,
                    // EO_Order is always used.
                    if (AppState.isLocked) {
                        szId = "EO_Order_Future";
                        if (stkItem.type != null && stkItem.type.equals("15") && stkItem.code.indexOf(".IF") < 0) {
                            szId = "EO_Order_Option";
                        }
                    } else {
                        szId = "EO_Order";
                    }

                    sendEvent(szId, config);
                }
            } else if (StockTypeUtil.isStatus09(stkItem.marketType) || StockTypeUtil.isStatus111213(stkItem.marketType) || StockTypeUtil.isStatus0708(stkItem.marketType)) {
                // A market with no mark group is rejected with a dialog before the price check,
                // and this is the only orderable path that returns false.
                if(!TPParameters.getInstance().hasMarkGroup(stkItem.marketType)){
                    DialogUtils.showMessage(activity, ACCInfo.getInstance().getMessage("ERROR_SUBBROKERAGE_ORDER_REJECT"));
                    return false;
                }

                else if (id != 0 && (value == null || value.equals("") || value.equals("--"))) {
                } else {
                    String szBS = "";
                    if (id == 3) {
                        szBS = "S";
                    } else {
                        szBS = "B";
                    }

                    if (setup != null && applySetup) {
                        if (id == 0 && setup.hasFlag(0)) {
                            // Here the side comes from OrderSetup itself rather than
                            // SpinnerLayoutBuilder.
                            szBS = setup.getOrderPrefix();
                        } else if (setup.hasFlag(2)) {
                            szBS = setup.adjustSide(szBS);
                        }
                    }

                    String[] info = buildSubbrokerageFields(stkItem, "", szBS, value);

                    Bundle config = new Bundle();
                    config.putStringArray("GODATA", info);

                    String szId = "GO_Order";

                    sendEvent(szId, config);
                }
            }
        }

        return rtn;

    }

    /**
     * 發送委託相關事件
     */
    private void sendEvent(String id, Bundle config){
        // Wraps the market-specific config as an EventManager event named by id and hands it to
        // the account host's restoreState.
        Bundle info = new Bundle();
        info.putString("FunctionType", "EventManager");
        info.putString("FunctionEvent", id);
        info.putBundle("Config", config);
        AccountLoginAdapter.getInstance().getAccountHost().restoreState(info);
    }

    // ==================== 價位點擊 ====================

    /**
     * 綁定價位點擊事件：點擊買進/賣出/成交等價位時下單
     */
    public void bindPriceClick(DratetoTextView view, STKItem stkItem, String szPrice, int id) {
        // The listener submits through AccountLoginAdapter's session data, passing this id and price key.
        view.setOnClickListener(new OrderPriceClickListener(this, stkItem, view, szPrice, id));
    }

    /**
     * 開啟個股詳情頁
     */
    public void openStockDetail(STKItem stkItem) {
        // Sends a StockDetail event by the same host path as sendEvent, with a one-item ItemSet,
        // Custom set and position 0.
        Bundle evtInfo = new Bundle();
        evtInfo.putString("FunctionType", "EventManager");
        evtInfo.putString("FunctionEvent", "StockDetail");

        Bundle config = new Bundle();
        ArrayList<STKItem> itemSet = new ArrayList<STKItem>();
        itemSet.add(stkItem);
        config.putParcelableArrayList("ItemSet", itemSet);
        config.putBoolean("Custom", true);
        config.putInt("ItemPosition", 0);
        evtInfo.putBundle("Config", config);
        AccountLoginAdapter.getInstance().getAccountHost().restoreState(evtInfo);
    }
}
