/*
 * Handles taps in a two-level market menu held in the fragment's functionIds and functionNames
 * arrays, with layer marking the level. Codes 07, 08, 46, 47 and 48 are groups. Tapped on layer 1,
 * a group replaces both arrays with its <code>_Code and <code>_Name lists, moves to layer 2 and
 * sends message 0. Tapped on any other layer, it opens the finance list like a plain entry. Any
 * other code opens the finance list for that entry, passing its code, its name and isCNQuote
 * through host.restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class MarketListItemClickListener implements AdapterView.OnItemClickListener {

    final BaseTypeQuoteFragment owner;

    MarketListItemClickListener(BaseTypeQuoteFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The five group branches differ only in the code they compare, so adding a group takes
        // its own branch plus its two config properties.
        Bundle bundle;
        Bundle args;

        // functionIds and functionNames are read at the same position, so they must stay equal in
        // length.
        if (owner.functionIds[position].equals("07")) {
            // Layer 1 is the top list, where a group code drills down instead of opening anything.
            if (owner.layer == 1) {
                owner.layer = 2;
                owner.functionId = "07";
                // The name is read before the arrays are replaced; reading it afterwards would
                // index the new group's list.
                owner.functionName = owner.functionNames[position];
                // Example: tapping code 07 at position 2 loads 07_Code and 07_Name, so the list
                // now holds that group's entries and functionName holds the tapped label.
                owner.functionIds = owner.configProps.getProperty(owner.functionId + "_Code").split(",");
                owner.functionNames = owner.configProps.getProperty(owner.functionId + "_Name").split(",");
                // Nothing opens on this tap; the fragment's handler gets message 0, and the next
                // tap reads the new arrays.
                owner.handler.sendEmptyMessage(0);
            } else {
                // On any layer but 1, a group code counts as a plain entry and opens its finance
                // list.
                bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");

                args = new Bundle();
                args.putString("MarketType", owner.functionIds[position]);
                args.putString("FunctionName", owner.functionNames[position]);
                args.putBoolean("isCNQuote", true);

                bundle.putString("FunctionEvent", "FinanceListManager");

                bundle.putBundle("Config", args);

                owner.host.restoreState(bundle);
            }
        } else if (owner.functionIds[position].equals("08")) {
            if (owner.layer == 1) {
                owner.layer = 2;
                owner.functionId = "08";
                owner.functionName = owner.functionNames[position];
                owner.functionIds = owner.configProps.getProperty(owner.functionId + "_Code").split(",");
                owner.functionNames = owner.configProps.getProperty(owner.functionId + "_Name").split(",");
                owner.handler.sendEmptyMessage(0);
            } else {
                bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");

                args = new Bundle();
                args.putString("MarketType", owner.functionIds[position]);
                args.putString("FunctionName", owner.functionNames[position]);
                args.putBoolean("isCNQuote", true);

                bundle.putString("FunctionEvent", "FinanceListManager");

                bundle.putBundle("Config", args);

                owner.host.restoreState(bundle);
            }
        } else if (owner.functionIds[position].equals("46")) {
            if (owner.layer == 1) {
                owner.layer = 2;
                owner.functionId = "46";
                owner.functionName = owner.functionNames[position];
                owner.functionIds = owner.configProps.getProperty(owner.functionId + "_Code").split(",");
                owner.functionNames = owner.configProps.getProperty(owner.functionId + "_Name").split(",");
                owner.handler.sendEmptyMessage(0);
            } else {
                bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");

                args = new Bundle();
                args.putString("MarketType", owner.functionIds[position]);
                args.putString("FunctionName", owner.functionNames[position]);
                args.putBoolean("isCNQuote", true);

                bundle.putString("FunctionEvent", "FinanceListManager");

                bundle.putBundle("Config", args);

                owner.host.restoreState(bundle);
            }
        } else if (owner.functionIds[position].equals("47")) {
            if (owner.layer == 1) {
                owner.layer = 2;
                owner.functionId = "47";
                owner.functionName = owner.functionNames[position];
                owner.functionIds = owner.configProps.getProperty(owner.functionId + "_Code").split(",");
                owner.functionNames = owner.configProps.getProperty(owner.functionId + "_Name").split(",");
                owner.handler.sendEmptyMessage(0);
            } else {
                bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");

                args = new Bundle();
                args.putString("MarketType", owner.functionIds[position]);
                args.putString("FunctionName", owner.functionNames[position]);
                args.putBoolean("isCNQuote", true);

                bundle.putString("FunctionEvent", "FinanceListManager");

                bundle.putBundle("Config", args);

                owner.host.restoreState(bundle);
            }
        } else if (owner.functionIds[position].equals("48")) {
            if (owner.layer == 1) {
                owner.layer = 2;
                owner.functionId = "48";
                owner.functionName = owner.functionNames[position];
                owner.functionIds = owner.configProps.getProperty(owner.functionId + "_Code").split(",");
                owner.functionNames = owner.configProps.getProperty(owner.functionId + "_Name").split(",");
                owner.handler.sendEmptyMessage(0);
            } else {
                bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");

                args = new Bundle();
                args.putString("MarketType", owner.functionIds[position]);
                args.putString("FunctionName", owner.functionNames[position]);
                args.putBoolean("isCNQuote", true);

                bundle.putString("FunctionEvent", "FinanceListManager");

                bundle.putBundle("Config", args);

                owner.host.restoreState(bundle);
            }
        } else {
            // For plain codes, layer 2 keeps its group context; any other layer value is reset to
            // 1, with functionId CN and the CN title as functionName.
            if (owner.layer == 2) {
            } else {
                owner.layer = 1;
                owner.functionId = "CN";
                owner.functionName = owner.props.getProperty("TYPE_QUOTE_CN_TITLE");
            }

            // The bundle carries MarketType and FunctionName from the tapped row plus isCNQuote,
            // under FunctionEvent FinanceListManager.
            bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");

            args = new Bundle();
            args.putString("MarketType", owner.functionIds[position]);
            args.putString("FunctionName", owner.functionNames[position]);
            args.putBoolean("isCNQuote", true);

            bundle.putString("FunctionEvent", "FinanceListManager");

            bundle.putBundle("Config", args);

            owner.host.restoreState(bundle);
        }
    }
}
