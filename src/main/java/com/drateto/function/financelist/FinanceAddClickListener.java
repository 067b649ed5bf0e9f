/*
 * Adds the page's current stock to the custom list picked by row position. It runs the host
 * validation and the letter-group rule, refuses a stock the list already holds, and stamps a fresh
 * gsn on the page. It then rewrites the group data through CustomStockUtility and sends an "S"
 * custom-list update. The reply goes to AddItemCallback with the resolved group name and the
 * original list key, and AddItemCallback reads the gsn back from the page.
 */
package com.drateto.function.financelist;

import android.view.View;
import android.widget.Toast;

import com.drateto.function.BoolRes;
import com.drateto.function.crash.ReportWriter;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;

import java.util.ArrayList;

class FinanceAddClickListener implements View.OnClickListener {
    final PopupListAdapter owner;
    final int position;

    FinanceAddClickListener(PopupListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The page's position is stored before any check, so it changes even when the add is
        // refused.
        this.owner.page.position = this.position;
        String customKey = this.owner.page.customList.get(this.position);
        // Futures and options may only go into letter groups when the item is allowed there
        if (!((TradeRegistry.hostCallbacks == null || TradeRegistry.hostCallbacks.validateItems(customKey, null, new STKItem[]{this.owner.page.stockItem}))
                && (!this.owner.page.stockItem.code.endsWith(".IF") && !this.owner.page.stockItem.code.endsWith(".IO")
                && (this.owner.page.stockItem.marketType == null || !this.owner.page.stockItem.marketType.equals("10"))
                || !customKey.matches("[A-Z]") || MainMenuHelper.checkAddable(this.owner.page.activity, this.owner.page.stockItem)))) {
            // Returns when the host validation fails, or when a .IF, .IO or market "10" item
            // targets a single capital-letter key and checkAddable refuses it.
            return;
        }
        // A nonzero count means the code is already in this list: the user gets a long toast and
        // no request is sent.
        if (CustomStockUtility.countStock(this.owner.page.activity, customKey, this.owner.page.stockItem.code) != 0) {
            Toast.makeText(this.owner.page.activity, this.owner.page.systemProperties.getProperty("FINANCE_LIST_MANAGER_HAS_ITEM"), Toast.LENGTH_LONG).show();
            return;
        }
        // The gsn comes from the server time offset, goes out in the request, and is read back by
        // AddItemCallback into the handler bundle.
        this.owner.page.gsn = AppHelper.formatDateTimeStamp(NetworkManager.getInstance().serverTimeOffset);
        ArrayList<STKItem> stockItems = new ArrayList<>();
        stockItems.add(this.owner.page.stockItem);
        // CustomListManager.stockItems is replaced by a new one-item list holding only this stock.
        CustomListManager.stockItems = stockItems;
        // The value returned by replaceStockInGroups, not customKey, builds the group value and is the fallback
        // group name.
        String finalCustomKey = CustomStockUtility.replaceStockInGroups(this.owner.page.activity, customKey, this.owner.page.stockItem.code);
        StringBuilder sb = new StringBuilder();
        // When group-name editing applies, each cached entry is re-joined with "@" after it; for
        // example, cached "a@b" gives "a@b@". Otherwise the suffix stays empty.
        if (CustomStockUtility.shouldEditGroupName(this.owner.page.activity)) {
            this.owner.page.options = CustomStockUtility.getCachedData(this.owner.page.activity).getData(false).split("@");
            for (String append : this.owner.page.options) {
                sb.append(append).append("@");
            }
        } else {
            sb.append("");
        }
        this.owner.page.text = AppHelper.concatIfTrue(this.owner.page.activity.getResources().getBoolean(BoolRes.IsOpenEditGroupName), finalCustomKey, sb.toString());
        // A non-null host-formatted text replaces the page text and becomes the group name.
        // Otherwise the group name falls back to finalCustomKey and the concatenated text is sent
        // unchanged.
        String groupName = TradeRegistry.hostCallbacks != null ? TradeRegistry.hostCallbacks.formatHostText(this.owner.page.text) : null;
        if (groupName != null) {
            this.owner.page.text = groupName;
        } else {
            groupName = finalCustomKey;
        }
        // An empty group name is written to the crash report together with the list names and
        // cached data, but the request is still sent.
        if (groupName != null && groupName.equals("")) {
            ReportWriter.saveExceptionWithMessage(new Exception("Custom Empty : FinanceListManagerV2"), CustomListManager.getCustomNamesString() + "," + CustomStockUtility.getCachedData(this.owner.page.activity).getData(false));
        }
        // The update carries AppState.prodId, the new gsn and the page text, with an empty last
        // argument.
        PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildCustomListUpdate(this.owner.page.activity, AppState.prodId, this.owner.page.gsn, this.owner.page.text, ""), new AddItemCallback(this.owner, groupName, customKey));
    }
}
