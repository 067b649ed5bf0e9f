/*
 * Receives account operations from other components and routes them to the fragment or the host
 * activity. Value, result and trade-request calls go straight to fragment methods, and a forward
 * start pops the fragment's back stack. onForwardResult reads a string array of add flag, trade
 * type, title, URL and optional post data, and chooses between an external view intent, a web-view
 * dialog, or an in-app web page opened through the FragmentPageView. The choice and refresh
 * callbacks do nothing.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.drateto.securities.accounts.AccountOperationListener;
import com.drateto.securities.accounts.AccountRecord;
import com.drateto.securities.model.ForwardId;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.variable.object.FragmentPageView;

public class AccountWebActionHandler implements AccountOperationListener {
    private Activity activity;
    private FragmentPageView forwardHandler;
    final AccountsV2Fragment fragment;

    public AccountWebActionHandler(AccountsV2Fragment accountsV2Fragment, Activity host, FragmentPageView handler) {
        this.fragment = accountsV2Fragment;
        this.activity = host;
        this.forwardHandler = handler;
    }

    @Override
    public boolean applyAccountValue(String func, String acc) {
        // A null account sends the command with no value and the flag false; any other value goes
        // with the flag true.
        if (acc == null) {
            return this.fragment.sendSimpleCommand(func, null, false);
        }
        return this.fragment.sendSimpleCommand(func, acc, true);
    }

    @Override
    public boolean handleResult(AccountRecord record) {
        return this.fragment.sendSubPageCommand2(record);
    }

    @Override
    public void showAccountChoices(String[] accountChoices) {
    }

    @Override
    public void refreshAccounts(String[] accountChoices) {
    }

    @Override
    public void submitTradeRequest(String func, String userId, String params, String token) {
        this.fragment.handleCommandResult(func, userId, params, token);
    }

    @Override
    public void onForwardStart() {
        this.fragment.getFragmentManager().popBackStack();
    }

    @Override
    public void onForwardResult(String[] result) {
        boolean isAddFun;
        // Only an exact "N" turns the add path off; any other value, empty included, turns it on.
        if (result[0].equals("N")) {
            isAddFun = false;
        } else {
            isAddFun = true;
        }
        // result needs at least four entries; a type that is still not an integer after
        // normalizing throws NumberFormatException, outside the try blocks below.
        int tradeType = Integer.parseInt(SecurityUtil.normalizeNumber(result[1]));
        String title = result[2];
        String url = result[3];
        Bundle bundle;
        switch (tradeType) {
            // Type 0: five or more entries send the whole array to the web-view dialog, exactly
            // four open the URL with an ACTION_VIEW intent.
            case 0:
                try {
                    if (result.length > 4) {
                        this.fragment.showWebViewDialog(result);
                        return;
                    }
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Type 1 opens the URL externally and then finishes the host activity.
            case 1:
                try {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    this.activity.finish();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            // Types 2 and 3 behave the same: with the add flag the URL opens as an in-app
            // ShowTradeWebUrl page, with result[4] as postData when present; without it the dialog
            // is shown.
            case 2:
                try {
                    if (isAddFun) {
                        bundle = new Bundle();
                        bundle.putString("FunctionType", "EventManager");
                        bundle.putString("FunctionEvent", "ShowTradeWebUrl");
                        Bundle config = new Bundle();
                        config.putString("webviewtitle", title);
                        config.putString("webviewrul", url);
                        if (result.length > 4) {
                            config.putString("postData", result[4]);
                        }
                        bundle.putBundle("Config", config);
                        this.forwardHandler.restoreState(bundle);
                        return;
                    }
                    this.fragment.showWebViewDialog(result);
                    return;
                } catch (Exception e22) {
                    e22.printStackTrace();
                    return;
                }
            case 3:
                try {
                    if (isAddFun) {
                        bundle = new Bundle();
                        bundle.putString("FunctionType", "EventManager");
                        bundle.putString("FunctionEvent", "ShowTradeWebUrl");
                        Bundle config1 = new Bundle();
                        config1.putString("webviewtitle", title);
                        config1.putString("webviewrul", url);
                        if (result.length > 4) {
                            config1.putString("postData", result[4]);
                        }
                        bundle.putBundle("Config", config1);
                        this.forwardHandler.restoreState(bundle);
                        return;
                    }
                    this.fragment.showWebViewDialog(result);
                    return;
                } catch (Exception e222) {
                    e222.printStackTrace();
                    return;
                }
            // Any other trade type is ignored.
            default:
                return;
        }
    }

    @Override
    public void onForward(ForwardId forwardId, Object arguments) {
    }
}
