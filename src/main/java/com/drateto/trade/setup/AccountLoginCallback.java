/*
 * Starts an account detail lookup when an account is picked. The selected account string has any
 * leading tag trimmed, the progress view is refreshed, and a typed query is sent to the server.
 * The reply goes to a PublishResponseHandler that keeps the full account string and reads back
 * into this callback's fields. Notice callbacks are ignored.
 */
package com.drateto.trade.setup;

import android.app.Activity;
import android.text.TextUtils;

import com.drateto.securities.accounts.AccountCallback2;
import com.drateto.securities.object.ACCInfo;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.FragmentPageView;

class AccountLoginCallback implements AccountCallback2 {
    final TradeUtility utility;
    final SetupListener listener;
    final FragmentPageView progress;
    final Activity activity;
    final String message;

    AccountLoginCallback(TradeUtility utility, SetupListener listener, FragmentPageView progress, Activity activity, String message) {
        this.utility = utility;
        this.listener = listener;
        this.progress = progress;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onAccountSelected(String account, String detail) {
        // An empty or null account does nothing at all: there is no listener call and no query.
        if (!TextUtils.isEmpty(account)) {
            if (this.listener != null) {
                this.listener.onSuccess();
                this.listener.onFailure();
            }
            // Strip any "]" or "}" prefix before querying
            String query = account;
            // The "]" check wins, so "X}Y]Z" queries "Z", while "A}12" queries "12".
            if (account.indexOf("]") != -1) {
                query = account.substring(account.indexOf("]") + 1);
            } else if (account.indexOf("}") != -1) {
                query = account.substring(account.indexOf("}") + 1);
            }

            progress.refreshContent();
            PublishTelegram.getInstance().queryWithType("p", "TP_SERVER", ACCInfo.getInstance().getTpProdId(), query, new PublishResponseHandler(this, account));
        }
    }

    @Override
    public void onNotice(String notice) {
    }

    @Override
    public void onNoticeDetail(String title, String content) {
    }
}
