/*
 * TradeWebView for StockWebFragment that takes its channel and extra data from the owning
 * fragment's parsed arguments instead of the base defaults.
 */
package com.drateto.trade.view;

import com.drateto.securities.object.UserGroup;
import com.drateto.trade.account.AccountFragment;

class ChannelWebView extends TradeWebView {

    final StockWebFragment fragment;

    ChannelWebView(StockWebFragment wsf, AccountFragment accountFragment, boolean init) {
        super(accountFragment, init);
        fragment = wsf;
    }

    @Override
    public String getChannel() {
        return fragment.code;
    }

    @Override
    public String getExtra() {
        // When the fragment's useUserGroup flag is false, the page gets an empty string instead of
        // the user group JSON.
        return fragment.useUserGroup?UserGroup.getInstance().toJson().toString():"";
    }

    @Override
    public Object getPrevious() {
        return null;
    }
}
