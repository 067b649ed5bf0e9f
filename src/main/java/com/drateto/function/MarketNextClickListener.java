/*
 * Handles a tap on a row's next-arrow area, routing with the same three-way choice as the row
 * click and calling the fragment host's restoreState. The routing depends on the fragment config
 * TypeKey and on a "<code>_Code" entry in the config properties.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class MarketNextClickListener implements View.OnClickListener {

    final QuoteListAdapter3 adapter;
    final QuoteViewHolder2 viewHolder;

    MarketNextClickListener(QuoteListAdapter3 adapter, QuoteViewHolder2 viewHolder) {
        super();
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
    @Override
    public void onClick(View view) {
        // In the ChinaHot case the market type is "HT" plus tab plus code, for example "HT02B7".
        // Unlike the row click, neither HotTab nor the Hot flag is added to the config.
        if (true == this.adapter.fragment.config.containsKey("TypeKey") && this.adapter.fragment.config.getString("TypeKey").equalsIgnoreCase("ChinaHot")) {
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            Bundle config = new Bundle();
            config.putString("MarketType", "HT" + this.adapter.fragment.selectedTab + this.viewHolder.code);
            config.putString("FunctionName", this.viewHolder.name);
            bundle.putString("FunctionEvent", "FinanceListManager");
            bundle.putBundle("Config", config);
            this.adapter.fragment.host.restoreState(bundle);
        } else if (this.adapter.fragment.configProps.getProperty(this.viewHolder.code + "_Code") == null && this.adapter.fragment.configProps.get(this.viewHolder.code + "_Code") == null) {
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            Bundle config = new Bundle();
            config.putString("MarketType", this.viewHolder.code);
            config.putString("FunctionName", this.viewHolder.name);
            bundle.putString("FunctionEvent", "FinanceListManager");
            bundle.putBundle("Config", config);
            this.adapter.fragment.host.restoreState(bundle);
        } else {
            // Stores the holder's position in the default encrypted preferences first, then
            // requests the third-stage screen with isSecondLayer true and the current tab as
            // Market.
            EncryptedPreferences preferences = new EncryptedPreferences(this.adapter.fragment.activity);
            preferences.openDefault();
            preferences.putInt("TypeQuoteThreeCNMarketClickPosition", this.viewHolder.position);
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "TypeQuoteFrameStageThree");
            Bundle config = new Bundle();
            config.putString("MarketType", this.viewHolder.code);
            config.putString("FunctionName", this.viewHolder.name);
            config.putBoolean("isSecondLayer", true);
            config.putString("Market", this.adapter.fragment.selectedTab);
            bundle.putBundle("Config", config);
            this.adapter.fragment.host.restoreState(bundle);
        }
    }
}
