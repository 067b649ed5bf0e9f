/*
 * Dispatches numbered messages from the account screen and its network callbacks to UI work on
 * AccountsDetail. That work covers page reloads, toasts, alert dialogs, scripts for the web page,
 * stock dialogs and progress updates. Every message is ignored once the screen's destroyed flag is
 * set, so late replies cannot touch a torn-down fragment. Some codes form loops: the alert from 7
 * answers OK or cancel with 2, and the stock callbacks post 26, 27 and 29 here.
 */
package com.drateto.trade.account;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.drateto.securities.accounts.AccountHelper;
import com.drateto.securities.accounts.MenuItem2;
import com.drateto.securities.message.ActiveMessageCallback;
import com.drateto.securities.object.AccountsObject;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class AccountsMessageHandler extends Handler
{
    final AccountsDetail screen;

    AccountsMessageHandler(AccountsDetail screen)
    {
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!this.screen.destroyed)
        {
            if (msg.what == 1)
            {
                // This is the reload reply. The progress indicator is dismissed first, so it is
                // gone whichever branch follows.
                this.screen.accountSession.loginHelper.dismissProgress();
                if ((this.screen != null) && (this.screen.getFragmentManager() != null))
                {
                    // autoQueryEnabled is a static one-shot flag that is cleared before use. Only
                    // the first reply after it is set rebuilds the page in place: the old page is
                    // popped, then accountsObject is pushed, filled and shown.
                    if (AccountsDetail.autoQueryEnabled)
                    {
                        AccountsDetail.autoQueryEnabled = false;
                        this.screen.accountPresenter.popPage();
                        this.screen.accountPresenter.pushPage(this.screen.accountsObject, this.screen.accountCode);
                        this.screen.accountPresenter.setWebViewDataWithMode(this.screen.accountsObject, this.screen.accountCode, this.screen.needsRestore);
                        this.screen.accountPresenter.showPage(this.screen.accountsObject.getHTML(), this.screen.accountsObject.getWebButtonGroup());
                        // A pending MSGACT value is re-posted as message 11, so
                        // handleTelegramPrice runs after the new page is on screen.
                        if (this.screen.accountsObject.getMSGACT() != null)
                            this.screen.handler.sendMessage(this.screen.handler.obtainMessage(11, this.screen.accountsObject.getMSGACT()));
                    }
                    else
                    {
                        // Without auto query the fragment is detached and reattached to rebuild
                        // its views. skipRestore is set beforehand so the rebuild sees it.
                        // commitAllowingStateLoss lets this commit even after the activity has
                        // saved its state.
                        this.screen.skipRestore = true;
                        this.screen.getFragmentManager().beginTransaction().detach(this.screen).attach(this.screen).commitAllowingStateLoss();
                    }
                    // The account type comes from AccountHelper.tgCode when the default account is
                    // in use, and otherwise from the value saved for the activity. It is set
                    // before initTitleText runs.
                    if (this.screen.useDefaultAccount)
                        this.screen.accountType = AccountHelper.tgCode;
                    else
                        this.screen.accountType = AccountsDetail.loadSavedAccountType(this.screen.getActivity());

                    this.screen.initTitleText();
                    // The title is fitted to the full screen width, starting from a 16dp text
                    // size.
                    DimensionTextUtility.setFittedText2(this.screen.titleView, "帳號：" + this.screen.accountTitle, (int)DimensionTextUtility.getScreenWidth(this.screen.activity), DimensionTextUtility.scaleDp(this.screen.activity, 16));
                }
            }
            else if (msg.what == 25)
            {
                // For a menu action, the activity hears the label if it implements
                // ActiveMessageCallback, and any active refresh timer is stopped. The item's
                // enabled flag then decides whether the current page is kept before its link is
                // sent.
                MenuItem2 item = (MenuItem2)msg.obj;
                if ((this.screen.activity instanceof ActiveMessageCallback))
                    ((ActiveMessageCallback)this.screen.activity).onMessageAction(item.label);

                if (this.screen.accInfo.isActive())
                    this.screen.stopRefreshTimer();

                this.screen.accountPresenter.setKeepPageRequested(item.enabled);
                this.screen.sendDefaultCommand(item.link, null, false);
            }
            else if (msg.what == 11)
            {
                this.screen.handleTelegramPrice((String)msg.obj);
            }
            else if (msg.what == 12)
            {
                String script = (String)msg.obj;
                if (!TextUtils.isEmpty(script))
                    this.screen.accountPresenter.loadUrl(script);
            }
            else if (msg.what == 17)
            {
                this.screen.shouldReloadPage((AccountsObject)msg.obj);
            }
            else if (msg.what == 18)
            {
                // no action
            }
            else if (msg.what == 15)
                this.screen.accountPresenter.callJavascript(this.screen.pendingMessage, this.screen.lastStatus);
            else if (msg.what == 2)
            {
                AccountsDetail.selectedTab = 2;
                // selectedTab is always set, but the screen is closed through a back press only
                // when at most one page callback remains.
                if (this.screen.accountPresenter.accountsCallback.size() <= 1)
                {
                    if (this.screen.accInfo.isActive())
                        this.screen.stopRefreshTimer();

                    this.screen.activity.onBackPressed();
                }
            }
            else if (msg.what == 20)
            {
                // The full title is saved as accountCode. Everything up to the first ']' and then
                // up to the first '}' is stripped, so "[A]{B}CMD" becomes "{B}CMD" and then "CMD".
                String cmd = this.screen.currentPage.title;
                this.screen.accountCode = new String(cmd);
                if (cmd.indexOf("]") != -1)
                    cmd = cmd.substring(cmd.indexOf("]") + 1);

                if (cmd.indexOf("}") != -1)
                    cmd = cmd.substring(cmd.indexOf("}") + 1);

                this.screen.accountPresenter.setKeepPageRequested(true);
                this.screen.accountSession.loginHelper.sendRequest(this.screen, cmd);
                this.screen.accountSession.loginHelper.showProgress("重新查詢中請稍候...");
            }
            else if (msg.what == 3)
            {
                // pageSourceCommand must contain '='. It is split at the first one, so "a=b=c"
                // gives the key "a" and the value "b=c".
                int separator = this.screen.parameter.pageSourceCommand.indexOf("=");
                String key = this.screen.parameter.pageSourceCommand.substring(0, separator);
                String value = this.screen.parameter.pageSourceCommand.substring(separator + 1);
                this.screen.accountRequester.executeQuery3(key, value, null, null);
            }
            else if (msg.what == 13)
                Toast.makeText(this.screen.activity, this.screen.accInfo.getMessage("FO_EMPTY_DO"), Toast.LENGTH_LONG).show();
            else if (msg.what == 14)
                Toast.makeText(this.screen.activity, this.screen.accInfo.getMessage("FO_ALERTPRICE_W"), Toast.LENGTH_LONG).show();
            else if (msg.what == 6)
                Toast.makeText(this.screen.activity, this.screen.accInfo.getMessage("FO_OMPWD_W"), Toast.LENGTH_LONG).show();
            else if (msg.what == 5)
                Toast.makeText(this.screen.activity, this.screen.accInfo.getMessage("A_CAPWD_W"), Toast.LENGTH_LONG).show();
            else if (msg.what == 7)
            {
                // Both OK and cancel on this alert post message 2, which may close the screen.
                new AlertDialog.Builder(this.screen.activity).setTitle(this.screen.accInfo.getMessage("MSG_NOTIFICATION")).setMessage((String)msg.obj).setPositiveButton(this.screen.accInfo.getMessage("OK"), new DialogOkListener(this)).setOnCancelListener(new DialogCancelListener(this)).show();
            }
            else if (msg.what == 16)
            {
                // Records that the timeout refresh has happened once, then resends timeoutCommand
                // through the login helper.
                this.screen.refreshedOnce = true;
                this.screen.accountSession.loginHelper.sendRequest(this.screen, this.screen.timeoutCommand);
            }
            else if (msg.what == 22)
            {
                MenuItem2 item = (MenuItem2)msg.obj;
                if (item != null)
                    this.screen.showNotificationDialog(item);
            }
            else if (msg.what == 23)
            {
                // no action
            }
            else if (msg.what == 24)
            {
                this.screen.requestRefreshIfNeeded();
            }
            else if (msg.what == 29)
            {
                // Messages 29 and 27 carry a two-item list built by the stock callbacks: the
                // original argument array, then the found STKItem.
                ArrayList args = (ArrayList)msg.obj;
                this.screen.showPriceChangeDialog((String[])args.get(0), (STKItem)args.get(1));
            }
            else if (msg.what == 26)
            {
                // Unlike the message 7 alert, this one only dismisses itself and never posts 2.
                new AlertDialog.Builder(this.screen.activity).setTitle(this.screen.accInfo.getMessage("MSG_NOTIFICATION")).setMessage((String)msg.obj).setPositiveButton(this.screen.accInfo.getMessage("OK"), new DialogDismissOkListener(this)).setOnCancelListener(new DialogDismissCancelListener(this)).show();
            }
            else if (msg.what == 27)
            {
                ArrayList args = (ArrayList)msg.obj;
                this.screen.showEoChangeDialog((String[])args.get(0), (STKItem)args.get(1));
            }
            else if (msg.what == 28)
                Toast.makeText(this.screen.activity, (String)msg.obj, Toast.LENGTH_LONG).show();
            else if (msg.what == 30)
                this.screen.accountPresenter.showProgress();
            else if (msg.what == 31)
                this.screen.accountPresenter.updateDownloadProgress(this.screen.maxRows, this.screen.pageSize);
        }
    }
}
