/*
 * Serves as the Handler.Callback of the uiHandler of TransactionDetailFragment2, turning numbered
 * messages from the network listeners and click handlers into view changes. Codes 1 and 2 hide and
 * show progress, 3 and 9 report errors, and 4, 5 and 8 change the tick data. Code 6 restores the
 * list scroll, 11 builds the column titles, 12 toggles the not-supported notice, and 0 and 10
 * change whole areas. Any code outside 0 to 12 returns false, so the Handler's own handleMessage
 * runs.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

class MessageHandlerCallback7 implements Handler.Callback {
    final TransactionDetailFragment2 owner;

    MessageHandlerCallback7(TransactionDetailFragment2 transactionDetailFragment2) {
        this.owner = transactionDetailFragment2;
    }
    
    @Override
    public boolean handleMessage(Message msg) {

        // Starts as true, so every listed case reports the message as consumed; only the default
        // case clears it.
        boolean handled = true;
        switch (msg.what) {
            case 0: {
                // Work happens only when arg1 differs from arg2. An arg2 of 2 hides bottomView and
                // opens a tab, and any other arg2 shows bottomView.
                if (msg.arg1 != msg.arg2) {
                    if (msg.arg2 == 2) {
                        owner.bottomView.setVisibility(View.GONE);
                        // Items with marketType 05 and a code other than POW00 open the all tab.
                        // Any other item, including a null stkItem19, opens the real-time tab. The
                        // chosen tab's button gets the btn_lgray background.
                        if (owner.stkItem19 != null && owner.stkItem19.marketType != null
                                && owner.stkItem19.marketType.equals("05") && owner.stkItem19.code != null
                                && !owner.stkItem19.code.equals("POW00")) {
                            owner.allButton.setBackgroundResource(DrawableIds.btn_lgray);
                            owner.showAllTab();
                        } else {
                            owner.realTimeButton.setBackgroundResource(DrawableIds.btn_lgray);
                            owner.showRealTimeTab();
                        }
                    } else {
                        owner.bottomView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 2: {
                // Shows the progress bar unless newStockDetail is set. Message 1 hides it with
                // INVISIBLE, so its space is kept.
                if (!owner.newStockDetail)
                    owner.progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                owner.progressBar.setVisibility(View.INVISIBLE);
                break;
            }
            case 3: {
                // obj must be a String; it becomes the dialog message.
                DialogUtils.createOkDialog(owner.activity,
                        (String) msg.obj, null).show();
                break;
            }
            case 4: {
                // The page label is skipped under newStockDetail. It is also skipped in
                // showMode 3 when the Simple config flag is true.
                if (!owner.newStockDetail) {
                    if (AppState.showMode != 3
                            || !owner.config.getBoolean("Simple")) {
                        owner.updatePageLabel();
                    }
                }
                // The new TickData replaces the old one before the adapter is told to redraw.
                owner.tickData = (TickData) msg.obj;
                if (owner.indexMode) {
                }
                owner.listAdapter.notifyDataSetChanged();
                break;
            }
            case 5: {
                // obj is the list of extra rows that PushListener9 posts from a push. It is handed
                // to appendData.
                owner.appendData((ArrayList) msg.obj);
                break;
            }
            case 6: {
                owner.listView.setVisibility(View.VISIBLE);
                // Restores the scroll saved in listPosition and listOffsetY. The page listeners
                // reset both to 0 before loading a new page.
                owner.listView.setSelectionFromTop(owner.listPosition,
                        owner.listOffsetY);
                break;
            }
            case 7: {
                // Code 7 is accepted as handled but changes nothing.
                break;
            }
            case 8: {
                // Empties rawRows without replacing tickData, then redraws. Nothing happens before
                // any data has arrived.
                if (owner.tickData != null && owner.tickData.rawRows != null) {
                    owner.tickData.rawRows.clear();
                    owner.listAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 9: {

                // On timeout, composite mode shows the text inside notSupportView and other modes
                // show a dialog. Built-in default text is used when the key is missing.
                if (owner.composite) {
                    ((TextView) owner.notSupportView
                            .findViewWithTag("Text"))
                            .setText(owner.props
                                    .getProperty(
                                            "WITH_SERVER_EXCHANGE_DATA_TIMEOUT",
                                            "與伺服器交換資料逾時!"));
                    owner.notSupportView.findViewWithTag("Text").setVisibility(
                            View.VISIBLE);
                } else {
                    DialogUtils.createOkDialog(
                            owner.activity,
                            owner.props
                                    .getProperty(
                                            "WITH_SERVER_EXCHANGE_DATA_TIMEOUT",
                                            "與伺服器交換資料逾時!"), null).show();
                }
                break;
            }
            case 10: {
                // Acts only when the PAGE config value differs from the frame type. The message
                // must then carry a TOUCH string in its data bundle: TOUCH_DOWN hides rootView,
                // and any other value shows it.
                int tabPosition = owner.config.getInt("PAGE ");
                if (tabPosition != AppHelper.getFrameType(owner.config)) {
                    if (msg.getData().getString("TOUCH ")
                            .equals("TOUCH_DOWN ")) {
                        owner.rootView.setVisibility(View.GONE);
                    } else {
                        owner.rootView.setVisibility(View.VISIBLE);
                    }
                }

                break;
            }
            case 11: {
                // Title views are rebuilt only when their count differs from columnNames.length,
                // each taking an equal weight-1 share of the row. Texts, colours and sizes are
                // reset on every call.
                if (owner.columnNames.length != owner.titleLayout.getChildCount()) {
                    owner.titleLayout.removeAllViews();
                    for (int i = 0; i < owner.columnNames.length; i++) {
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                        DratetoTextView textView = new DratetoTextView(
                                owner.activity);
                        owner.titleLayout.addView(textView, linearParams);
                    }
                }

                for (int i = 0; i < owner.titleLayout.getChildCount(); i++) {
                    DratetoTextView textView = (DratetoTextView) owner.titleLayout
                            .getChildAt(i);
                    textView.setText(owner.props
                            .getProperty(owner.columnNames[i]));
                    textView.setGravity(Gravity.CENTER);
                    // showMode 3 uses grey text and other modes use white. The 14 dp size applies
                    // only in showMode 1 inside a composite BestFiveFragment3; all other cases use
                    // 16.
                    if (AppState.showMode == 3) {
                        textView.setTextColor(Color.parseColor("#ff777E81"));
                    } else {
                        textView.setTextColor(Color.WHITE);
                    }
                    if (AppState.showMode == 1
                            && owner.composite && owner.getParentFragment() instanceof BestFiveFragment3) {
                        textView.setTextSize((int) (DimensionTextUtility
                                .scaleDp(owner.activity, 14)));
                    } else {
                        textView.setTextSize((int) (DimensionTextUtility
                                .scaleDp(owner.activity, 16)));
                    }
                    textView.invalidate();
                }

                break;
            }
            case 12: {

                if (owner.notSupportView != null) {
                    // obj must be a Boolean. True fills the notice with FUNCTION_NOT_SUPPORT_1,
                    // formatted with the TRANSACTION_DETAIL text, and shows it; false hides the
                    // notice but keeps its space. Nothing happens when notSupportView is null.
                    if ((Boolean) msg.obj) {
                        ((TextView) owner.notSupportView
                                .findViewWithTag("Text"))
                                .setText(String.format(
                                        owner.props
                                                .getProperty("FUNCTION_NOT_SUPPORT_1"),
                                        owner.props
                                                .getProperty("TRANSACTION_DETAIL")));
                        owner.notSupportView.setVisibility(View.VISIBLE);
                    } else {
                        owner.notSupportView.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
            default: {
                handled = false;

            }
        }

        return handled;
    }
}
