/*
 * Receives the result of the account dialog that TradeAccountHelper.showOrderDialog opens, and
 * turns a chosen account command into a server query. The constructor stores the menu context:
 * command code, command, menu item, list index and the name/code/command table.
 * AccountsDetailResponseHandler reads these fields back when the reply arrives. Notices are shown
 * in a simple dialog, while command-replacement notices are only logged.
 */
package com.drateto.trade.menu;

import android.app.Activity;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.Logger;
import com.drateto.securities.accounts.AccountCallback2;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountMenuHelper;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.widget.text.DialogUtils;

class AccountMenuCallback implements AccountCallback2 {
    final TradeAccountHelper helper;
    final Activity context;
    final FragmentPageView callback;
    final String[][] functions;
    final String itemCommand;
    final String itemCommandCode;
    final AccountMenuHelper.MenuItem menuItem;
    final int positionIndex;

    AccountMenuCallback(TradeAccountHelper helper, FragmentPageView callback, Activity activity, String itemCommandCode, String itemCommand, AccountMenuHelper.MenuItem menuItem, int positionIndex, String[][] functions) {
        this.helper = helper;
        this.callback = callback;
        this.context = activity;
        this.itemCommandCode = itemCommandCode;
        this.itemCommand = itemCommand;
        this.menuItem = menuItem;
        this.positionIndex = positionIndex;
        this.functions = functions;
    }

    @Override
    public void onAccountSelected(String selectedCommand, String msg) {
        if (!TextUtils.isEmpty(selectedCommand)) {
            // 去掉 ] 或 } 之前的前綴後再送出查詢
            String command = selectedCommand;
            // Only the first ']' counts, and ']' is checked before '}' when both occur; for
            // example "[A]B=1" becomes "B=1". A command with neither character is sent unchanged,
            // and an empty or null one sends nothing.
            if (selectedCommand.contains("]")) {
                command = selectedCommand.substring(selectedCommand.indexOf("]") + 1);
            } else if (selectedCommand.contains("}")) {
                command = selectedCommand.substring(selectedCommand.indexOf("}") + 1);
            }
            // The page is refreshed before the query goes out. The handler receives the unstripped
            // selectedCommand, which it uses to build telegramCmd.
            this.callback.refreshContent();
            PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", ACCInfo.getInstance().getTpProdId(), command, new AccountsDetailResponseHandler(this, selectedCommand));
        }
    }

    @Override
    public void onNotice(String message) {
        DialogUtils.createSimpleDialog(this.context, message)
                .show();
    }

    @Override
    public void onNoticeDetail(String oldCommand, String newCommand) {
        Logger.log("MainUtility.doMenuAction()::onCommandReplaced(" + oldCommand + "," + newCommand + ")");
    }
}
