/*
 * Turns numbered list events from the finance list into work on the owning FinanceListFragment,
 * reading and writing its fields directly. The event code picks one branch of dispatch: layout
 * done, item tap, alert open or dismiss, long press, group change, title tap or quote refresh.
 * Most branches post a numbered message to the fragment's mainHandler, pass a Bundle with
 * FunctionType EventManager to host.restoreState, or edit the PUSH_DATA bundle in SharedState. A
 * long press installs a StockItemActionListener that keeps this listener so it can reach the
 * fragment later. ItemPosition from the event bundle indexes stockItems and stockCodes, so callers
 * must keep it in range.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.drateto.function.financelist.EventListener;
import com.drateto.function.object.SharedState;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.network.NetworkLogger;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.StockItemUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Keeps no state of its own beyond owner, and every effect lands on that fragment.
 */
class ActionEventListener implements EventListener {
    final FinanceListFragment owner;

    ActionEventListener(FinanceListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void dispatch(int event, Bundle bundle, Object data) {
        // Shared scratch variables: event 6 reuses itemPosition first as a colon index and then as
        // a loop counter.
        int itemPosition;
        int i;
        // Event 1, layout complete: asks for data through message 27 once the right connection is
        // up.
        if (event == 1) {
            NetworkLogger.log("FinanceEventImpl.ACTION_LAYOUT_COMPLETE");
            if (this.owner.marketType != null) {
                // When overseas but E is not connected, control falls to the else-if, which checks
                // the connection for the code resolved from marketType. Message 27 goes out only
                // when the checked connection is up, and nothing happens while marketType is null.
                if (this.owner.isOverSea && NetworkManager.getInstance().isConnected("E")) {
                    this.owner.mainHandler.sendEmptyMessage(27);
                } else if (NetworkManager.getInstance().isConnected(PublishTelegram
                        .getInstance().resolveMarketCode(this.owner.marketType, true))) {
                    this.owner.mainHandler.sendEmptyMessage(27);
                }
            }
        } else if (event == 2) {
            // Event 2, item tap: opens the StockDetail screen with the list and the tapped
            // position.
            itemPosition = bundle.getInt("ItemPosition");
            Bundle bd = new Bundle();
            bd.putString("FunctionType", "EventManager");
            bd.putString("FunctionEvent", "StockDetail");
            Bundle bdSub = new Bundle();
            if (AppState.showMode == 0) {
                // With showMode 0, Custom set and trade stocks present, ItemSet is rebuilt in
                // stockCodes order from the parcelables in customItemData and flagged Custom.
                // Otherwise stockItems itself is sent.
                if (this.owner.config.getBoolean("Custom", false) && this.owner.hasTradeStocks()) {
                    ArrayList<STKItem> itemsClone = new ArrayList();
                    String[] strArr = this.owner.stockCodes;
                    int length = strArr.length;
                    i = 0;
                    while (i < length) {
                        itemsClone.add((STKItem) this.owner.customItemData.getParcelable(strArr[i]));
                        i++;
                    }
                    bdSub.putParcelableArrayList("ItemSet", itemsClone);
                    // Items with category2 set open no detail page, and this branch returns before
                    // anything reaches the host.
                    if (itemsClone.get(itemPosition).category2 != null) {
                        return;
                    }
                    bdSub.putBoolean("Custom", true);
                } else if (this.owner.stockItems.get(itemPosition).category2 == null) {
                    bdSub.putParcelableArrayList("ItemSet", this.owner.stockItems);
                } else {
                    return;
                }
            } else if (this.owner.stockItems.get(itemPosition).category2 == null) {
                bdSub.putParcelableArrayList("ItemSet", this.owner.stockItems);
            } else {
                return;
            }
            // ItemPosition is forwarded unchanged, so it indexes whichever list went in as
            // ItemSet.
            bdSub.putInt("ItemPosition", itemPosition);
            bd.putBundle("Config", bdSub);
            this.owner.host.restoreState(bd);
        } else if (event == 5) {
            // Event 5: dismisses one alert of a stock without opening it.
            itemPosition = bundle.getInt("ItemPosition");
            int collectTagPos = bundle.getInt("AlertPosition");
            // PUSH_DATA maps each stock code to a list of alert bundles, and a missing map or
            // missing list for this code makes the event a no-op.
            Bundle alertBundle = SharedState.stateBundle.getBundle("PUSH_DATA");
            if (alertBundle != null) {
                ArrayList<Bundle> alertBundles = alertBundle.getParcelableArrayList(this.owner
                        .stockCodes[itemPosition]);
                if (alertBundles != null) {
                    // remove(int) drops the entry at AlertPosition. The shortened list is written
                    // back under the same code and the map stored again before the footer is
                    // hidden.
                    alertBundles.remove(collectTagPos);
                    alertBundle.putSerializable(this.owner.stockCodes[itemPosition], alertBundles);
                    SharedState.stateBundle.putBundle("PUSH_DATA", alertBundle);
                    this.owner.listManager.getPage().setFooterVisible(false);
                }
            }
        } else if (event == 4) {
            // Event 4: opens one alert and removes it from the pending list.
            itemPosition = bundle.getInt("ItemPosition");
            int alertPosition = bundle.getInt("AlertPosition");
            Bundle previewPushBundle = SharedState.stateBundle.getBundle("PUSH_DATA");
            if (previewPushBundle != null) {
                ArrayList<Bundle> pushBundles = previewPushBundle.getParcelableArrayList(this
                        .owner.stockCodes[itemPosition]);
                if (pushBundles != null) {
                    // SN and TYPE are read before the removal, because afterwards the same index
                    // would point at the next alert.
                    String sn = pushBundles.get(alertPosition).getString("SN");
                    String act = pushBundles.get(alertPosition).getString("TYPE");
                    pushBundles.remove(alertPosition);
                    previewPushBundle.putSerializable(this.owner.stockCodes[itemPosition],
                            pushBundles);
                    SharedState.stateBundle.putBundle("PUSH_DATA", previewPushBundle);
                    // The incoming bundle is replaced, not modified, and carries only Act and Sn
                    // to the PersonalMessageDetail screen.
                    bundle = new Bundle();
                    bundle.putString("Act", act);
                    bundle.putString("Sn", sn);
                    this.owner.sendManagerEvent("PersonalMessageDetail", bundle);
                }
            }
        } else if (event == 3) {
            // Only the exact value N turns the long-press menu off. A missing property defaults to
            // the empty string, which leaves it on.
            if (!this.owner.configProps.getProperty("ENABLE_LONGCLICK_SUBMENU", "").equals("N")) {
                itemPosition = bundle.getInt("ItemPosition");
                STKItem stkItem = this.owner.stockItems.get(itemPosition);
                // isSmart is true when groupId contains smart, and false when groupId is null or
                // does not.
                if (this.owner.groupId == null || !this.owner.groupId.contains("smart")) {
                    this.owner.config.putBoolean("isSmart", false);
                } else {
                    this.owner.config.putBoolean("isSmart", true);
                }
                if (this.owner.listManager.isShowMyStockList()) {
                    // isStock is true only for the back list: the my-stock list is showing, a
                    // trade account with params exists, and the action bar title equals
                    // BACK_LIST_TITLE.
                    if (this.owner.tradeAccount == null || !this.owner
                            .tradeAccount.hasParams() || !((TextView) this.owner.actionBarView.findViewById(ViewIds
                            .actionbar_title)).getText().equals(TradeRegistry.settings.getSetting("BACK_LIST_TITLE"))) {
                        this.owner.config.putBoolean("isStock", false);
                    } else {
                        this.owner.config.putBoolean("isStock", true);
                    }
                } else {
                    this.owner.config.putBoolean("isStock", false);
                }
                // isDelay marks items that AppState.isSpecialItemAlt flags, which the menu can use
                // to offer UPDATE_DELAY_ITEM.
                this.owner.config.putBoolean("isDelay", AppState.isSpecialItemAlt(this
                        .owner.stockItems.get(itemPosition)));
                // The menu reads the config flags written just above, so they must be set before
                // it opens. The callback receives the chosen action along with this item, its
                // position and data.
                PopupWindowHelper.showLongClickMenu(this.owner.activity, stkItem, this.owner.host,
                        this.owner.config);
                PopupWindowHelper.setMenuCallback(new StockItemActionListener(this, stkItem,
                        itemPosition, data));
            }
        } else if (event == 6) {
            // Event 6, group change: PagePosition indexes displayNames, groupIds and nameEntries
            // in parallel.
            int gid = bundle.getInt("PagePosition");
            NetworkLogger.log("FinanceEventImpl.ACTION_GROUP_CHANGE == Gid=" + gid);
            String backListTitle = TradeRegistry.settings.getSetting("BACK_LIST_TITLE");
            String[] displayNames = this.owner.displayNames;
            // Live updates for the old group stop first. Overseas clears push channel e, otherwise
            // quote telegrams are cancelled, and the v2Push listener is removed either way.
            if (this.owner.isOverSea) {
                PublishTelegram.getInstance().clearPush("e");
            } else {
                this.owner.cancelQuoteTelegrams();
            }
            NetworkManager.getInstance().removePushListener(this.owner.v2Push);
            // Choosing the back list turns custom-list mode and Custom off, and any other group
            // turns both on.
            boolean isBackList = displayNames[gid].equals(backListTitle);
            this.owner.listManager.setShowMyStockList(isBackList);
            this.owner.listManager.setCustomList(!isBackList);
            this.owner.config.putBoolean("Custom", isBackList ? false : true);
            // The back-list branch below runs only when a trade account with params exists.
            // Choosing the back-list title without one still lands in this normal-group branch.
            if (this.owner.tradeAccount == null || !this.owner
                    .tradeAccount.hasParams() || !displayNames[gid].equals(backListTitle)) {
                this.owner.setMyStockMode(false);
                if (this.owner.hasTradeStocks()) {
                    this.owner.tradeAccount.clearParams();
                }
                // PushDataCallback drops push messages while stopPending is false, so pushes stay
                // off until something sets it again.
                this.owner.stopPending = false;
                this.owner.groupId = this.owner.groupIds[gid];
                this.owner.listManager.getPage().setSymbols(this.owner.groupId, this.owner.groupIds);
                // The chosen group id is stored under a key built from prodId and uniqueId.
                SqliteCacheUtility.putString(this.owner.activity, "GID_" + AppState.prodId +
                        "_" + AppState.uniqueId, this.owner.groupId);
                CustomListManager.getListCodes(this
                        .owner.activity, EnumSet.CustomListType.ALL).size();
                if (!CustomStockUtility.shouldEditGroupName(this.owner.activity)) {
                    this.owner.shareName = this.owner.groupNames.getString(this.owner.groupId);
                } else {
                    for (int j = 0; j < this.owner.groupIds.length; j++) {
                        // An entry containing name plus groupId plus a colon supplies a
                        // URL-encoded name, and the branch for it ends the loop. An entry holding
                        // only groupId plus a colon selects displayNames at that index. Other
                        // entries set the fallback from groupNames and the loop goes on.
                        if (this.owner.nameEntries[j].indexOf("name" + this.owner.groupId + ":") ==
                                -1) {
                            if (this.owner.nameEntries[j].indexOf(this.owner.groupId + ":") != -1) {
                                this.owner.shareName = this.owner.displayNames[j];
                                break;
                            } else if (this.owner.groupNames.getString(this.owner.groupId) != null) {
                                this.owner.shareName = this.owner.groupNames.getString(this.owner.groupId);
                            }
                        } else {
                            // The first colon splits the entry. For groupId 7 and entry
                            // name7:My%20List, the index is 5, substring(6) is My%20List, and it
                            // decodes to My List.
                            itemPosition = this.owner.nameEntries[j].indexOf(":");
                            this.owner.shareName = this.owner.groupNames.getString(this.owner.groupId);
                            try {
                                // If decoding throws, shareName keeps the groupNames value set
                                // just before, and every outcome of this branch ends the loop.
                                this.owner.shareName = URLDecoder.decode(this.owner.nameEntries[j]
                                        .substring(itemPosition + 1, this.owner.nameEntries[j]
                                                .length()), "UTF-8");
                                break;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                break;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                break;
                            }
                        }
                    }
                }
                // showMode 3 finds action bar views by tag, other modes by id.
                if (AppState.showMode == 3) {
                    ((TextView) this.owner.actionBarView.findViewWithTag("Text")).setText
                            (this.owner.shareName);
                    // Message 26 is posted after the new title is set.
                    this.owner.mainHandler.sendEmptyMessage(26);
                    this.owner.actionBarView.findViewWithTag("BtnRight").setVisibility(View.VISIBLE);
                } else {
                    ((TextView) this.owner.actionBarView.findViewById(ViewIds.actionbar_title)).setText
                            (this.owner.shareName);
                    this.owner.mainHandler.sendEmptyMessage(26);
                    // Smart groups cannot be edited, so the edit button and the mode button are
                    // hidden for them and shown for all others.
                    if (this.owner.groupId.contains("smart")) {
                        this.owner.actionBarView.findViewById(ViewIds.actionbar_edit).setVisibility(View.GONE);
                        if (this.owner.modeButton != null) {
                            this.owner.modeButton.setVisibility(View.GONE);
                        }
                    } else {
                        this.owner.actionBarView.findViewById(ViewIds.actionbar_edit).setVisibility(View.VISIBLE);
                        if (this.owner.modeButton != null) {
                            this.owner.modeButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The page leaves edit mode, the default group is applied and the item filter is
                // cleared before the sound list is rebuilt.
                this.owner.listManager.getPage().setEditable(false);
                this.owner.setDefaultGroup(24);
                this.owner.listManager.getPage().findItems(null);
                // soundDataList is refilled with new STKItem copies of customStockItems. A null
                // customStockItems leaves it empty, and the sound controller's items are reset in
                // every case.
                this.owner.soundDataList.clear();
                this.owner.soundController.setItems(null);
                if (this.owner.customStockItems != null) {
                    for (itemPosition = 0; itemPosition < this.owner.customStockItems.size(); itemPosition++) {
                        STKItem item = new STKItem();
                        StockItemUtils.copyItem(item, this.owner.customStockItems.get(itemPosition));
                        this.owner.soundDataList.add(item);
                    }
                }
            } else {
                ((TextView) this.owner.actionBarView.findViewById(ViewIds.actionbar_title)).setText(backListTitle);
                // The title is first set as plain text, then fitted to a third of the screen width
                // with a 15dp size.
                DimensionTextUtility.setFittedText((TextView) this.owner.actionBarView
                        .findViewById(ViewIds.actionbar_title), backListTitle,
                        (int) DimensionTextUtility.getScreenWidth(this.owner.activity) / 3,
                        DimensionTextUtility.scaleDp(this.owner.activity, 15));
                // The trade account params are saved, and any open action dialog is closed.
                this.owner.tradeAccount.saveParams();
                if (this.owner.actionDialog != null && this.owner.actionDialog.isShowing()) {
                    this.owner.actionDialog.dismiss();
                }
            }
        } else if (event == 7) {
            // Both branches post message 21 with the used codes. Custom and back lists also enter
            // edit mode.
            int titleTapCount = bundle.getInt("TitleTapCount");
            // data is expected to be the list of used stock codes, which becomes the obj of
            // message 21.
            ArrayList usedStockCodes = (ArrayList) data;
            this.owner.handleTitleTap(titleTapCount, usedStockCodes);
            if (this.owner.listManager.isCustomList() || this.owner.listManager.isShowMyStockList()) {
                Message msg = this.owner.mainHandler.obtainMessage();
                msg.obj = usedStockCodes;
                msg.what = 21;
                this.owner.mainHandler.sendMessage(msg);
                this.owner.listManager.setEditable(true);
            } else {
                Message msgReQuestQuote = this.owner.mainHandler.obtainMessage();
                msgReQuestQuote.obj = usedStockCodes;
                msgReQuestQuote.what = 21;
                this.owner.mainHandler.sendMessage(msgReQuestQuote);
            }
        } else if (event == 8) {
            // Event 8: requests fresh quotes for the current list.
            this.owner.sendQuoteTelegram();
        }
    }
}
