/*
 * Handles the action chosen in the long-press menu for one stock row. CUSTOM_DELETE rebuilds the
 * group's code string without the item and adds cached group-name entries when names are editable.
 * It passes the result through the host text formatter and sends a custom list update whose reply
 * goes to ExchangeRequestCallback. UPDATE_DELAY_ITEM restarts the page and asks for quotes again.
 * Other actions go to AppHelper.handleFunctionEvent with the fragment's list state, and the
 * fragment is reached as owner.owner.
 */
package com.drateto.function;

import android.widget.ImageView;

import com.drateto.function.crash.ReportWriter;
import com.drateto.function.object.ValueCallback;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;

/**
 * item, position and obj are fixed when the menu opens. obj is the data passed with the long press
 * and is cast to ImageView for the generic actions.
 */
class StockItemActionListener implements ValueCallback {
    final ActionEventListener owner;
    final STKItem item;
    final int position;
    final Object obj;

    StockItemActionListener(ActionEventListener actionEventListener, STKItem stkItem, int
            itemPosition, Object data) {
        this.owner = actionEventListener;
        this.item = stkItem;
        this.position = itemPosition;
        this.obj = data;
    }

    @Override
    public void onValue(String action, int farg) {
        if (action.equals("CUSTOM_DELETE")) {
            String newCodes = null;
            String[] codes = CustomStockUtility.getGroupStocks(this.owner.owner.activity, this
                    .owner.owner.groupId);
            // A null code array for the group makes the delete a no-op, with no refresh and no
            // query.
            if (codes != null) {
                String cs = "";
                int length = codes.length;
                int i = 0;
                while (i < length) {
                    String code = codes[i];
                    // For codes 1101 and 2330 with item code 2330, cs becomes 1101 followed by a
                    // comma. Every kept code gets a trailing comma, and every entry equal to the
                    // item code is dropped.
                    if (!code.equals(this.item.code)) {
                        cs = cs + code + ",";
                    }
                    i++;
                }
                newCodes = CustomStockUtility.buildFullString(this.owner.owner
                        .activity, this.owner.owner.groupId, cs);
                // The host content refresh starts before the update query is sent.
                this.owner.owner.host.refreshContent();
                String dateTimeStamp = AppHelper.formatDateTimeStamp(NetworkManager.getInstance
                        ().serverTimeOffset);
                StringBuilder name = new StringBuilder();
                // When group names are editable, nameEntries is reloaded from the cache, split on
                // @ and rejoined with an @ after each entry. Otherwise name stays empty.
                if (CustomStockUtility.shouldEditGroupName(this.owner.owner.activity)) {
                    this.owner.owner.nameEntries = CustomStockUtility.getCachedData(this.owner
                            .owner.activity).getData(false).split("@");
                    for (String entry : this.owner.owner.nameEntries) {
                        name.append(entry).append("@");
                    }
                } else {
                    name.append("");
                }
                // The IsOpenEditGroupName resource decides through concatIfTrue whether the name
                // entries join newCodes in pendingGroup.
                this.owner.owner.pendingGroup = AppHelper.concatIfTrue(this.owner.owner.activity
                        .getResources().getBoolean(BoolRes.IsOpenEditGroupName), newCodes, name.toString());
                // A non-null convert result replaces pendingGroup. Otherwise sa falls back to
                // newCodes, and sa is what the response callback receives.
                String sa = TradeRegistry.hostCallbacks.formatHostText(this.owner.owner.pendingGroup);
                if (sa != null) {
                    this.owner.owner.pendingGroup = sa;
                } else {
                    sa = newCodes;
                }
                // An empty sa is reported with the custom names and cached data, but the update is
                // still sent.
                if (sa != null && sa.equals("")) {
                    Exception aee = new Exception("Custom Empty : FinanceListManagerV2");
                    ReportWriter.saveExceptionWithMessage(aee, (CustomListManager
                            .getCustomNamesString() + "," + CustomStockUtility
                            .getCachedData(this.owner.owner.activity).getData(false)));
                }
                // The query goes to channel S with pendingGroup and the group's unused codes. The
                // callback gets the same timestamp and sa, plus the removed item.
                PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildCustomListUpdate(this
                        .owner.owner.activity, AppState.prodId, dateTimeStamp, this.owner
                        .owner.pendingGroup, CustomStockUtility.findUnusedCodes
                        (this.owner.owner.activity, this.owner
                                .owner.groupId, this.item.code)), new ExchangeRequestCallback
                        (this.owner.owner, dateTimeStamp, sa, this.item));
                return;
            }
            return;
        } else if (action.equals("UPDATE_DELAY_ITEM")) {
            // The page restarts before quotes are requested, and the restart is skipped when
            // listManager is null.
            if (this.owner.owner.listManager != null) {
                this.owner.owner.listManager.getPage().onStart();
            }
            this.owner.owner.sendQuoteTelegram();
            return;
        } else {
            // All remaining actions get the group, position, config, code list, custom item data,
            // items, host and item, with obj cast to ImageView.
            AppHelper.handleFunctionEvent(this.owner.owner.activity, this.owner
                    .owner.groupId, action, this.position, this.owner
                    .owner.config, this.owner.owner.stockCodes, this
                    .owner.owner.customItemData, this.owner.owner.stockItems, this
                    .owner.owner.host, this.item, (ImageView) this
                    .obj);
            return;
        }
    }
}
