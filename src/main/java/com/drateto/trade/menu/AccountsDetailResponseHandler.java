/*
 * Handles the server reply to the account query sent by AccountMenuCallback. A failed reply is
 * handed to ShowMessageTask on the UI thread. A successful one is parsed into account data and
 * packed into a Bundle, together with session values and the menu context held by the callback,
 * which asks the page to open the accounts-detail event. A closed connection shows a timeout
 * toast.
 */
package com.drateto.trade.menu;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.accounts.AccountVariable;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.trade.account.AccountsDetail;
import com.drateto.trade.account.PassArguments;
import com.drateto.trade.account.ResponseParser;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class AccountsDetailResponseHandler implements ResponseHandler {
    final AccountMenuCallback menuCallback;
    final String selectedCommand;

    AccountsDetailResponseHandler(AccountMenuCallback menuCallback, String selectedCommand) {
        this.menuCallback = menuCallback;
        this.selectedCommand = selectedCommand;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        // Page data is cleared first on every reply, whether it succeeded or failed.
        this.menuCallback.callback.clearData();
        // A nonzero transport error code or a nonzero server code each count as failure.
        if (responsePacket.errorCode != 0 || responsePacket.code != 0) {
            this.menuCallback.context.runOnUiThread(new ShowMessageTask(this, responsePacket));
        } else {
            TpResponse data = new ResponseParser().parseResponse(this.menuCallback.context, responsePacket);
            AccountVariable variable = new AccountVariable(ACCInfo.getInstance().getTpProdId(), ACCInfo.getInstance().getTpProdId(), AppState.getGKey(), AppState.margin, DeviceInfo.imei, "G:" + AppState.getUserAgent(), ACCInfo.getInstance().getTpUniqueId(), AppState.productType == 100001);
            // The initial command joins code and command with '='; for example code "Q" and
            // command "[a]b" give "Q=[a]b". telegramCmd instead joins the code with the account
            // command the user selected.
            AccountsDetail.Parameter params = new AccountsDetail.Parameter(this.menuCallback.itemCommandCode + "=" + this.menuCallback.itemCommand);
            params.isTlist = true;
            params.pageTitle = this.menuCallback.menuItem.itemName;
            params.selectedIndex = this.menuCallback.positionIndex;
            params.funcList = this.menuCallback.functions;
            params.telegramCmd = this.menuCallback.itemCommandCode + "=" + this.selectedCommand;

            // The parsed payload must be an AccountsObject, otherwise the cast throws
            // ClassCastException.
            PassArguments arguments = new PassArguments((AccountsObject) data.data, variable, params);
            Bundle bd = new Bundle();
            bd.putString("FunctionType", "EventManager");
            bd.putString("FunctionEvent", "AccountsDetail");

            Bundle bdconfig = new Bundle();
            bdconfig.putBundle("args", arguments.toBundle());
            bd.putBundle("Config", bdconfig);
            // The page reads the event from FunctionType and FunctionEvent, and the detail
            // arguments from the "args" entry nested under "Config".
            this.menuCallback.callback.restoreState(bd);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.menuCallback.context, ConfigLoader.loadMessageProperties(this.menuCallback.context).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.menuCallback.callback.clearData();
    }
}
