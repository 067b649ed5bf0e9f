/*
 * Receives the server reply to the account query. A packet whose error code and code are both zero
 * is parsed into account data. That data is combined with device values, app session values and
 * the setup's account parameters, then handed to the progress view as a bundle naming the
 * AccountsDetail event. Any other packet shows an error dialog on the UI thread. A closed
 * connection shows a timeout toast.
 */
package com.drateto.trade.setup;

import android.content.Context;
import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.accounts.AccountVariable;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.trade.account.PassArguments;
import com.drateto.trade.account.ResponseParser;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class PublishResponseHandler implements ResponseHandler {
    final AccountLoginCallback parent;
    final String message;

    PublishResponseHandler(AccountLoginCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // The progress view is cleared first, on both the success and error paths.
        parent.progress.clearData();
        if (packet.errorCode == 0 && packet.code == 0) {
            ResponseParser res = new ResponseParser();
            TpResponse response = res.parseResponse(parent.activity, packet);
            AccountVariable variable = new AccountVariable(ACCInfo.getInstance().getTpProdId(), ACCInfo.getInstance().getTpProdId(), "G:" + ACCInfo.getInstance().getTpProdId() + AppState.getSn(), AppState.margin, DeviceInfo.deviceId, "G:" + AppState.getUserAgent(), ACCInfo.getInstance().getTpUniqueId(), AppState.productType == 100001);

            // telegramCmd takes the unstripped account, and pageTitle takes the login callback's
            // message (the menu item's title).
            parent.utility.accountParameter.telegramCmd = this.message;
            parent.utility.accountParameter.pageTitle = parent.message;
            // response.data is cast to AccountsObject, so a successful reply must carry that type
            // or a ClassCastException is thrown.
            PassArguments arguments = new PassArguments((AccountsObject) response.data, variable, parent.utility.accountParameter);
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "AccountsDetail");
            Bundle config = new Bundle();
            config.putSerializable("args", arguments);
            bundle.putBundle("Config", config);
            parent.progress.restoreState(bundle);
        } else {
            // Only the error display is posted to the UI thread; the success branch calls
            // restoreState directly on whatever thread delivered the packet.
            parent.activity.runOnUiThread(new ErrorToastRunnable(this, packet));
        }

    }

    @Override
    public void onClose() {
        // If the timeout text is missing from the properties, getProperty returns null and null is
        // passed to the toast.
        ToastUtility.showToast(parent.activity, ConfigLoader.loadMessageProperties((Context) parent.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        parent.progress.clearData();
    }
}
