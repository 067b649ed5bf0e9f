/*
 * Supplies the securities order actions for the trade menus. Validation, orderability and
 * price-click binding are delegated to the session data of the AccountLoginAdapter singleton, so
 * their results depend on the session it currently holds. showOrderDialog maps a menu position to
 * an account menu item and builds the name/code/command table for that item's menu type. It then
 * launches an AccountDialog whose result flows to AccountMenuCallback and then to
 * AccountsDetailResponseHandler.
 */
package com.drateto.trade.menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.securities.accounts.AccountDialog;
import com.drateto.securities.accounts.AccountVariable;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountMenuHelper;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserGroup;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.trade.account.StockOrderHelper;
import com.drateto.trade.setup.OrderSetupWindow;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.DefaultOrderActionHandler;
import com.drateto.variable.object.trade.TradeSessionProvider;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.text.DialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 證券應用下單動作實作：委託驗證、委託視窗與帳務選單。
 */
public class TradeAccountHelper extends DefaultOrderActionHandler {

    @Override
    public boolean validateOrder(STKItem stkItem, int orderType, String mode) {
        // Order checks are delegated to the session data held by AccountLoginAdapter.
        return AccountLoginAdapter.getInstance().getSessionData().submitOrder(stkItem, orderType, mode);
    }

    @Override
    public boolean validateOrderWithFlag(STKItem stkItem, int orderType, String mode, boolean isAll) {
        return AccountLoginAdapter.getInstance().getSessionData().submitOrderWithCheck(stkItem, orderType, mode, isAll);
    }

    @Override
    public boolean canOrder(STKItem stkItem) {
        return AccountLoginAdapter.getInstance().getSessionData().isOrderable(stkItem);
    }

    @Override
    public void onItemClick(View view, STKItem stkItem, String type, int bsFlag) {
        // The view must be a DratetoTextView; any other view type throws ClassCastException.
        AccountLoginAdapter.getInstance().getSessionData().bindPriceClick((DratetoTextView) view, stkItem, type, bsFlag);
    }

    @Override
    public void bindView(Activity activity, View anchor) {
        // Each call creates a new OrderSetupWindow and shows it against the given anchor.
        new OrderSetupWindow(activity).show(anchor);
    }

    @Override
    public String[] buildOrderOptions(STKItem stkItem, String type, String tradeUnit, String market) {
        return new StockOrderHelper().buildSubbrokerageFields(stkItem, type, tradeUnit, market);
    }

    @Override
    public void showOrderDialog(final FragmentPageView callback, final Activity context, final int selection) {
        AccountMenuHelper.MenuItem menuItem;
        int positionIndex = -1;
        // The account data comes from the UserGroup singleton. If it is null, the
        // getAccountMenuHelper call below throws NullPointerException.
        AccountsObject accountsObject =  UserGroup.getInstance().getAccountsObject();

        AccountVariable variable = new AccountVariable();
        // The alias joins "G:", the product id and the serial number. accountNo is filled with
        // "G:" plus the user agent.
        variable.alias = "G:" + ACCInfo.getInstance().getTpProdId() + AppState.getSn();
        variable.accountNo = "G:" + AppState.getUserAgent();
        variable.imei = DeviceInfo.imei;
        variable.margin = AppState.margin;
        final String[][] functions;
        final AccountLoginAdapter session = AccountLoginAdapter.getInstance();

        String[] orderTypeName = TradeUtility.buildOrderMenu(context);
        // selection must be a valid index into the order-type names, the same array that
        // getOrderTypeNames returns. An out-of-range value throws ArrayIndexOutOfBoundsException.
        menuItem = accountsObject.getAccountMenuHelper().findMenuItem(orderTypeName[selection]);
        if (menuItem != null) {
            List<AccountMenuHelper.MenuItem> menuList = accountsObject.getAccountMenuHelper().getMenuItemsByType(
                    menuItem.menuType);
            if (menuList != null) {
                // Each row holds name, command code and command. positionIndex is the first
                // sibling whose name contains the chosen label; with label "A" and siblings "X",
                // "A list", "A", it becomes 1.
                functions = new String[menuList.size()][3];
                for (int i = 0; i < menuList.size(); i++) {
                    AccountMenuHelper.MenuItem subMenuItem = menuList.get(i);
                    if (positionIndex == -1 && subMenuItem.itemName.contains(orderTypeName[selection])) {
                        positionIndex = i;
                    }

                    functions[i][0] = subMenuItem.itemName;
                    functions[i][1] = subMenuItem.itemCommandCode;
                    functions[i][2] = subMenuItem.itemCommand;
                }
            }
            else {
                functions = null;
            }

            // For SO stock-type items the securities choice is saved before the position check, so
            // it is saved even when the no-function dialog follows.
            if (menuItem.menuStockType.name()
                    .equals("SO")) {
                saveLastSelection("證券", context);
            }

        } 
        else {
            functions = null;
        }

        // positionIndex stays -1 when no menu item matched, when the type list was null, or when
        // no sibling name contains the label. Each of these cases ends in the no-function dialog,
        // so functions is never read while null.
        if (-1 != positionIndex) {
            // The command and code that are sent come from the matched menuItem. The '%' test
            // below reads the row at positionIndex, which can be a different item.
            String itemCommand = menuItem.itemCommand;
            String itemCommandCode = menuItem.itemCommandCode;
            // 以 % 開頭的指令交由 Activity 處理子功能
            if (functions[positionIndex][1].startsWith("%")) {
                // If the context does not implement TradeSessionProvider, a "%" command does nothing at
                // all.
                if (context instanceof TradeSessionProvider) {
                    ((TradeSessionProvider) context).logEvent(
                            "MENU_SUB_FUNCTION", 100250, functions[positionIndex][1]);
                }
            } 
            else {
                AccountDialog dialog = new AccountDialog(session.loginHelper, accountsObject, variable);
                dialog.setResultCallback(new AccountMenuCallback(this, callback, context, itemCommandCode, itemCommand, menuItem, positionIndex, functions));
                // Commands starting with '[' or '{' go straight to startQuery. Other commands are
                // first expanded by processCommand2 with an empty map and then started with
                // subStart.
                if (itemCommand.startsWith("[") || itemCommand.startsWith("{")) {
                    dialog.startQuery(itemCommandCode, itemCommand, null);
                } 
                else {
                    HashMap<String, String> m = new HashMap<String, String>();
                    String command = dialog.processCommand2(itemCommand, m);
                    dialog.subStart(command, true);
                }
            }
        } 
        else {
            DialogUtils.createSimpleDialog(context, "此帳號無申購功能")
                    .show();
        }
    }

    @Override
    public String[] getOrderTypeNames(Context context) {
        return TradeUtility.buildOrderMenu(context);
    }

    /**
     * Opens the encrypted preferences file named "thi" in private mode and stores the value under
     * a key of the same name.
     */
    public void saveLastSelection(String data, Activity context) {
        EncryptedPreferences sharedPref = new EncryptedPreferences(context);
        sharedPref.open("thi", Context.MODE_PRIVATE);
        sharedPref.putString("thi", data);
    }
}
