/*
 * Handler callback that runs the fragment's queued work and applies network replies and button
 * clicks to the list page and the action bar. Each message.what picks one action: rebuild the list
 * from pending items, replay or delete push-data entries kept in AppState.stateBundle, set button
 * visibility by group type, show an error, or move between smart-group pages. While the fragment
 * is stopped, every message is skipped. Messages 88 and 89 change currentPage and then post 87,
 * which requests smart quotes for the new page.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drateto.function.object.AppState;
import com.drateto.network.NetworkLogger;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;

class MessageHandler2 implements Handler.Callback {
    final FinanceListFragment manager;

    MessageHandler2(FinanceListFragment manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message message) {
        // A stopped fragment drops the message unread, so replies that arrive after a stop change
        // nothing.
        if(this.manager.stopped) {
            return false;
        } else {
            int i;
            switch(message.what) {
                // Case 0 clears and refills stockItems in place instead of replacing it, so a null
                // pendingStockItems leaves an empty list.
                case 0:
                    if(this.manager.stockItems != null) {
                        this.manager.stockItems.clear();
                    } else {
                        this.manager.stockItems = new ArrayList();
                    }

                    if(this.manager.pendingStockItems != null) {
                        for(i = 0; i < this.manager.pendingStockItems.size(); ++i) {
                            this.manager.stockItems.add(this.manager.pendingStockItems.get(i));
                        }
                    }

                    // customItemData is built only while it is still null. Each code in stockCodes
                    // is mapped to the first pending item with that code, and codes with no match
                    // get no entry. For example, codes {A, B} with pending items [B] give one
                    // entry, B.
                    if(this.manager.customItemData == null) {
                        this.manager.customItemData = new Bundle();

                        for(i = 0; i < this.manager.stockCodes.length; ++i) {
                            Iterator iterator = this.manager.pendingStockItems.iterator();

                            while(iterator.hasNext()) {
                                STKItem item = (STKItem)iterator.next();
                                if(this.manager.stockCodes[i].equals(item.code)) {
                                    this.manager.customItemData.putParcelable(this.manager.stockCodes[i], item);
                                    break;
                                }
                            }
                        }
                    }

                    // appendItems runs after refresh and receives the same stockItems list.
                    this.manager.listManager.getPage().setItems(this.manager.stockItems);
                    this.manager.listManager.getPage().refresh();
                    this.manager.listManager.getPage().appendItems(this.manager.stockItems);
                    this.manager.listManager.getPage().setFooterVisible(false);
                    this.manager.updatePageButtons();
                    break;
                // Case 4 reloads the page from the PUSH_DATA bundle. PushListener posts it when a
                // status message names a code held in positionBundle.
                case 4:
                    this.manager.listManager.getPage().onRestore(AppState.stateBundle.getBundle("PUSH_DATA"));
                    this.manager.listManager.getPage().setFooterVisible(false);
                    break;
                // Case 5 deletes one push entry. arg1 indexes stockCodes to pick that code's list,
                // and arg2 is an int, so remove drops the entry at that position rather than by
                // value. The shorter list is written back into PUSH_DATA and the page is restored
                // from it. Any exception is swallowed and the case ends.
                case 5:
                    Bundle pushData = AppState.stateBundle.getBundle("PUSH_DATA");
                    ArrayList messages;
                    if(pushData != null) {
                        try {
                            messages = pushData.getParcelableArrayList(this.manager.stockCodes[message.arg1]);
                            if(messages != null) {
                                messages.remove(message.arg2);
                                pushData.putSerializable(this.manager.stockCodes[message.arg1], messages);
                                AppState.stateBundle.putBundle("PUSH_DATA", pushData);
                                this.manager.listManager.getPage().onRestore(AppState.stateBundle.getBundle("PUSH_DATA"));
                                this.manager.listManager.getPage().setFooterVisible(false);
                            }
                        } catch (Exception e) {
                            ;
                        }
                    }
                    break;
                // Case 6 shows the footer; cases 0, 4, 5, 14 and 21 hide it.
                case 6:
                    this.manager.listManager.getPage().setFooterVisible(true);
                    break;
                // Case 8 collapses the content area by setting it GONE and zeroing the height and
                // bottom margin on its RelativeLayout params.
                case 8:
                    this.manager.contentLayout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.manager.contentLayout.getLayoutParams();
                    layoutParams.height = 0;
                    layoutParams.bottomMargin = 0;
                    break;
                default:
                    break;
                // Case 10 redraws the page from stockItems when a listManager exists, then sets
                // the four action-bar buttons by group type: smart groups, cloud groups, and all
                // others. Each button is touched only if it is non-null, and a null groupId leaves
                // every button as it was.
                case 10:
                    if(this.manager.listManager != null) {
                        this.manager.listManager.getPage().clear();
                        this.manager.listManager.getPage().setItems(this.manager.stockItems);
                        this.manager.listManager.getPage().refresh();
                    }

                    if(this.manager.groupId != null) {
                        // Smart groups always hide edit and mode. Their page buttons are VISIBLE
                        // only when pageCount is above 1.
                        if(this.manager.groupId.contains("smart")) {
                            if(this.manager.pageCount > 1) {
                                if(this.manager.editButton != null) {
                                    this.manager.editButton.setVisibility(View.GONE);
                                }

                                if(this.manager.modeButton != null) {
                                    this.manager.modeButton.setVisibility(View.GONE);
                                }

                                if(this.manager.smartNextButton != null) {
                                    this.manager.smartNextButton.setVisibility(View.VISIBLE);
                                }

                                if(this.manager.smartPrevButton != null) {
                                    this.manager.smartPrevButton.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if(this.manager.editButton != null) {
                                    this.manager.editButton.setVisibility(View.GONE);
                                }

                                if(this.manager.modeButton != null) {
                                    this.manager.modeButton.setVisibility(View.GONE);
                                }

                                if(this.manager.smartNextButton != null) {
                                    this.manager.smartNextButton.setVisibility(View.GONE);
                                }

                                if(this.manager.smartPrevButton != null) {
                                    this.manager.smartPrevButton.setVisibility(View.GONE);
                                }
                            }

                            this.manager.updateSmartPageButtons();
                        } else if(this.manager.isCloudGroupMode()) {
                            if(this.manager.editButton != null) {
                                this.manager.editButton.setVisibility(View.INVISIBLE);
                            }

                            if(this.manager.modeButton != null) {
                                this.manager.modeButton.setVisibility(View.VISIBLE);
                            }

                            if(this.manager.smartNextButton != null) {
                                this.manager.smartNextButton.setVisibility(View.GONE);
                            }

                            if(this.manager.smartPrevButton != null) {
                                this.manager.smartPrevButton.setVisibility(View.GONE);
                            }
                        } else {
                            // All other groups show edit and mode and remove the smart page
                            // buttons.
                            if(this.manager.editButton != null) {
                                this.manager.editButton.setVisibility(View.VISIBLE);
                            }

                            if(this.manager.modeButton != null) {
                                this.manager.modeButton.setVisibility(View.VISIBLE);
                            }

                            if(this.manager.smartNextButton != null) {
                                this.manager.smartNextButton.setVisibility(View.GONE);
                            }

                            if(this.manager.smartPrevButton != null) {
                                this.manager.smartPrevButton.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                // Case 11 queries the custom stocks with true; case 25 makes the same call with
                // false and then updates the smart page buttons.
                case 11:
                    NetworkLogger.log("HANDLER_QUERY_CUSTOM_STOCK_DELAY");
                    this.manager.queryCustomStocks(true);
                    break;
                // Case 13 opens one personal message. It takes the Bundle at arg2 in the list for
                // code arg1, removes it from PUSH_DATA, and sends PersonalMessageDetail with its
                // TYPE as Act and its SN as Sn.
                case 13:
                    pushData = AppState.stateBundle.getBundle("PUSH_DATA");
                    if(pushData != null) {
                        messages = pushData.getParcelableArrayList(this.manager.stockCodes[message.arg1]);
                        if(messages != null) {
                            // Both values are read before the remove, since remove shifts the
                            // later entries down by one.
                            String serialNumber = ((Bundle)messages.get(message.arg2)).getString("SN");
                            String type = ((Bundle)messages.get(message.arg2)).getString("TYPE");
                            messages.remove(message.arg2);
                            pushData.putSerializable(this.manager.stockCodes[message.arg1], messages);
                            AppState.stateBundle.putBundle("PUSH_DATA", pushData);
                            Bundle args = new Bundle();
                            args.putString("Act", type);
                            args.putString("Sn", serialNumber);
                            this.manager.sendManagerEvent("PersonalMessageDetail", args);
                        }
                    }
                    break;
                case 14:
                    if(this.manager.listManager != null) {
                        this.manager.listManager.getPage().setFooterVisible(false);
                    }
                    break;
                case 15:
                    this.manager.setDefaultGroup(22);
                    break;
                // Case 16 copies dataPending, which StockListQueryCallback sets while scanning
                // items, into the host's loading state.
                case 16:
                    this.manager.host.setLoading(this.manager.dataPending);
                    break;
                // Cases 18, 19 and 20 all clear the host's data before reporting: a toast of
                // message.obj, a no-match dialog, or a timeout dialog.
                case 18:
                    this.manager.host.clearData();
                    // A null obj shows an empty toast.
                    Toast.makeText(this.manager.activity, message.obj != null?message.obj.toString():"", Toast.LENGTH_SHORT).show();
                    break;
                case 19:
                    this.manager.host.clearData();
                    // The dialog texts come from props with empty defaults, except the close
                    // label, which has its own default; its button only dismisses the dialog.
                    DialogUtils.createTwoButtonDialog(this.manager.activity, android.R.drawable.ic_dialog_alert, this.manager.props.getProperty("MSG_NOTIFICATION", ""), this.manager.props.getProperty("ADD_CUSTOM_NO_MATCH_DATA", ""), this.manager.props.getProperty("CLOSE", "關閉"), new DismissClickListener3(this), false).show();
                    break;
                case 20:
                    this.manager.host.clearData();
                    DialogUtils.createOkDialog(this.manager.activity, this.manager.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"), null).show();
                    // After a timeout, every pending callback and message on mainHandler is
                    // removed, so queued refreshes and page moves do not run.
                    this.manager.mainHandler.removeCallbacksAndMessages(null);
                    break;
                // Case 21 takes message.obj as the new stockItems when it is sent; otherwise it
                // redraws the current list. Without a listManager it does nothing.
                case 21:
                    if(this.manager.listManager != null) {
                        if(message.obj != null) {
                            this.manager.stockItems = (ArrayList)message.obj;
                        }

                        this.manager.listManager.getPage().clear();
                        this.manager.listManager.getPage().setItems(this.manager.stockItems);
                        this.manager.listManager.getPage().setFooterVisible(false);
                    }
                    break;
                case 25:
                    NetworkLogger.log("HANDLER_QUERY_STOCK_AFTER_SCROLL");
                    this.manager.queryCustomStocks(false);
                    this.manager.updateSmartPageButtons();
                    break;
                case 26:
                    this.manager.setTitleText(this.manager.shareName);
                    break;
                case 27:
                    this.manager.sendQuoteTelegram();
                    break;
                // Case 87 requests smart-group quotes for groupId; cases 88 and 89 post it after
                // moving the page.
                case 87:
                    this.manager.requestSmartQuotes(this.manager.groupId);
                    break;
                // Case 88 moves forward only while a next page exists. With pageCount 3,
                // currentPage 1 becomes 2, but 2 stays because 3 is not below 3. positionBundle is
                // cleared so rows from the old page are dropped.
                case 88:
                    i = this.manager.currentPage + 1;
                    if(i < this.manager.pageCount) {
                        ++this.manager.currentPage;
                        this.manager.positionBundle.clear();
                        this.manager.mainHandler.sendEmptyMessage(87);
                    }
                    break;
                // Case 89 tests currentPage + 1 > 1, which means currentPage above 0, so page 0 is
                // never lowered. It also clears positionBundle before requesting.
                case 89:
                    i = this.manager.currentPage + 1;
                    if(i > 1) {
                        --this.manager.currentPage;
                        this.manager.positionBundle.clear();
                        this.manager.mainHandler.sendEmptyMessage(87);
                    }
            }

            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    }
}
