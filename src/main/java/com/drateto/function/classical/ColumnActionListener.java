/*
 * Handles an action chosen through SubMenuLongClickListener for one list item. CUSTOM_DELETE
 * removes the item's code from the current custom group: it rebuilds the group string without that
 * code, refreshes the host and stamps a gsn from server time. It then builds the title tag with
 * the column names and sends an update request whose reply goes to SaveResultCallback. Any other
 * action name is passed to AppHelper.handleFunctionEvent along with the host's codes and items.
 */
package com.drateto.function.classical;

import com.drateto.function.BoolRes;
import com.drateto.function.crash.ReportWriter;
import com.drateto.function.object.ValueCallback;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;

import java.util.ArrayList;

class ColumnActionListener implements ValueCallback {
    
    final SubMenuLongClickListener owner;
    
    ColumnActionListener(SubMenuLongClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onValue(String name, int value) {
        if (name.equals("CUSTOM_DELETE")) {
            String newString = "";
            String finalString = "";
            String[] codes = CustomStockUtility.getGroupStocks(owner.host.activity,
                    owner.host.groupId);
            StringBuilder builder = new StringBuilder("");
            // Every code except the item's is kept, each followed by a comma, e.g. group A, B, C
            // deleting B gives "A,C,"; every copy of the deleted code is dropped.
            for (String str : codes) {
                if (!str.equals(owner.item.code)) {
                    builder.append(str).append(",");
                }
            }
            newString = builder.toString();
            finalString = CustomStockUtility.buildFullString(owner.host.activity,
                    owner.host.groupId, newString);

            owner.host.host.refreshContent();
            // gsn is stored on the owner and handed to SaveResultCallback, which returns it in the
            // GSN bundle entry.
            owner.gsn = AppHelper
                    .formatDateTimeStamp(NetworkManager.getInstance().serverTimeOffset);
            StringBuilder columnBuilder = new StringBuilder();
            if (owner.host.columnNames != null) {
                // Column names are joined with a trailing @ after each, e.g. {X, Y} gives "X@Y@";
                // without names this part is empty.
                for (String columns : owner.host.columnNames) {
                    columnBuilder.append(columns).append("@");
                }
            } else {
                columnBuilder.append("");
            }

            owner.host.titleTag = AppHelper.concatIfTrue(owner.host.activity.getResources()
                    .getBoolean(BoolRes.IsOpenEditGroupName), finalString,
                    columnBuilder.toString());
            // When formatting yields null, titleTag keeps its value and title falls back to the
            // group string.
            String title = TradeRegistry.hostCallbacks
                    .formatHostText(owner.host.titleTag);
            if (title != null)
                owner.host.titleTag = title;
            else
                title = finalString;

            // An empty title is only reported along with the custom names and cached data; the
            // update is still sent.
            if (title != null && title.equals("")) {
                ReportWriter.saveExceptionWithMessage(new Exception(
                        "Custom Empty : FinanceListManagerViewPager"), CustomListManager
                        .getCustomNamesString()
                        + ","
                        + CustomStockUtility.getCachedData(owner.host.activity).getData(false));
            }

            // The reply handler gets title as its request code, plus gsn and the removed item.
            PublishTelegram.getInstance().query(
                    "S",
                    TelegramRequestBuilder.getInstance().buildCustomListUpdate(
                            owner.host.activity,
                            AppState.prodId,
                            owner.gsn, owner.host.titleTag,
                            CustomStockUtility.findUnusedCodes(owner.host.activity, owner.host.groupId,
                                    owner.item.code)),
                    new SaveResultCallback(owner.host, title, owner.gsn, owner.item));
        } else {
            if (owner.host.config.getBoolean("Custom")) {
                // In custom mode the item list is rebuilt from customItemData in stockCodes order,
                // so it matches the codes passed alongside it.
                ArrayList<STKItem> list = new ArrayList<STKItem>();
                for (String code : owner.host.stockCodes) {
                    list.add((STKItem) owner.host.customItemData.getParcelable(code));
                }

                AppHelper.handleFunctionEvent(owner.host.activity, owner.host.groupId, name,
                        owner.position, owner.host.config, owner.host.stockCodes,
                        owner.host.customItemData, list, owner.host.host, owner.item, owner.imageView);
            } else {
                AppHelper.handleFunctionEvent(owner.host.activity, owner.host.groupId, name,
                        owner.position, owner.host.config, owner.host.stockCodes,
                        owner.host.customItemData, owner.host.stockItems, owner.host.host, owner.item, owner.imageView);
            }
        }
    }
}
