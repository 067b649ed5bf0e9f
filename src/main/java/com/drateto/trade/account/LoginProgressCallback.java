/*
 * Turns a server IP result into a LoginInfo and passes it, with the same index i, to the callback.
 * Proxy results are ignored.
 */
package com.drateto.trade.account;

import com.drateto.loginflow.LoginFlowListener;
import com.drateto.loginflow.ProxyConfig;
import com.drateto.loginflow.ServerIpResult;
import com.drateto.securities.phone.login.LoginInfo;
import com.drateto.securities.phone.login.ResultListener;

class LoginProgressCallback implements LoginFlowListener
{
    final LoginHelperAdapter adapter;
    final ResultListener callback;

    LoginProgressCallback(LoginHelperAdapter adapter, ResultListener callback)
    {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onServerResult(int i, ServerIpResult result)
    {
        LoginInfo loginInfo = new LoginInfo();
        // The fields are mapped as follows: handshakeServer to account, ipGroups to menuMap,
        // masterServer to branch and noIpMessage to title.
        loginInfo.account = result.handshakeServer;
        loginInfo.menuMap = result.ipGroups;
        loginInfo.branch = result.masterServer;
        loginInfo.title = result.noIpMessage;
        callback.onResult(i, loginInfo);
    }

    @Override
    public void onProxyResult(int i, ProxyConfig proxyConfig)
    {

    }
}
