/*
 * Turns numbered messages into navigation requests for the host's activity. For most codes it
 * builds a Bundle whose FunctionType is EventManager, whose FunctionEvent names the target page
 * and whose nested Config bundle carries that page's data, then passes it to restoreState. Codes 8
 * and 9 show a simple dialog instead. message.obj must hold the type each case casts it to, or the
 * cast throws. Code 7 also copies page settings from the response into the shared UserGroup
 * accounts object before asking for its page; unlisted codes are ignored.
 */
package com.drateto.trade.accountdialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drateto.securities.accounts.AccountVariable;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.trade.account.PassArguments;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.widget.text.DialogUtils;

/**
 * Handler tied to one CertificateViewHelper; being built with the no-argument Handler constructor,
 * it runs messages on the looper of the thread that created it.
 */
class EventMessageHandler extends Handler {

    final CertificateViewHelper host;

    EventMessageHandler(CertificateViewHelper host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                TpResponse response = (TpResponse) message.obj;
                ACCInfo acc = ACCInfo.getInstance();
                // The account detail context comes from the ACCInfo and AppState singletons; the
                // user agent is sent with a G: prefix, and the last argument is true only for the
                // one productType value tested here.
                AccountVariable variable = new AccountVariable(acc.getTpProdId(), acc.getTpProdId(), AppState.getGKey(), AppState.margin, DeviceInfo.deviceId, new StringBuilder().append("G:").append(AppState.getUserAgent()).toString(),
                        acc.getTpUniqueId(), AppState.productType == 100001);
                // The third PassArguments argument is left null; the page data is the
                // AccountsObject carried in the response.
                PassArguments args = new PassArguments((AccountsObject) response.data, variable, null);
                Bundle eventBundle = new Bundle();
                eventBundle.putString("FunctionType", "EventManager");
                eventBundle.putString("FunctionEvent", "AccountsDetail");
                Bundle configBundle = new Bundle();
                // The args are nested as a bundle under Config, the key every case uses for its
                // page payload.
                configBundle.putBundle("args", args.toBundle());
                eventBundle.putBundle("Config", configBundle);
                this.host.activity.restoreState(eventBundle);
                break;
            }
            // The account manager page needs no data, so Config is an empty bundle.
            case 2: {
                Bundle eventBundle = new Bundle();
                eventBundle.putString("FunctionType", "EventManager");
                eventBundle.putString("FunctionEvent", "AccountManager");
                eventBundle.putBundle("Config", new Bundle());
                this.host.activity.restoreState(eventBundle);
                break;
            }
            // Codes 3 and 4 share one path: both open the personal info page with the UserInfo
            // parcelled under parcelableUserInfo.
            case 3:
            case 4: {
                UserInfo userInfo = (UserInfo) message.obj;
                Bundle eventBundle = new Bundle();
                eventBundle.putString("FunctionType", "EventManager");
                eventBundle.putString("FunctionEvent", "PersonalInfo");
                Bundle configBundle = new Bundle();
                configBundle.putParcelable("parcelableUserInfo", userInfo);
                eventBundle.putBundle("Config", configBundle);
                this.host.activity.restoreState(eventBundle);
                break;
            }
            // The string array from the message goes under SODATA, with Back set to false.
            case 5: {
                String[] urlArgs = (String[]) message.obj;
                Bundle eventBundle = new Bundle();
                eventBundle.putString("FunctionType", "EventManager");
                eventBundle.putString("FunctionEvent", "SO_Order");
                Bundle configBundle = new Bundle();
                configBundle.putStringArray("SODATA", urlArgs);
                configBundle.putBoolean("Back", false);
                eventBundle.putBundle("Config", configBundle);
                this.host.activity.restoreState(eventBundle);
                break;
            }
            // Same shape as code 5, but the array goes under FODATA for the futures order page.
            case 6: {
                String[] urlArgs = (String[]) message.obj;
                Bundle eventBundle = new Bundle();
                eventBundle.putString("FunctionType", "EventManager");
                eventBundle.putString("FunctionEvent", "FO_Order_Future");
                Bundle configBundle = new Bundle();
                configBundle.putStringArray("FODATA", urlArgs);
                configBundle.putBoolean("Back", false);
                eventBundle.putBundle("Config", configBundle);
                this.host.activity.restoreState(eventBundle);
                break;
            }
            case 7: {
                TpResponse response = (TpResponse) message.obj;
                // With no response or no data, the current accounts object keeps its old CSS, CAP
                // and HTML, yet the page is still requested below.
                if (response != null) {
                    AccountsObject accountsObject = (AccountsObject) response.data;
                    AccountsObject currentAccountsObject = UserGroup.getInstance().getAccountsObject();
                    if (accountsObject != null) {
                        // The style name gains a .css suffix, so A becomes A.css; an empty or null
                        // name falls back to ACCOUNTS.css.
                        currentAccountsObject.setCSS(TextUtils.isEmpty(accountsObject.getCSS()) ? "ACCOUNTS.css" : new StringBuilder().append(accountsObject.getCSS()).append(".css").toString());
                        currentAccountsObject.setCAP(accountsObject.getCAP());
                        currentAccountsObject.setHTML(accountsObject.getHTML());
                    }
                }
                Bundle eventBundle = new Bundle();
                eventBundle.putString("FunctionType", "EventManager");
                eventBundle.putString("FunctionEvent", "ShowHtmlPage");
                Bundle configBundle = new Bundle();
                // The current UserInfo is passed as a Serializable and may be null when no user is
                // current.
                configBundle.putSerializable("user", UserGroup.getInstance().getCurrentUserInfo());
                eventBundle.putBundle("Config", configBundle);
                this.host.activity.restoreState(eventBundle);
                break;
            }
            // Codes 8 and 9 show the message text in a dialog; the host's activity must be an
            // Activity for the cast to hold.
            case 8:
            case 9: {
                Activity activity = (Activity) this.host.activity;
                DialogUtils.createSimpleDialog(activity, (String) message.obj).show();
                break;
            }
        }
    }
}
