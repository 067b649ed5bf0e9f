/*
 * Runs on the fragment's main handler and turns integer message codes into UI work on the shared
 * FinanceListManagerFragment. The codes cover copying fetched items into the adapter's list,
 * removing entries from the shared PUSH_DATA bundle, resetting scroll, collapsing the pull-down
 * header, rebuilding the adapter, showing paging buttons, and showing error toasts or dialogs. All
 * state it reads and writes lives on the fragment. Other callbacks, such as query responses and
 * page clicks, reach it by posting codes like 0, 14, 16 and 17 to mainHandler. Only code 21
 * returns true; every other code returns false.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drateto.function.object.FunctionState;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

class ListMessageHandler
implements Handler.Callback
{
    /**
     * The fragment whose views, lists and handlers every case reads and mutates.
     */
    final FinanceListManagerFragment page;

    ListMessageHandler(FinanceListManagerFragment page)
    {
        this.page = page;
    }

    /** Handles stock list messages for rendering items, responding to push, and refreshing view. */
    public boolean handleMessage(Message message)
    {
        boolean handled = false;

        switch (message.what)
        {
            // Code 0 rebuilds itemSet from stockItems and hands it to the adapter. Clearing first
            // makes each call replace rather than append: three fetched items leave itemSet
            // holding exactly those three.
            case 0:
                if (this.page.itemSet != null) {
                    this.page.itemSet.clear();
                }
                if (this.page.stockItems != null)
                {
                    for (int i = 0; i < this.page.stockItems.size(); i++) {
                        this.page.itemSet.add(this.page.stockItems.get(i));
                    }

                }

                if (this.page.quoteListAdapter != null) {
                    this.page.quoteListAdapter.setStkItems(this.page.itemSet);
                    this.page.quoteListAdapter.notifyDataSetChanged();
                }
                break;
            // Code 5: arg1 indexes stockCodes to pick the list in PUSH_DATA, and arg2 is the
            // position to drop. remove takes arg2 as an index because it is an int. The shortened
            // list is written back and the bundle is stored again in the shared state bundle.
            case 5:
                Bundle pushData = FunctionState.stateBundle.getBundle("PUSH_DATA");
                if (pushData != null)
                {
                    ArrayList messages = pushData.getParcelableArrayList(this.page.stockCodes[message.arg1]);

                    if (messages == null) break;
                    messages.remove(message.arg2);

                    pushData.putSerializable(this.page.stockCodes[message.arg1], messages);
                    FunctionState.stateBundle.putBundle("PUSH_DATA", pushData);

                    this.page.quoteListAdapter.notifyDataSetChanged();
                }

                break;
                // Code 13 works like code 5, but first reads SN and TYPE from the entry being
                // removed. It then opens PersonalMessageDetail with them as Sn and Act.
                case 13:
                    Bundle pushDataBundle = FunctionState.stateBundle.getBundle("PUSH_DATA");
                    if (pushDataBundle != null) {
                        ArrayList messages = pushDataBundle.getParcelableArrayList(this.page.stockCodes[message.arg1]);

                        if (messages != null)
                        {
                            String serialNumber = ((Bundle)messages.get(message.arg2)).getString("SN");
                            String type = ((Bundle)messages.get(message.arg2)).getString("TYPE");
                            messages.remove(message.arg2);

                            pushDataBundle.putSerializable(this.page.stockCodes[message.arg1], messages);
                            FunctionState.stateBundle.putBundle("PUSH_DATA", pushDataBundle);

                            Bundle args = new Bundle();
                            args.putString("Act", type);
                            args.putString("Sn", serialNumber);
                            this.page.sendManagerEvent("PersonalMessageDetail", args);
                        }
                    }
                    break;
                // Codes 3 and 4 only redraw the list; code 4 is posted by
                // PushDataListener.onStatus.
                case 3:
                    this.page.quoteListAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    this.page.quoteListAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    this.page.host.clearData();
                    break;
                // Code 6 jumps back to the first row before redrawing.
                case 6:
                    this.page.quoteListView.setSelection(0);
                    this.page.quoteListView.setSelectionFromTop(0, 0);
                    this.page.quoteListAdapter.notifyDataSetChanged();
                    break;
                // Drops every queued mainHandler message before collapsing the header, so pending
                // updates cannot reopen or redraw it.
                case 7:
                    this.page.isRefreshing = false;

                    this.page.mainHandler.removeCallbacksAndMessages(null);

                    this.page.headerLayout.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams)this.page.headerLayout.getLayoutParams();
                    // Setting height and bottom margin to zero, as well as hiding the header,
                    // keeps it from reserving space.
                    headerParams.height = 0;
                    headerParams.bottomMargin = 0;

                    this.page.quoteListView.setRefreshingStatus(false);
                    break;
                // Code 8 collapses the header the same way as code 7. It leaves the refresh flag,
                // the queued messages and the list's refreshing state untouched.
                case 8:
                    this.page.headerLayout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams)this.page.headerLayout.getLayoutParams();
                    headerLayoutParams.height = 0;
                    headerLayoutParams.bottomMargin = 0;
                    break;
                // Code 10 installs a fresh StockGroupAdapter and expands every group so that all
                // rows show.
                case 10:
                    this.page.quoteListAdapter = new StockGroupAdapter(this.page);
                    this.page.quoteListView.setAdapter(this.page.quoteListAdapter);

                    if ((this.page.quoteListView != null) && (this.page.quoteListAdapter != null)) {
                        for (int i = 0; i < this.page.quoteListAdapter.getGroupCount(); i++)
                            this.page.quoteListView.expandGroup(i);
                    }
                    break;
                case 11:
                    this.page.requestBulkQuotes(true);
                    break;
                case 14:
                    this.page.quoteListView.setSelectionFromTop(this.page.scrollY, this.page.scrollYTop);
                    break;
                case 15:
                    this.page.loadGroupItems();
                    this.page.requestBulkQuotes(false);
                    this.page.quoteListAdapter.notifyDataSetChanged();
                    break;
                    // Code 16 syncs the list's pull-down feature with enablePullDown, which
                    // QueryResponseHandler turns on when it finds a special item.
                    case 16:
                        this.page.quoteListView.setPullDownEnable(this.page.enablePullDown);
                        break;
                    // Code 17 follows every successful query. Paging buttons appear only when
                    // total exceeds pageLength: total 45 with pageLength 20 shows them, while
                    // total 20 hides them. The saved scroll is then reset and code 14 is posted to
                    // jump to the top.
                    case 17:
                        this.page.enableRightButtons();
                        if (this.page.total > this.page.pageLength)
                        {
                            this.page.setupZoomButtons();
                            this.page.updatePageButtons();
                        }
                        else
                        {
                            this.page.hideZoomButtons();
                        }
                        this.page.scrollY = 0;
                        this.page.scrollYTop = 0;
                        this.page.mainHandler.sendEmptyMessage(14);
                        break;
                    case 18:
                        this.page.host.clearData();

                        // Shows the message object's text when one is given; otherwise the toast
                        // is empty.
                        if (message.obj != null) {
                            Toast.makeText(this.page.activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(this.page.activity, "", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Code 21 scrolls the tab strip so the tab before the selected one sits at the
                    // left edge, treating each tab as customTabWidth / tabCount wide. For example,
                    // width 600 with 6 tabs and selection 3 scrolls to 2 * 100 = 200, and
                    // selection 0 stays at 0. The tabCount check avoids division by zero.
                    case 21:
                        handled = true;
                        if (this.page.tabCount != 0) {
                            int i = this.page.selectedCustomIndex;
                            if (this.page.selectedCustomIndex != 0) {
                                i = this.page.selectedCustomIndex - 1;
                            }
                            this.page.tabScrollView.scrollTo(i * (this.page.customTabWidth / this.page.tabCount), 0);
                        }
                        break;
                        // Code 19 shows a notification dialog built from localized properties; its
                        // single action only dismisses the dialog.
                        case 19:
                            this.page.host.clearData();

                            DialogUtils.createTwoButtonDialog(this.page.activity, 17301543, this.page.props.getProperty("MSG_NOTIFICATION", ""), this.page.props.getProperty("ADD_CUSTOM_NO_MATCH_DATA", ""), this.page.props.getProperty("CLOSE", "關閉"), new DismissClickListener2(this), false).show();

                            break;
                // Code 20 reports a server timeout, then drops every queued mainHandler message so
                // that pending updates do not run after the failure.
                case 20:
                    this.page.host.clearData();

                    DialogUtils.createOkDialog(this.page.activity, this.page.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"), null).show();

                    this.page.mainHandler.removeCallbacksAndMessages(null);
            }
            return handled;
    }
}
