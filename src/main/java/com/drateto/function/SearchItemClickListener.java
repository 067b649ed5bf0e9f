/*
 * Grid click handler for the type quote list that acts only in trade mode. A clicked item that
 * passes the trade checks has its code sent to the target fragment through onActivityResult, and
 * the back stack is then popped. An item that fails the checks produces a toast showing its
 * category2 text, or a generic unavailable message when category2 is empty.
 */
package com.drateto.function;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ToastUtility;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final TypeQuoteListFragment fragment;

    SearchItemClickListener(TypeQuoteListFragment typeQuoteListFragment) {
        this.fragment = typeQuoteListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Fragment fragment;
        // Outside trade mode a click does nothing.
        if (this.fragment.isTrade) {
            STKItem item = this.fragment.quoteList.items.get(position);
            // Tradable items are handed back to the target fragment; others show why they are unavailable
            if ((TradeRegistry.plugin == null || TradeRegistry.plugin.isItemSupported(item) || !item.type.equals("ZZ")) && !item.marketType.equals("07") && !item.marketType.equals("08") && !item.marketType.equals("09") && TextUtils.isEmpty(item.category2)) {
                // The item passes when category2 is empty, the market type is not 07, 08 or 09,
                // and the plugin test holds; that test holds when there is no plugin, when the
                // plugin supports the item, or when the type is not ZZ.
                fragment = this.fragment.getTargetFragment();
                if (fragment != null) {
                    // The result is a six-element array with only the code filled in; the other
                    // five slots are empty strings.
                    String[] data = new String[]{this.fragment.quoteList.items.get(position).code, "", "", "", "", ""};
                    Intent intent = new Intent();
                    intent.putExtra("sodata", data);
                    fragment.onActivityResult(this.fragment.getTargetRequestCode(), 0, intent);
                    if (this.fragment.config.containsKey("TargetEventTypeName")) {
                        // Popping by name with flags 0 removes the entries above the named one and
                        // leaves the named entry on top; without a name, only the top entry is
                        // popped.
                        this.fragment.getFragmentManager().popBackStack(this.fragment.config.getString("TargetEventTypeName"), 0);
                        return;
                    } else {
                        this.fragment.getFragmentManager().popBackStack();
                        return;
                    }
                }
                // With no target fragment nothing is sent and the back stack is left as it is.
                return;
            }
            String message = TradeRegistry.settings.getSetting("O_STOCK_UNAVAILBLE");
            // A non-empty category2 is shown as is, in place of the generic setting text.
            if (!TextUtils.isEmpty(item.category2)) {
                message = item.category2;
            }
            ToastUtility.showToast(this.fragment.activity, message);
        }
    }
}
