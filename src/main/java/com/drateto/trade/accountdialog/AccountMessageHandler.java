/*
 * Runs on the given looper and turns the what codes posted by AccountRequestCallback into UI work
 * on the owning AccountDialog. Code 1 closes the dialog and 2 shows the string payload in a simple
 * dialog. Code 3 takes a parsed TpResponse and makes the dialog's container show either an HTML
 * page or the accounts detail page. Every message clears the container's data first, and only case
 * 3 releases the owner's resources afterward.
 */
package com.drateto.trade.accountdialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.drateto.securities.accounts.AccountVariable;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.trade.account.PassArguments;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.widget.text.DialogUtils;

class AccountMessageHandler extends Handler {
    final AccountDialog owner;

    AccountMessageHandler(AccountDialog owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // Clearing runs before the switch, so close, error and unknown what values also wipe what
        // the container held.
        owner.container.clearData();
        switch (message.what) {
            case 1:
                owner.closeDialog();
                break;
            case 2:
                DialogUtils.createSimpleDialog(owner.activity, (String) message.obj).show();
                break;
            case 3:
                // Result code 100194 takes the HTML branch; any other result code builds
                // accounts-detail arguments from the response.
                if (owner.resultCode == 100194) {
                    AccountsObject response = (AccountsObject) ((TpResponse) message.obj).data;
                    // A blank CSS name falls back to ACCOUNTS.css; otherwise ".css" is appended,
                    // so "X" becomes "X.css".
                    String html = TextUtils.isEmpty(response.getCSS()) ? "ACCOUNTS.css" : response.getCSS() + ".css";

                    // The response's stylesheet, CAP and HTML replace those on the shared accounts
                    // object held by UserGroup.
                    AccountsObject accountsObject = UserGroup.getInstance().getAccountsObject();
                    accountsObject.setCSS(html);
                    accountsObject.setCAP(response.getCAP());
                    accountsObject.setHTML(response.getHTML());

                    // The container gets a Bundle naming the EventManager function and the page
                    // event, with a Config bundle that carries the current user info.
                    Bundle events = new Bundle();
                    events.putString("FunctionType", "EventManager");
                    events.putString("FunctionEvent", "ShowHtmlPage");
                    Bundle config = new Bundle();
                    config.putSerializable("user", UserGroup.getInstance().getCurrentUserInfo());
                    events.putBundle("Config", config);
                    owner.container.restoreState(events);
                } else {
                    TpResponse tpResponse = (TpResponse)message.obj;

                    ACCInfo accInfo = ACCInfo.getInstance();
                    // The account variables take the TP product id twice, then the global key,
                    // margin, device IMEI, a "G:"-prefixed user agent and the unique id. The last
                    // flag is true only when productType is 100001.
                    PassArguments passArguments = new PassArguments
                            ((AccountsObject)tpResponse.data, new AccountVariable(
                                    accInfo.getTpProdId(),
                                    accInfo.getTpProdId(),
                                    AppState.getGKey(),
                                    AppState.margin,
                                    DeviceInfo.imei,
                                    "G:" + AppState.getUserAgent(),
                                    accInfo.getTpUniqueId(),
                                    AppState.productType == 100001? true: false), owner.parameter);
                    Bundle events = new Bundle();
                    events.putString("FunctionType", "EventManager");
                    events.putString("FunctionEvent", "AccountsDetail");
                    Bundle config = new Bundle();
                    config.putBundle("args", passArguments.toBundle());
                    events.putBundle("Config", config);
                    owner.container.restoreState(events);
                }
                // Resources are released only after a response was routed; close and error
                // messages leave them in place.
                owner.releaseResources();
                break;
            default:
                break;
        }
    }
}
