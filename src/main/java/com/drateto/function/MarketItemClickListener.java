/*
 * Opens the next screen for a tapped market row by building an event-manager bundle and passing it
 * to the fragment host's restoreState. The fragment's config and config properties choose the
 * target. The "ChinaHot" type opens a hot finance list keyed by tab and code. A code with no
 * "<code>_Code" entry opens a plain finance list. A code that has one opens the third-stage quote
 * screen, after the row position is stored in encrypted preferences.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class MarketItemClickListener implements View.OnClickListener {

    final QuoteListAdapter3 adapter;
    final QuoteViewHolder2 viewHolder;

    MarketItemClickListener(QuoteListAdapter3 adapter, QuoteViewHolder2 viewHolder) {
        super();
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
    @Override
    public void onClick(View view) {
        boolean openFinanceList;
        // containsKey runs first, so getString is only called when TypeKey exists, and the match
        // ignores case. For tab "01" and code "A1", the market type becomes "HT01A1". The Hot flag
        // and HotTab travel with it.
        if (true == this.adapter.fragment.config.containsKey("TypeKey") && this.adapter.fragment.config.getString("TypeKey").equalsIgnoreCase("ChinaHot")) {
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            Bundle config = new Bundle();
            config.putString("MarketType", "HT" + this.adapter.fragment.selectedTab + this.viewHolder.code);
            config.putString("HotTab", this.adapter.fragment.selectedTab);
            config.putString("FunctionName", this.viewHolder.name);
            config.putBoolean("Hot", true);
            bundle.putString("FunctionEvent", "FinanceListManager");
            bundle.putBundle("Config", config);
            this.adapter.fragment.host.restoreState(bundle);
        } else {
            // Both lookups are tried. getProperty also searches the Properties defaults but
            // returns null for non-String values, while get reads any object stored directly in
            // the table. An entry found either way counts.
            if (this.adapter.fragment.configProps.getProperty(this.viewHolder.code + "_Code") != null) {
                openFinanceList = false;
            } else if (this.adapter.fragment.configProps.get(this.viewHolder.code + "_Code") != null) {
                openFinanceList = false;
            } else {
                openFinanceList = true;
            }
            if (openFinanceList) {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                Bundle config = new Bundle();
                config.putString("MarketType", this.viewHolder.code);
                config.putString("FunctionName", this.viewHolder.name);
                bundle.putString("FunctionEvent", "FinanceListManager");
                bundle.putBundle("Config", config);
                this.adapter.fragment.host.restoreState(bundle);
            } else {
                // The row position is written to the default encrypted preferences before the
                // third-stage screen is requested. The request carries isSecondLayer and passes
                // the current tab as Market.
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
}
