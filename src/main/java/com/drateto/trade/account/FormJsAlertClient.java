/*
 * Turns JavaScript alerts from the fragment's form page into results. When owner.text holds a
 * "$FORM(...)" command, the alert message is put into it and the result is published through
 * certHelper. The alert is always confirmed and true is returned, so WebView shows no alert dialog
 * of its own.
 */
package com.drateto.trade.account;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.drateto.securities.utility.CertHelper;

class FormJsAlertClient extends WebChromeClient
{
    final AccountLoginFragment owner;

    FormJsAlertClient(AccountLoginFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        if (owner.text.startsWith("$FORM"))
        {
            // Takes the text between the first "(" and the first ")". For example,
            // "$FORM(v=[*fn]&c=[CN])" gives "v=[*fn]&c=[CN]", and with summary "fn" the "[*fn]"
            // part is replaced by the alert message.
            String text = owner.text.substring(owner.text.indexOf("(") + 1, owner.text.indexOf(")"));
            text = text.replace("[*" + owner.summary + "]", message);

            // "[CN]" is filled only when present, with the certificate serial for this broker and
            // user.
            if (text.contains("[CN]"))
            {
                String certSerial = CertHelper.getCertSerial(owner.activity, owner.brokerId, owner.user.getID());
                text = text.replace("[CN]", certSerial);
            }

            owner.sessionInfo.certHelper.queryPublish(owner, text);
        } // end of if

        result.confirm();
        return true;
    }
}
