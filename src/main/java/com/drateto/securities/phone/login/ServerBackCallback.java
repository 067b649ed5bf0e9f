/*
 * Receives the server-back lookup result started in FlowHandlerCallback state 0. It stores the
 * server and proxy lists on the shared TPLogin and chooses the next flow state. Codes 6 and 7
 * report an error or retry over HTTPS, while 5 and 8 accept the result. V1 copies the result into
 * array fields, and other versions keep the whole LoginInfo as getServerBackData.
 */
package com.drateto.securities.phone.login;

import com.drateto.securities.object.ACCInfo;

class ServerBackCallback
implements ResultListener
{
    final FlowHandlerCallback callback;

    ServerBackCallback(FlowHandlerCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, LoginInfo info)
    {
        // Code 6 is reported as an error carrying info.title.
        if (code == 6)
        {
            this.callback.login.dispatch(3, info.title);
        }
        else if (code == 7)
        {
            // The HTTPS flag is set before the retry so that the repeated lookup uses it. Another
            // 5, 7 or 8 then comes back to this method.
            this.callback.login.accInfo.setTpHttpsProtocol(true);
            this.callback.login.itlHelper.retryServerBack(info.account);
        }
        else if ((code == 5) || (code == 8))
        {
            // dispatch(5) is sent for both accepted codes before any list is checked, so it is
            // also sent when the lists are empty.
            this.callback.login.dispatch(5, null);
            if (this.callback.login.version.equals("V1"))
            {
                if (info.message != null)
                    this.callback.login.tpProxyIP = info.message.split("@@");
                this.callback.login.message = info.branch;
                this.callback.login.tpServerIPs = info.accounts.toArray(new String[0]);
                // Sub-account IPs are kept only for PSC and CBS and only when provided.
                if (((ACCInfo.getInstance().getTpProdId().equals("PSC")) || (ACCInfo.getInstance().getTpProdId().equals("CBS"))) && (info.subAccounts != null))
                    this.callback.login.ipbServerIPs = info.subAccounts.toArray(new String[0]);
                this.callback.login.hasProxy = info.updated;
                // The flow stops with the CAN_NOT_GET_TP_SERVER_IP message when there are no
                // server IPs, or when ACCInfo reports unsupported and the helper reports blocked.
                // Otherwise code 8 goes to the test-environment notice (state 10), and code 5 goes
                // to state 2.
                if ((this.callback.login.tpServerIPs.length < 1) || (
                (ACCInfo.getInstance().isUnsupported()) && (this.callback.login.itlHelper.isBlocked())))
                    this.callback.login.dispatch(3, this.callback.login.accInfo.getMessage("CAN_NOT_GET_TP_SERVER_IP"));
                else if (code == 8)
                    this.callback.login.flowHandler.sendEmptyMessage(10);
                else
                    this.callback.login.flowHandler.sendEmptyMessage(2);
            }
            else
            {
                this.callback.login.getServerBackData = info;
                // The same checks apply, with the server list taken from the "p" key of menuMap.
                if ((this.callback.login.getServerBackData.menuMap.size() < 1) || (this.callback.login.getServerBackData.menuMap.get("p").size() < 1) || ((ACCInfo.getInstance().isUnsupported()) && (this.callback.login.itlHelper.isBlocked())))
                    this.callback.login.dispatch(3, this.callback.login.accInfo.getMessage("CAN_NOT_GET_TP_SERVER_IP"));
                else if (code == 8)
                    this.callback.login.flowHandler.sendEmptyMessage(10);
                else
                    this.callback.login.flowHandler.sendEmptyMessage(2);
            }
        }
    }
}
