/*
 * Connects an embedded WebView page to the trade account screen by filling in the BaseWebBridge
 * hooks with the app version, host id, elapsed login time, package name and user-group JSON. Page
 * events are routed by name: report messages go to ActiveMessageHelper, "back" goes to the
 * activity, and the mail event restores a page state. Server requests from the page show the
 * shared progress dialog and go out through PublishTelegram. SendResultCallback answers the page
 * later through invokeJs under the same callback id, and sendCommand builds the failure replies.
 */
package com.drateto.trade.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.widget.BaseWebBridge;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.accountdialog.ActiveMessageHelper;
import com.drateto.trade.classic.DialogUtils;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

class AccountsDetailBridge extends BaseWebBridge {
    final AccountsDetail accountsDetail;

    public AccountsDetailBridge(AccountsDetail accountsDetail, Context context, WebView displayer) {
        super(context, displayer);

        this.accountsDetail = accountsDetail;
    }

    /**
     * When reconnect is true, desc is shown as HTML using the detail's context. Otherwise it is
     * shown as a plain message with an empty title on the activity.
     */
    @Override
    public void onStatusChange(String desc, boolean reconnect) {
        if (reconnect) {
            DialogUtils.showHtmlMessage(accountsDetail.getContext(), desc);
        } else {
            DialogUtils.showTitledMessage(accountsDetail.activity, "", desc);
        }
    }

    @Override
    public void showMessage(String message) {
        // do nothing
    }

    @Override
    public void onLoading(boolean show) {
        ; // do nothing
    }

    @Override
    public String getVersion() {
        return AppState.getVersionName();
    }

    @Override
    public String getHostId() {
        return DeviceInfo.hostId;
    }

    @Override
    public String getVersionName() {
        return AppState.getGKey();
    }

    /**
     * The value comes from the singleton login adapter's helper, not from any state held by this
     * bridge.
     */
    @Override
    public long getServerTime2() {
        return AccountLoginAdapter.getInstance().loginHelper
                .getElapsedTime();
    }

    @Override
    public String getProductDesc() {
        return accountsDetail.getActivity().getPackageName();
    }

    @Override
    public String getExtraData() {
        // The UserGroup singleton is serialized again on each call, so the page gets the group
        // state as it is at call time.
        JSONObject userJson = UserGroup.getInstance().toJson();
        String json = userJson.toString();
        return json;
    }

    @Override
    public void handleJsEvent(String event, String msg) {
        // Both report events go to the same handler. A null or empty event fails this check and
        // the next one, so it is ignored.
        if ("orderReport".equals(event) || "dealReport".equals(event)) {
            if (event.equals("orderReport")) {
                ActiveMessageHelper.handleReportJson(accountsDetail.activity, msg);
            } else if (event.equals("dealReport")) {
                ActiveMessageHelper.handleReportJson(accountsDetail.activity, msg);
            }
        } else if (!TextUtils.isEmpty(event)) {
            if (event.equals("back")) {
                accountsDetail.activity.onBackPressed();
            } else if (event.equals("login")) {
                // login needs no handling here
            } else if (event.equals("mail_cmoney")) {
                // Asks pageView to restore into the EventManager function with its
                // PersonalMessageList event.
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "PersonalMessageList");
                accountsDetail.pageView.restoreState(bundle);
            }
        }
    }

    @Override
    public void dispatchSendTo(String data, String prodId, String callbackId) {
        // Only an empty product id starts a query. Any other id sends no reply to callbackId, and
        // a null id throws NullPointerException.
        if (prodId.toUpperCase().equals("")) {
            // The dialog is shown only if it is not already up. SendResultCallback dismisses it
            // once a response arrives.
            if (!accountsDetail.progressDialog.isShowing())
                accountsDetail.progressDialog.show();
            // The page's prodId is not forwarded: the request targets TP_SERVER with the product
            // id from ACCInfo, and the callback keeps callbackId so it can route the reply.
            PublishTelegram.getInstance().queryWithType("",
                    "TP_SERVER", ACCInfo.getInstance()
                            .getTpProdId(), data,
                    new SendResultCallback(this, callbackId));
        }
    }

    /**
     * Sends a "sendto" result with empty data back to the page.
     */
    final void sendCommand(String errorCode, String errorMsg, String callbackId) {
        // Data is always empty here. In this code, every call passes an empty code and puts the
        // failure text in errorMsg.
        JSONObject result = new JSONObject();
        try {
            result.put("cmd", "sendto");
            result.put("code", errorCode);
            result.put("desc", errorMsg);
            result.put("data", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is still sent if a put failed, carrying whatever fields were set before the
        // exception.
        invokeJs(callbackId, result.toString());
    }
}
