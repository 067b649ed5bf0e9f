/*
 * Drives the login flow as a Handler callback: each message's what code is a flow state. Most
 * branches finish by sending the next state back through login.flowHandler. Server lookup (0)
 * leads through ServerBackCallback to the test-environment notice (10) or branch notice (2), then
 * IP storage (6), login-state setup (1), the login dialog (3 or 8) and the final result (12). All
 * branches read and write fields of the shared TPLogin, such as version, prodID, server IPs and
 * dialogs. Branches for "V1" use the array fields, while the others use getServerBackData.menuMap.
 */
package com.drateto.securities.phone.login;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.finance.sqlite.util.SqliteStore;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.Properties;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.SecurityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class FlowHandlerCallback
implements Handler.Callback
{
    final TPLogin login;

    FlowHandlerCallback(TPLogin login)
    {
        this.login = login;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // next flow state sent after the server list is known; 9 when the stored test mode flag is "Y"
        int nextState = 3;
        // loginState is read and written through the TPLogin class, so it is shared state rather
        // than owned by this TPLogin. It is updated before any branch runs.
        TPLogin.loginState = msg.what;
        DratetoLog.debug("flowHandler --> " + TPLogin.loginState);
        // State 12 carries a String array. If element 0 is "ERROR", element 1 is the error text.
        // Otherwise the array is not read further.
        if (TPLogin.loginState == 12)
        {
            String[] result = (String[])msg.obj;
            if (result[0].equalsIgnoreCase("ERROR"))
            {
                this.login.dispatch(1, result[1]);
            }
            else
            {
                this.login.dispatch(0, 6);
                UserGroup userGroup = UserGroup.getInstance();
                ACCInfo accInfo = ACCInfo.getInstance();
                // The three target codes are checked in priority order, and the first match wins.
                // Cached account HTML with no stored LOGIN_VAR_CHECK value goes to 100081.
                // Otherwise an empty or null user group goes to 100002. Otherwise a last view of
                // 100089 returns to that view. If none matches, nothing more is dispatched.
                if ((userGroup.getAccountsObject() != null) && (userGroup.getAccountsObject().getHTML() != null) && (SecurityUtil.readValue((Context)this.login.activity, "LOGIN_VAR_CHECK") == null))
                {
                    this.login.dispatch(2, 100081);
                }
                else
                {
                    List<UserInfo> group = userGroup.getGroup();
                    if ((group == null) || (group.size() == 0))
                    {
                        this.login.dispatch(2, 100002);
                    }
                    else if (accInfo.getLastMyView() == 100089)
                    {
                        this.login.dispatch(2, 100089);
                    }
                }
            }
        }
        else if (TPLogin.loginState == 0)
        {
            // The data-loading message is shown only for multi-securities setups or the CBS
            // product. Config loading and the server-back request run in every case.
            if ((this.login.accInfo.isMultiSecurities()) || (this.login.prodID.equals("CBS")))
                this.login.dispatch(4, this.login.accInfo.getMessage("DATA_LOAD"));
            TPLogin.loadConfig(this.login.activity, this.login.itlHelper);
            // The server-back result arrives in ServerBackCallback, which stores the server lists
            // and sends state 2, state 10 or an error.
            this.login.itlHelper.showInfoDialog(this.login.tpLogininfo.GetServerBackString, new ServerBackCallback(this));
        }
        else if (TPLogin.loginState == 10)
        {
            // V1 shows the first entry of tpServerIPs. Other versions show the first IP under the
            // "p" key of menuMap. Both lists are checked for at least one entry in
            // ServerBackCallback before state 10 is sent.
            String message = this.login.version.equals("V1")
                    ? "目前連結為測試環境，IP資訊如下\nTpIP:      " + this.login.tpServerIPs[0]
                    : "目前連結為測試環境，IP資訊如下\nTpIP:      " + this.login.getServerBackData.menuMap.get("p").get(0);
            new AlertDialog.Builder(this.login.activity).setTitle(this.login.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(message).setCancelable(false).setPositiveButton(this.login.accInfo.getMessage("OK"), new SendFlowMessageListener(this)).show();
        }
        else if (TPLogin.loginState == 2)
        {
            this.login.itlHelper.setLoading(true);
            // If any one of these conditions fails, the test-mode file is skipped and nextState
            // becomes 6, going straight to IP storage. Examples are a sortable Properties
            // instance, ESUN, TSS, or CTY without multi-securities.
            if ((!Properties.getInstance().sortable) && (!this.login.prodID.equals("ESUN")) && (!this.login.prodID.equals("TSS")) && ((this.login.accInfo.isMultiSecurities()) || (!this.login.prodID.equals("CTY"))))
            {
                byte[] testMode = FileStore.loadFile(this.login.activity, "securitiestestmode");
                if ((testMode != null) && (FileStore.decodeUtf8Trimmed(testMode).equals("Y")))
                    nextState = 9;
            }
            else
            {
                nextState = 6;
            }
            // V1 and branchless cases move on at once and clear the loading flag. Multi-securities
            // with a branch text waits for the user to answer a notice dialog, and
            // FlowClickListener or CancelFlowListener carries nextState forward.
            if (this.login.version.equals("V1"))
            {
                this.login.flowHandler.sendEmptyMessage(nextState);
                this.login.itlHelper.setLoading(false);
            }
            else if ((this.login.getServerBackData.branch != null) && (this.login.accInfo.isMultiSecurities()))
            {
                // A notice is built only when none is open, so a repeated state 2 does not stack
                // dialogs. In that case no state is sent, and loading stays set.
                if (this.login.messageDialog == null)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.login.activity)
                            .setTitle(this.login.accInfo.getMessage("MSG_NOTIFICATION"))
                            .setMessage(this.login.version.equals("V1") ? this.login.message : this.login.getServerBackData.branch)
                            .setPositiveButton(this.login.accInfo.getMessage("OK"), new FlowClickListener(this, nextState)).setOnCancelListener(new CancelFlowListener(this, nextState));
                    this.login.messageDialog = builder.show();
                }
            }
            else
            {
                this.login.flowHandler.sendEmptyMessage(nextState);
                this.login.itlHelper.setLoading(false);
            }
        }
        else if ((TPLogin.loginState == 3) || (TPLogin.loginState == 8))
        {
            // For multi-securities, prodID is refreshed from ACCInfo before the login dialog is
            // configured, so the helper uses the product of the chosen securities.
            if (this.login.accInfo.isMultiSecurities())
            {
                this.login.prodID = ACCInfo.getInstance().getTpProdId();
                this.login.itlHelper.setProdID(this.login.prodID);
            }
            // The branch notice from state 2 is closed and cleared here, so a later state 2 can
            // show a new one.
            if (this.login.messageDialog != null)
            {
                if (this.login.messageDialog.isShowing())
                    this.login.messageDialog.dismiss();
                this.login.messageDialog = null;
            }
            // The login dialog is shown only when tryNotify returns false.
            if (!this.login.itlHelper.tryNotify(this.login.loginMode, this.login, this.login.fingerTouchHelper))
            {
                // The login dialog is created once and reused on later passes through states 3 and
                // 8. Its notification target is the re-login notification if one was set,
                // otherwise the TPLogin itself.
                if (this.login.tpLoginDialog == null)
                {
                    ITPNotification notification = this.login.accountReLoginNotification == null ? this.login
                            : this.login.accountReLoginNotification;
                    this.login.tpLoginDialog = this.login.itlHelper.createLoginTask(this.login.callerView, notification, this.login.fingerTouchHelper);
                }
                // User info and mode must be set before loadLastLogin, and it must run before show.
                if (this.login.loginUserInfo != null)
                    this.login.tpLoginDialog.setUserInfo(this.login.loginUserInfo);
                this.login.tpLoginDialog.setLoginMode(this.login.loginMode);
                this.login.tpLoginDialog.loadLastLogin();
                this.login.tpLoginDialog.show();
            }
        }
        else if (TPLogin.loginState == 4)
        {
            // A reload is skipped once the helper reports it is closed. A reload assumes
            // tpLoginDialog was created in state 3 or 8.
            if (!this.login.itlHelper.isClosed())
                this.login.tpLoginDialog.reload();
        }
        else if (TPLogin.loginState == 5)
        {
            // msg.obj must be the UserInfo whose password is to be changed. The change dialog
            // opens in mode 100102.
            ChangePwDialog changePwDialog = new ChangePwDialog(this.login.itlHelper, this.login.tpLogininfo, (UserInfo)msg.obj, this.login.fingerTouchHelper);
            changePwDialog.setChangeMode(100102);
            changePwDialog.showChangePwDialog();
        }
        else if (TPLogin.loginState == 6)
        {
            try
            {
                // This pauses the thread the handler runs on for 100 ms. An interrupt is
                // swallowed, and the flow continues.
                Thread.sleep(100L);
            }
            catch (Exception e)
            {
            }
            if (this.login.version.equals("V1"))
            {
                // Proxy IPs are saved comma-joined under prodID + "WearTPProxyIP", for example
                // ["a","b"] becomes "a,b". When there are none, the stored key is removed so an
                // old list is not reused.
                if (this.login.tpProxyIP != null)
                {
                    this.login.itlHelper.setProxyIPs(this.login.tpProxyIP);
                    SqliteStore.storeBytes(this.login.activity, this.login.prodID + "WearTPProxyIP", FileStore.encodeUtf8(SecurityUtil.join(this.login.tpProxyIP, ",")));
                }
                else
                {
                    SqliteStore.removeValue(this.login.activity, this.login.prodID + "WearTPProxyIP");
                }
                this.login.itlHelper.setHasProxy(this.login.hasProxy);
                // Entries of length 0 or 1 are not handed to the helper. The full array, including
                // such entries, is still persisted below.
                for (int j = 0; j < this.login.tpServerIPs.length; j++)
                {
                    if (this.login.tpServerIPs[j].length() > 1)
                        this.login.itlHelper.addServerIP(this.login.tpServerIPs[j]);
                }
                SqliteStore.storeBytes(this.login.activity, this.login.prodID + "WearTPServerIP", FileStore.encodeUtf8(SecurityUtil.join(this.login.tpServerIPs, ",")));
            }
            else
            {
                // Every menuMap key except "proxy" is stored as login pairs, one call per IP. Only
                // the "p" list is persisted as the server IP string.
                if (this.login.getServerBackData.menuMap.containsKey("proxy"))
                {
                    ArrayList proxyList = this.login.getServerBackData.menuMap.get("proxy");
                    SqliteStore.storeBytes(this.login.activity, this.login.prodID + "WearTPProxyIP", FileStore.encodeUtf8(SecurityUtil.join((String[])proxyList.toArray(new String[0]), ",")));
                }
                else
                {
                    SqliteStore.removeValue(this.login.activity, this.login.prodID + "WearTPProxyIP");
                }
                for (Map.Entry<String, ArrayList<String>> entry : this.login.getServerBackData.menuMap.entrySet())
                {
                    String key = entry.getKey();
                    if (!key.equals("proxy"))
                    {
                        for (String ip : entry.getValue())
                            this.login.itlHelper.saveLoginPair(key, ip);
                    }
                }
                ArrayList serverList = this.login.getServerBackData.menuMap.get("p");
                SqliteStore.storeBytes(this.login.activity, this.login.prodID + "WearTPServerIP", FileStore.encodeUtf8(SecurityUtil.join((String[])serverList.toArray(new String[0]), ",")));
            }
            // IP setup is done, so the flow moves on to state 1.
            this.login.flowHandler.sendEmptyMessage(1);
        }
        else if (TPLogin.loginState == 1)
        {
            // FlowMessageHandler receives further login-state messages for this flow.
            this.login.itlHelper.setLoginState(new FlowMessageHandler(this));
        }
        // Returning true marks every message as handled, including codes with no branch.
        return true;
    }
}
