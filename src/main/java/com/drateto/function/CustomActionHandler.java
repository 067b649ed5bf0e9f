/*
 * Handles a choice from the long-press menu of a stock in a custom group. "CUSTOM_DELETE" rebuilds
 * the group's code list without the pressed stock and refreshes the host. It then sends a
 * custom-list update to the "S" server, and CustomDeleteCallback finishes the work when the server
 * replies. Every other action goes to AppHelper.handleFunctionEvent. All state is read and written
 * through owner, the long-click listener, and owner.owner, the list fragment.
 */
package com.drateto.function;

import com.drateto.function.object.ValueCallback;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;

class CustomActionHandler implements ValueCallback {
    final SubMenuLongClickListener owner;

    CustomActionHandler(SubMenuLongClickListener o) {
        owner = o;
    }

    @Override
    public void onValue(String action, int i) {
        String empty = "";
        if (action.equals("CUSTOM_DELETE")) {
            String[] stocks = CustomStockUtility.getGroupStocks(this.owner.owner.activity, this.owner.owner.groupId);
            StringBuilder sb = new StringBuilder(empty);
            // Keeps every code except the pressed one, each followed by a comma, so all copies of
            // that code are dropped. For example, 2330,2317,1101 minus 2317 gives "2330,1101,".
            for (String stock : stocks) {
                if (!stock.equals(this.owner.item.code)) {
                    sb.append(stock).append(",");
                }
            }
            String groupString = CustomStockUtility.buildFullString(this.owner.owner.activity, this.owner.owner.groupId, sb.toString());
            // The host is refreshed here, before the server has answered the update.
            this.owner.owner.host.refreshContent();
            StringBuilder groupNames = new StringBuilder();
            // The timestamp built from the server time offset is stored on owner.text. It goes
            // into the request and reaches CustomDeleteCallback as its gsn.
            this.owner.text = AppHelper.formatDateTimeStamp(NetworkManager.getInstance().serverTimeOffset);
            // Each cached name is followed by @, so names A and B become "A@B@". This also
            // replaces owner.owner.columnNames; when the check is false the names stay empty.
            if (CustomStockUtility.shouldEditGroupName(this.owner.owner.activity)) {
                this.owner.owner.columnNames = CustomStockUtility.getCachedData(this.owner.owner.activity).getData(false).split("@");
                for (String name : this.owner.owner.columnNames) {
                    groupNames.append(name).append("@");
                }
            } else {
                groupNames.append(empty);
            }
            // The resource flag IsOpenEditGroupName decides, through concatIfTrue, how the group
            // string and the names are combined into lastSortKey.
            this.owner.owner.lastSortKey = AppHelper.concatIfTrue(this.owner.owner.activity.getResources().getBoolean(BoolRes.IsOpenEditGroupName), groupString, groupNames.toString());
            // A non-null result replaces both the key that is sent and the group string handed to
            // the callback.
            String converted = TradeRegistry.hostCallbacks.formatHostText(this.owner.owner.lastSortKey);
            if (converted != null) {
                this.owner.owner.lastSortKey = converted;
                groupString = converted;
            }
            // The request also carries the codes that findUnusedCodes returns for the deleted
            // stock.
            PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildCustomListUpdate(this.owner.owner.activity, AppState.prodId, this.owner.text, this.owner.owner.lastSortKey, CustomStockUtility.findUnusedCodes(this.owner.owner.activity, this.owner.owner.groupId, this.owner.item.code)), new CustomDeleteCallback(this.owner.owner, groupString, this.owner.text, this.owner.item));
            return;
        }
        // Every action other than CUSTOM_DELETE is delegated together with the full menu context.
        AppHelper.handleFunctionEvent(this.owner.owner.activity, this.owner.owner.groupId, action, this.owner.index, this.owner.owner.config, this.owner.owner.itemCodes, this.owner.owner.customItemBundle, this.owner.owner.itemList, this.owner.owner.host, this.owner.item, this.owner.icon);
    }
}
