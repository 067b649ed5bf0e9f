/*
 * Applies UI updates to the finance list screen as a Handler callback, choosing the work by
 * msg.what. Each case reads and writes fields of the shared FinanceListManagerFragment2. Cases 5
 * and 13 edit the per-code message lists inside the PUSH_DATA bundle of AppState.stateBundle and
 * store it back. Some cases post further numbered messages to screen.refreshHandler, as 17 does
 * with 14. Every case returns false except 22, which returns true.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.function.object.AppState;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

/**
 * 訊息處理器
 */
class MessageHandler implements Handler.Callback {
    private final FinanceListManagerFragment2 screen;

    MessageHandler(FinanceListManagerFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 更新UI
                // Case 0 clears items and refills it in place from internationalItems before
                // giving it to the adapter, so it expects items to exist whenever
                // internationalItems does.
                if (screen.items != null) {
                    screen.items.clear();
                }
                
                if (screen.internationalItems != null) {
                    for (int i = 0; i < screen.internationalItems.size(); ++i) {
                        screen.items.add(screen.internationalItems.get(i));
                    }
                }
                
                if (screen.listAdapter != null) {
                    screen.listAdapter.setStockItems(screen.items);
                    screen.listAdapter.notifyDataSetChanged();
                }
                // dataReady is set only after the adapter holds the new rows, and the list then
                // returns to the first row with no offset.
                screen.dataReady = true;
                screen.expandableList.setSelectionFromTop(0, 0);
                return false;

            case 3: // 更新排序標籤
                // Case 3 finds the sort label by its tag, the third column name, and shows the
                // property text for the column now sorted on; a missing property leaves the label
                // empty.
                TextView label = (TextView) screen.dataLayout.findViewWithTag(screen.columnNames[2]);
                String text = screen.props.getProperty(screen.columnNames[screen.sortColumnIndex], "");
                label.setText(text);
                return false;

            case 4: // 推播資料更新
                screen.listAdapter.notifyDataSetChanged();
                return false;

            case 5: { // 刪除個人訊息
                // Case 5 deletes one personal message. arg1 indexes screen.codes to choose the
                // message list and arg2 is the position in that list; a missing bundle or list
                // ends the case with nothing changed.
                Bundle extras = AppState.stateBundle.getBundle("PUSH_DATA");
                
                if (extras == null) {
                    return false;
                }
                
                ArrayList<Bundle> messages = extras.getParcelableArrayList(screen.codes[msg.arg1]);
                
                if (messages == null) {
                    return false;
                }
                
                // remove(int) removes by position, so arg2 must lie inside the list; for example,
                // arg2 0 drops the first message. The list and then the bundle are stored back so
                // AppState holds the shorter list.
                messages.remove(msg.arg2);
                extras.putSerializable(screen.codes[msg.arg1], messages);
                AppState.stateBundle.putBundle("PUSH_DATA", extras);
                screen.listAdapter.notifyDataSetChanged();
                return false;
            }

            case 6: // 捲回頂端
                // Case 6 moves to the first row, pins it to the top edge and redraws the rows.
                screen.expandableList.setSelection(0);
                screen.expandableList.setSelectionFromTop(0, 0);
                screen.listAdapter.notifyDataSetChanged();
                return false;

            case 7: { // 結束下拉更新並隱藏標頭
                // Case 7 ends a pull-down refresh: it clears isPaused, drops every pending message
                // and callback on refreshHandler, collapses the header and turns off the list's
                // refreshing status.
                screen.isPaused = false;
                screen.refreshHandler.removeCallbacksAndMessages(null);
                screen.headerLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = 
                        (RelativeLayout.LayoutParams) screen.headerLayout.getLayoutParams();
                // The header's params are set to zero height and zero bottom margin in place. Case
                // 8 repeats this collapse without touching refresh state.
                layoutParams.height = 0;
                layoutParams.bottomMargin = 0;
                screen.expandableList.setRefreshingStatus(false);
                return false;
            }

            case 8: { // 隱藏標頭
                screen.headerLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = 
                        (RelativeLayout.LayoutParams) screen.headerLayout.getLayoutParams();
                layoutParams.height = 0;
                layoutParams.bottomMargin = 0;
                return false;
            }

            case 9: // 更新可見性
                screen.updateRowVisibility();
                return false;

            case 10: // 展開所有群組
                // Case 10 builds a fresh adapter from the screen and expands each group by index;
                // for example, three groups expand 0, 1 and 2.
                screen.listAdapter = new FinanceExpandableAdapter(screen);
                screen.expandableList.setAdapter(screen.listAdapter);
                
                if (screen.expandableList != null && screen.listAdapter != null) {
                    for (int i = 0; i < screen.listAdapter.getGroupCount(); ++i) {
                        screen.expandableList.expandGroup(i);
                    }
                }
                return false;

            case 11: // 刷新
                screen.requestGroupQuotes(true);
                return false;

            case 12: // 刷新摘要欄位
                // Case 12 expects msg.obj to be an ItemViewHolder2 and only invalidates its
                // summary view so that it redraws.
                ItemViewHolder2 holder = (ItemViewHolder2) msg.obj;
                holder.summaryView.invalidate();
                return false;

            case 13: { // 刪除並開啟個人訊息詳細資料
                Bundle extras = AppState.stateBundle.getBundle("PUSH_DATA");
                
                if (extras == null) {
                    return false;
                }
                
                ArrayList<Bundle> messages = extras.getParcelableArrayList(screen.codes[msg.arg1]);
                
                if (messages == null) {
                    return false;
                }
                
                // Case 13 reads SN and TYPE before removing the message, because the Bundle is no
                // longer in the list afterwards. It then sends them as Sn and Act with a
                // PersonalMessageDetail event.
                String serialNumber = messages.get(msg.arg2).getString("SN");
                String actionType = messages.get(msg.arg2).getString("TYPE");
                messages.remove(msg.arg2);
                extras.putSerializable(screen.codes[msg.arg1], messages);
                AppState.stateBundle.putBundle("PUSH_DATA", extras);
                
                Bundle requestData = new Bundle();
                requestData.putString("Act", actionType);
                requestData.putString("Sn", serialNumber);
                screen.sendManagerEvent("PersonalMessageDetail", requestData);
                return false;
            }

            case 14: // 恢復滾動位置
                // Case 14 scrolls to row scrollYPos with scrollYTop pixels from the top. Case 17
                // zeroes both before posting 14, so that lands on the first row.
                screen.expandableList.setSelectionFromTop(screen.scrollYPos, screen.scrollYTop);
                return false;

            case 15: // 重新載入
                // Case 15 reloads the custom group and asks for group quotes with false, where
                // case 11 passes true.
                screen.loadCustomGroup();
                screen.requestGroupQuotes(false);
                screen.listAdapter.notifyDataSetChanged();
                return false;

            case 16: // 同步下拉更新狀態
                // Case 16 passes the screen's pull-down flag to host.setLoading;
                // StockListLoadCallback posts it when a special item turns pull-down on.
                screen.host.setLoading(screen.enablePullDown);
                return false;

            case 17: // 更新頁面按鈕
                screen.enableActionButtons();
                
                // Page buttons appear only when the rows don't fit one page: totalCount 45 with
                // pageLength 20 shows them, while 20 with 20 hides them.
                if (screen.totalCount > screen.pageLength) {
                    screen.showPageButtons();
                    screen.updatePageButtons();
                } else {
                    screen.hidePageButtons();
                }
                
                screen.scrollYPos = 0;
                screen.scrollYTop = 0;
                screen.refreshHandler.sendEmptyMessage(14);
                return false;

            case 18: // 顯示錯誤訊息
                screen.host.clearData();
                // Case 18 shows msg.obj as a short toast, or an empty toast when no object came
                // with the message.
                String errorMsg = (msg.obj != null) ? msg.obj.toString() : "";
                Toast.makeText(screen.activity, errorMsg, Toast.LENGTH_SHORT).show();
                return false;

            case 19: { // 顯示無資料對話框
                screen.host.clearData();
                // Case 19 shows an alert whose title, text and button come from props, and its
                // close button only dismisses it.
                DialogUtils.createTwoButtonDialog(
                        screen.activity, 
                        android.R.drawable.ic_dialog_alert,
                        screen.props.getProperty("MSG_NOTIFICATION", ""),
                        screen.props.getProperty("ADD_CUSTOM_NO_MATCH_DATA", ""), 
                        screen.props.getProperty("CLOSE", ""),
                        new DismissDialogListener(this),
                        false).show();
                return false;
            }

            case 21: // 更新列表
                // Case 21 redraws rows and marks data ready without rebuilding items;
                // SortCycleClickListener posts it after it rebuilds the item list.
                screen.listAdapter.notifyDataSetChanged();
                screen.dataReady = true;
                return false;

            case 22: { // 捲動頁籤列
                if (screen.tabCount != 0) {
                    // Case 22 scrolls the tab bar to the tab before the current one, using the
                    // average tab width. For example, index 3 with a width sum of 600 and 4 tabs
                    // gives 2 × 150 = 300 px. Index 0 stays at 0, and a tabCount of 0 skips the
                    // division.
                    int currentIndex = (screen.currentCustomIndex == 0) ? 
                            screen.currentCustomIndex : screen.currentCustomIndex - 1;
                    int offset = currentIndex * (screen.tabWidthSum / screen.tabCount);
                    screen.titleScrollView.scrollTo(offset, 0);
                }
                return true;
            }

            default:
                return false;
        }
    }
}
