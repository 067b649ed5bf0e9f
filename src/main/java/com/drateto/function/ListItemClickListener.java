/*
 * Dispatches list taps on the alert-setting screen by sourceType, the page the list serves. For
 * 101, 102 and 103 the tap's depth is read from the size of that page's ItemGroup. A shallow tap
 * either sends a stock query, whose callback carries the flow on, or posts UI messages to the
 * owner's messageHandler. The deepest level opens the tapped stock with openItem. The tapped row
 * is saved in reservedPosition first, so reply handlers can use it later.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.util.CustomStockUtility;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final AlertSettingFragment owner;
    int sourceType;

    public ListItemClickListener(AlertSettingFragment owner, int sourceType) {
        this.owner = owner;
        this.sourceType = sourceType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.reservedPosition = position;
        switch (this.sourceType) {
            case 101:
                // Search page: while only the result list is stored, a tap fetches full data for
                // that stock. Message 9 makes the host refresh, and PublishCallback2 receives the
                // reply.
                if (this.owner.itemGroups[0].size() == 1) {
                    this.owner.messageHandler.sendEmptyMessage(9);
                    ArrayList list = (ArrayList) this.owner.itemGroups[0].getItem(0);
                    int result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildStockQuery(((STKItem) list.get(position)).code), new PublishCallback2(this));
                    // A negative return means the query was not sent. getResString turns the code
                    // into message text, and clearData ends the waiting state.
                    if (result < 0) {
                        ToastUtility.showToast(this.owner.activity, this.owner.getResString(result));
                        this.owner.host.clearData();
                    }
                }
                break;
            case 102:
                if (this.owner.itemGroups[1].size() == 1) {
                    // customLayer 2 is set even when the group turns out empty and no query is sent.
                    this.owner.customLayer = 2;
                    // Group ids are 1-based, so row 0 selects group "1", matching ResultAdapter's
                    // groupKey.
                    this.owner.customGid = String.valueOf(position + 1);
                    if (CustomStockUtility.countItems(this.owner.customGid) == 0) {
                        ToastUtility.makeToast(this.owner.activity, this.owner.props.getProperty("NO_ITEM_IN_THIS_GROUP")).show();
                    } else {
                        this.owner.messageHandler.sendEmptyMessage(9);
                        // All of the group's stock codes are queried at once, and
                        // StockListCallback handles the reply.
                        int result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildStockQuery(CustomStockUtility.getGroupStocks(this.owner.activity, this.owner.customGid)), new StockListCallback(this));
                        if (result < 0) {
                            ToastUtility.showToast(this.owner.activity, this.owner.getResString(result));
                            this.owner.host.clearData();
                        }
                    }
                } else if (this.owner.itemGroups[1].size() == 2 && this.owner.itemGroups[1].getStockItem(1, position) != null) {
                    this.owner.openItem(this.owner.itemGroups[1].getStockItem(1, position), true, position);
                }
                break;
            case 103:
                if (this.owner.itemGroups[2].size() == 1) {
                    this.owner.categoryLayer = this.owner.itemGroups[2].size();
                    this.owner.subCategoryLayerOne = position;
                    // Config keys are built from the tapped category's code: a code X gives X_Name
                    // for the sub-category labels and X_Code for their query codes.
                    String nameKey = this.owner.categoryCodes[position] + "_Name";
                    String codeKey = this.owner.categoryCodes[position] + "_Code";
                    if (this.owner.configProps.getProperty(nameKey) != null) {
                        String[] names = this.owner.configProps.getProperty(nameKey, "").split(",");
                        this.owner.itemGroups[2].addItem(names);
                    } else {
                        // Without a string property, the raw Properties value is stored instead.
                        // It must be a String[] or null, since getStringArray(1) casts it below.
                        this.owner.itemGroups[2].addItem(this.owner.configProps.get(nameKey));
                    }

                    // categoryLayer now counts the new label entry, which makes itemGroups[2] size 2
                    // for the next tap.
                    this.owner.categoryLayer = this.owner.itemGroups[2].size();
                    if (this.owner.configProps.getProperty(codeKey) != null) {
                        this.owner.extraStrings = this.owner.configProps.getProperty(codeKey).split(",");
                    } else {
                        // This raw fallback is also cast to String[], and it is indexed by the
                        // tapped row at the next level.
                        this.owner.extraStrings = (String[]) this.owner.configProps.get(codeKey);
                    }

                    // Shows this level's back button (501), then sends the new labels as message
                    // 103 for the page to display.
                    this.owner.messageHandler.sendMessage(Message.obtain(this.owner.messageHandler, 501, this.owner.backButtons[2]));
                    this.owner.messageHandler.sendMessage(Message.obtain(this.owner.messageHandler, 103, this.owner.itemGroups[2].getStringArray(1)));
                } else if (this.owner.itemGroups[2].size() == 2) {
                    // Second level: the tapped sub-category's code is queried with the range
                    // arguments 0 and 100, and AlertSettingCallback handles the reply.
                    this.owner.categoryLayer = this.owner.itemGroups[2].size();
                    this.owner.subCategoryLayerTwo = position;
                    this.owner.messageHandler.sendEmptyMessage(9);
                    // extraStrings is indexed by the tapped row, so it must be at least as long as
                    // the label list shown.
                    int result = PublishTelegram.getInstance().query("S", TelegramRequestBuilder.getInstance().buildRangeQuery(this.owner.extraStrings[position], 0, 100), new AlertSettingCallback(this));
                    if (result < 0) {
                        ToastUtility.showToast(this.owner.activity, this.owner.getResString(result));
                        this.owner.host.clearData();
                    }
                } else if (this.owner.itemGroups[2].size() == 3) {
                    // A null or empty selectedItems list leaves the group unchanged.
                    if (this.owner.selectedItems != null && this.owner.selectedItems.size() != 0) {
                        // The selection is inserted at index 2, which moves the previous entry to
                        // index 3, so getStockItem(2, position) reads from the selection.
                        this.owner.itemGroups[2].insertItem(2, this.owner.selectedItems);
                    }

                    if (this.owner.itemGroups[2].getStockItem(2, position) != null) {
                        this.owner.openItem(this.owner.itemGroups[2].getStockItem(2, position), true, position);
                    }
                }
                break;
            case 104:
                // History page: entry 0 of itemGroups[3] is read with no size check, and openItem
                // gets false where the other pages pass true.
                this.owner.openItem(this.owner.itemGroups[3].getStockItem(0, position), false, position);
                break;
            default:
                break;
        }

    }
}
