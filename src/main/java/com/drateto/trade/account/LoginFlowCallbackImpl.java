/*
 * Answers login flow queries from shared state. The client IP goes into ACCInfo, the primary
 * server query returns ACCInfo.isMultiSecurities(), and the remote query returns
 * AppState.manualServerIp.
 */
package com.drateto.trade.account;

import com.drateto.loginflow.ClientIpListener;
import com.drateto.securities.object.ACCInfo;
import com.drateto.variable.object.AppState;

class LoginFlowCallbackImpl implements ClientIpListener
{
    final LoginHelperAdapter adapter;

    LoginFlowCallbackImpl(LoginHelperAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void setClientIp(String clientIp)
    {
        ACCInfo accInfo = ACCInfo.getInstance();
        accInfo.setClientIp(clientIp);
    }

    @Override
    public boolean isPrimaryServer()
    {
        ACCInfo accInfo = ACCInfo.getInstance();
        return accInfo.isMultiSecurities();
    }

    @Override
    public boolean isRemote()
    {
        return AppState.manualServerIp;
    }
}
