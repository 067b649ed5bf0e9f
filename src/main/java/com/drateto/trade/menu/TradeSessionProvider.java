/*
 * Provides the securities trade environment: it starts login, stores the trade callback and
 * exposes parameters held by library singletons. initialize fills a TPLoginInfo from device and
 * app state and restarts the login flow. The remaining methods only read from or write to
 * AccountLoginAdapter, TPParameters, Properties and TPLogin.
 */
package com.drateto.trade.menu;

import android.content.Context;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.Properties;
import com.drateto.securities.phone.login.TPLogin;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.R;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.trade.DefaultTradeEnvironment;
import com.drateto.variable.object.trade.TradeCallback;

import java.util.HashMap;

/**
 * 證券端交易環境實作：登入、回呼設定與參數查詢。
 */
public class TradeSessionProvider extends DefaultTradeEnvironment {

    @Override
    public void initialize(Context context) {
        TPLoginInfo info = new TPLoginInfo();
        // The serial joins "G:", the product id and the app_sn string resource.
        info.SN = "G:" + ACCInfo.getInstance().getTpProdId()
                + context.getString(R.string.app_sn);
        info.TimeMargin = AppState.margin;
        info.PhoneModel = DeviceInfo.phoneModel;
        info.PhoneIMEI = DeviceInfo.imei;

        // Each call builds a new TPLogin from the shared AccountLoginAdapter helper and dialog callback.
        TPLogin tpLogin = new TPLogin(
                AccountLoginAdapter.getInstance().loginHelper, info,
                AccountLoginAdapter.getInstance().dialogCallback);
        // Every initialize call restarts the flow with argument 0.
        tpLogin.restartFlow(0);
    }

    @Override
    public void setCallback(TradeCallback callback) {
        // The callback is stored on the AccountLoginAdapter singleton, so a later call replaces it for
        // every user of the session.
        AccountLoginAdapter.getInstance().setTradeSetting(callback);
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        // Whatever map TPParameters returns is passed back to the caller unchanged.
        return TPParameters.getInstance().getRedirectCommandMap();
    }

    @Override
    public boolean isProduction() {
        return Properties.getInstance().sortable;
    }

    @Override
    public int getTimeoutSeconds() {
        return TPLogin.getLoginState();
    }
}
