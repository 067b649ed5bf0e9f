/*
 * Intercepts every link in the fragment's WebView and returns true, so the WebView loads none
 * itself. It first strips an "about:" prefix and keeps only the text after "/files/". It then
 * dispatches: loginFlag 1 stores the URL on ACCInfo, "$URL(a,b)" calls handleAction, and "$CANCEL"
 * goes back. Anything else is treated as a form: its processed text is stored and the JavaScript
 * function named after "*" is called, and FormJsAlertClient handles the alert that function
 * raises.
 */
package com.drateto.trade.account;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.utility.SecurityUtil;

class FormUrlClient extends WebViewClient
{
    final AccountLoginFragment owner;

    FormUrlClient(AccountLoginFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (url.startsWith("about:"))
        {
            url = url.replace("about:", "");
        }

        if (url.indexOf("/files/") > -1)
        {
            url = url.substring(url.indexOf("/files/") + 7);
        }

        // loginFlag is checked before the "$" commands, so in mode 1 every URL is stored and none
        // is dispatched.
        if (AccountLoginFragment.loginFlag == 1)
        {
            ACCInfo.getInstance().setVarComm(url);

            owner.webView = null;
        } // end of if
        else if (url.startsWith("$URL"))
        {
            // "$URL(a,b)" gives the parameters ["a", "b"], taken from between the first "(" and
            // the first ")".
            String temp = url.substring(url.indexOf("(") + 1, url.indexOf(")"));
            String[] parameters = temp.split(",");

            owner.handleAction(parameters);
        }
        else if (url.startsWith("$CANCEL"))
        {
            owner.activity.onBackPressed();
        } // end of if
        else
        {
            // owner.text is set before the function runs, because FormJsAlertClient reads it when
            // the alert arrives.
            owner.text = SecurityUtil.processForm(url, owner.user);

            int index = url.indexOf("*");

            if (index > -1)
            {
                // The function name runs from after "*" to the next "]". For example,
                // "...[*doSend]..." sets summary "doSend" and loads "javascript:doSend()". A URL
                // without "*" only shows the toast.
                owner.summary = url.substring(index + 1, url.indexOf("]", index));
                String trigger = "javascript:" + owner.summary + "()";
                owner.webView.loadUrl(trigger);
            }
            else
            {
                Toast.makeText(owner.activity, "FORM ERROR : " + url, Toast.LENGTH_LONG).show();
            }
        } // end of else

        return true;
    }
}
