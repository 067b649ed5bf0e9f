/*
 * Turns a tap into a navigation request. It fills a Bundle with FunctionType, FunctionEvent and a
 * nested Config bundle, then passes it to the host's restoreState or addFragment, or hands a
 * result straight back to the target fragment. In grid mode an interceptor may consume the tap
 * first, and a <code>_Code entry in configProps chooses between the finance list, the fund info
 * frame and the quote list. In search mode the trade flag chooses between returning a code,
 * opening an order and opening stock detail.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.object.trade.TradeRegistry;

/**
 * Handles taps on the menu grid and on the search result list. searchActive decides what
 * position indexes: stockCodes and tabItemNames[currentTab], or resultSet.items.
 */
class MenuItemClickListener10 implements AdapterView.OnItemClickListener {
    final TypeQuoteFragment2 fragment;

    MenuItemClickListener10(TypeQuoteFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!fragment.searchActive) {
            // stockCodes and tabItemNames[currentTab] are parallel, so one position gives both a
            // code and its name. When the interceptor returns true, nothing else runs, not even
            // the keyword clear at the end.
            if (this.fragment.itemHolder != null
                    && this.fragment.itemHolder.interceptItemClick(this.fragment.stockCodes[position],
                    this.fragment.tabItemNames[this.fragment.currentTab][position])) {
                return;
            }
            // Codes without a <code>_Code entry open the finance list. Market 09, CN or US adds
            // the matching quote flag; any other market, or a null one, adds none.
            if (!this.fragment.configProps.containsKey(this.fragment.stockCodes[position] + "_Code")) {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                Bundle config = new Bundle();
                config.putString("MarketType", this.fragment.stockCodes[position]);
                config.putString("FunctionName", this.fragment.tabItemNames[this.fragment.currentTab][position]);
                if (this.fragment.currentMarket != null) {
                    if (this.fragment.currentMarket.equals("09")) {
                        config.putBoolean("isHKQuote", true);
                    } else if (this.fragment.currentMarket.equals("CN")) {
                        config.putBoolean("isCNQuote", true);
                    } else if (this.fragment.currentMarket.equals("US")) {
                        config.putBoolean("isUSQuote", true);
                    }
                }
                bundle.putString("FunctionEvent", "FinanceListManager");
                bundle.putBundle("Config", config);
                this.fragment.host.restoreState(bundle);
            } else {
                // Among configured codes, only TYPE_MENU_I16 opens the fund info frame; every
                // other code opens the quote list.
                if (this.fragment.stockCodes[position].equals("TYPE_MENU_I16")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FunctionType", "EventManager");
                    bundle.putString("FunctionEvent", "FundationInfoFrame");
                    Bundle config = new Bundle();
                    config.putString("tabID", this.fragment.currentMarket);
                    config.putString("MarketType", this.fragment.stockCodes[position]);
                    config.putString("FunctionName", this.fragment.tabItemNames[this.fragment.currentTab][position]);
                    bundle.putBundle("Config", config);
                    this.fragment.host.restoreState(bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("FunctionType", "EventManager");
                    bundle.putString("FunctionEvent", "TypeQuoteListFrame");
                    Bundle config = new Bundle();
                    config.putString("tabID", this.fragment.currentMarket);
                    config.putString("MarketType", this.fragment.stockCodes[position]);
                    config.putString("FunctionName", this.fragment.tabItemNames[this.fragment.currentTab][position]);
                    // The market id and name lists are passed as their toString text, not as
                    // arrays.
                    config.putString("marketMenuCode", this.fragment.marketIds.toString());
                    config.putString("marketMenuName", this.fragment.marketNameList.toString());
                    if (this.fragment.isTrade) {
                        config.putBoolean("IsTrade", this.fragment.isTrade);
                    }
                    // TargetEventTypeName is forwarded only when the fragment's own config carried
                    // it.
                    if (this.fragment.config.containsKey("TargetEventTypeName")) {
                        config.putString("TargetEventTypeName", this.fragment.config.getString("TargetEventTypeName"));
                    }
                    bundle.putBundle("Config", config);
                    // Without a target fragment the list replaces the current screen. With one, it
                    // is added, and the target and its request code are passed along.
                    if (this.fragment.getTargetFragment() == null) {
                        this.fragment.host.restoreState(bundle);
                    } else {
                        this.fragment.host.addFragment(bundle, this.fragment.getTargetRequestCode(), this.fragment.getTargetFragment());
                    }
                }
            }
        } else {
            if (this.fragment.isTrade) {
                // These market types return the picked code to the caller; others open an order when allowed.
                if (this.fragment.resultSet.items.get(position).marketType.equals("01") ||
                        this.fragment.resultSet.items.get(position).marketType.equals("02") ||
                        this.fragment.resultSet.items.get(position).marketType.equals("06")) {
                    // sodata is a six-slot array that holds only the code; the other five slots
                    // are empty strings.
                    Intent data = new Intent();
                    data.putExtra("sodata", new String[]
                            {fragment.resultSet.items.get(position).code, "", "", "", "", ""});
                    Fragment f = this.fragment.getTargetFragment();
                    if (f != null) {
                        // Result code 0 goes directly to the target. The back stack is then popped
                        // whether or not a target exists.
                        f.onActivityResult(this.fragment.getTargetRequestCode(), 0, data);
                    }
                    this.fragment.getFragmentManager().popBackStack();

                } else if (StockTypeUtil.isStatus09(this.fragment.resultSet.items.get(position).marketType)) {
                    // buildOrderOptions receives the tapped item and three empty strings, and its
                    // array is sent as GODATA to the order screen.
                    String[] sd = TradeRegistry.orderHandler.buildOrderOptions(
                            this.fragment.resultSet.items.get(position), "", "", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("FunctionType", "EventManager");
                    bundle.putString("FunctionEvent", "GO_Order");
                    Bundle config = new Bundle();
                    config.putStringArray("GODATA", sd);
                    bundle.putBundle("Config", config);
                    this.fragment.host.restoreState(bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", "StockDetail");
                Bundle config = new Bundle();
                // The whole result list goes along with the tapped position, not just the one
                // item.
                config.putParcelableArrayList("ItemSet", this.fragment.resultSet.items);
                config.putInt("ItemPosition", position);
                bundle.putBundle("Config", config);
                this.fragment.host.restoreState(bundle);
                // pendingSearch is set only on this path; MenuPageChangeListener2 clears it again
                // when a page is selected.
                this.fragment.pendingSearch = true;
            }
        }
        // The keyword is cleared after any handled tap, so the next search starts without it.
        if (!TextUtils.isEmpty(this.fragment.searchKeyword)) {
            this.fragment.searchKeyword = null;
        }
    }
}
