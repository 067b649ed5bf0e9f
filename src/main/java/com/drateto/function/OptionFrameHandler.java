/*
 * Main-thread message callback that drives the option frame's display. Message 2 follows newly
 * loaded data: it updates the pre-match label, the titles and the quote, then posts 3. Message 3
 * builds a fresh adapter, resets title scrolling and posts a scroll-to-balance task. Message 4
 * does the same rebuild for the current orientation, 0 refreshes the titles, 6 refreshes only the
 * underlying's quote, and 5 applies one pushed row change by queuing timed highlight steps.
 * Nothing is handled once the frame is stopped.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.OptionTFrameRowView;

class OptionFrameHandler implements Handler.Callback {

    final BaseOptionTFrame frame;

    OptionFrameHandler(BaseOptionTFrame frame) {
        this.frame = frame;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean bRet;

        // Returning false while stopped passes the message on to the Handler's own handleMessage,
        // so no frame view is touched after the stop.
        if (frame.stopped) {
            return false;
        }

        switch (msg.what) {
            case 3:
                bRet = true;
                if (BaseOptionTFrame.debugEnabled) {
                    Log.d("BaseOptionTFrame", "SET_ADTAPTER");
                }

                // A new adapter is created for every message 3, so it reads the frame's current
                // option data.
                frame.dataAdapter = new OptionExpandableListAdapter(frame);
                frame.rootView.findViewById(ViewIds.option_t_frame_expanablelistview).setVisibility(View.VISIBLE);
                frame.expandableListView.setAdapter(frame.dataAdapter);

                // Left titles scroll to their far end, which is column width times
                // scrollerMaxColumn; for example, 80 px times 3 gives 240 px. Right titles return
                // to 0, which matches scrollOffset being reset to 0.
                frame.leftTitleLayout.scrollTo(frame.isPortrait ? frame.verticalColumnWidth * frame.scrollerMaxColumn
                        : frame.horizentalColumnWidth * frame.scrollerMaxColumn, 0);
                frame.rightTitleLayout.scrollTo(0, 0);
                frame.scrollOffset = 0;
                frame.dataAdapter.notifyDataSetChanged();

                frame.findBalancePrice();

                // The scroll-to-balance task is posted so it runs after this message finishes,
                // once the new adapter is in place.
                frame.expandableListView.post(new ScrollAndRefreshTask(this));

                frame.host.clearData();
                break;
            // Product change: this refreshes the host, the option title, the portrait subtitle and
            // the layout, then updates the right-up button for productIndex.
            case 0:
                bRet = true;
                frame.host.refreshContent();

                frame.onOptionSelected(frame.functionNames.get(frame.productIndex), frame.currentMonth,
                        frame.isPortrait);
                // The subtitle reads the stock name followed by the underlying's code in brackets,
                // fitted to the screen width minus 24 dp. This case always writes to the portrait
                // subtitle view.
                DimensionTextUtility.setFittedTextColor(frame.verticalSubTitleView,
                        String.format("%s%s", frame.stkCode, "(" + frame.optionData.getDefaultItem().code + ")"),
                        (int) (DimensionTextUtility.getScreenWidth(frame.activity) - DimensionTextUtility
                                .scaleDp(frame.activity, 24)), frame.subTitleTextSize, Color.YELLOW);

                frame.refreshLayout();

                if (BaseOptionTFrame.debugEnabled) {
                    Log.d("BaseOptionTFrame", "HANDLER_CALL_BACK_OPTEX optionProductsIndex="
                            + frame.productIndex);
                }
                frame.switchRightUpBtnStatus(frame.productIndex);
                frame.host.clearData();
                break;

            case 2: {
                bRet = true;
                // The pre-match label is sized to one column and shown only while beforeMatch is
                // set. The push listener sets that flag from the product status.
                if (frame.optionData.beforeMatch) {
                    DimensionTextUtility.setFittedTextColor(
                            (TextView) frame.rootView.findViewById(ViewIds.option_t_frame_dvprice), frame.props
                                    .getProperty("BEFORE_MATCH"), frame.isPortrait
                                    ? frame.verticalColumnWidth
                                    : frame.horizentalColumnWidth, DimensionTextUtility.scaleDp(
                                    frame.activity, 16), Color.WHITE);

                    ((TextView) frame.rootView.findViewById(ViewIds.option_t_frame_dvprice)).getLayoutParams().width =
                            frame.isPortrait ? frame.verticalColumnWidth : frame.horizentalColumnWidth;
                    ((TextView) frame.rootView.findViewById(ViewIds.option_t_frame_dvprice)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) frame.rootView.findViewById(ViewIds.option_t_frame_dvprice)).setVisibility(View.GONE);
                }

                // Any failure while refreshing the titles and layout is swallowed, so the quote
                // refresh and message 3 still happen.
                try {
                    {
                        frame.onOptionSelected(frame.functionNames.get(frame.productIndex), frame.currentMonth,
                                frame.isPortrait);
                        DimensionTextUtility.setFittedTextColor(frame.isPortrait ? frame.verticalSubTitleView
                                : frame.horizentalSubTitleView, String.format("%s%s", frame.stkCode, "("
                                        + frame.optionData.getDefaultItem().code + ")"),
                                (int) (DimensionTextUtility.getScreenWidth(frame.activity) - DimensionTextUtility
                                        .scaleDp(frame.activity, 24)), frame.subTitleTextSize, Color.YELLOW);
                    }

                    frame.refreshLayout();
                } catch (Exception e) {
                }

                frame.refreshQuote(frame.optionData.getDefaultItem());

                // Message 3 follows and rebuilds the adapter.
                frame.updateHandler.sendEmptyMessage(3);
            }
                break;
            case 5:
                bRet = true;

                // The key is the option code sent by the push listener. A missing obj leaves it
                // empty, so all row work is skipped and only the pre-match label is refreshed.
                String updateKey = "";
                if (msg.obj != null) {
                    updateKey = msg.obj.toString();
                }

                if (!updateKey.equals("")) {
                    // getPosition >= 0 marks a call row and getRanking >= 0 marks a put row. Each
                    // side has its own delay counter, handler and changed flag.
                    if (frame.optionData.getPosition(updateKey) >= 0) {
                        // call
                        OptionTFrameRowView orv = (OptionTFrameRowView) frame.expandableListView.findViewWithTag(updateKey);
                        if (orv != null) {
                            frame.pendingIndexA = 0;
                            // An empty bundle replaces the row's recorded update times before the
                            // new steps are queued.
                            Bundle columnBundle = new Bundle();
                            frame.updateTimeBundle.putBundle(updateKey, columnBundle);
                            // Nothing in the body changes the loop condition, so the 1500 cap is
                            // what ends it. Steps are sent at 0, 250, 500, 750, 1000 and 1250 ms,
                            // six in all, and each carries its delay in arg1.
                            while (frame.recordUpdateKeyBundle != null && frame.recordUpdateKeyBundle.containsKey(updateKey)
                                    && frame.recordUpdateKeyBundle.getBundle(updateKey) != null
                                    && frame.recordUpdateKeyBundle.getBundle(updateKey).size() > 0) {
                                if (frame.pendingIndexA >= 1500) {
                                    break;
                                }
                                orv.setStkItem(frame.optionData.getItem(updateKey));
                                if (BaseOptionTFrame.debugEnabled) {
                                    Log.d("BaseOptionTFrame", "call set update key=="
                                            + frame.recordUpdateKeyBundle.getBundle(updateKey));
                                }
                                orv.setUpdateColumnKey(frame.recordUpdateKeyBundle.getBundle(updateKey));
                                Message domsg = Message.obtain();
                                domsg.what = 0;
                                domsg.obj = orv;
                                domsg.arg1 = frame.pendingIndexA;
                                frame.refreshHandler.sendMessageDelayed(domsg, frame.pendingIndexA);
                                frame.pendingIndexA += 250;
                            }
                        }


                        // The call flag is cleared after handling, whether or not the row was
                        // visible.
                        frame.callChanged = false;
                    } else if (frame.optionData.getRanking(updateKey) >= 0) {
                        // put
                        OptionTFrameRowView orv = (OptionTFrameRowView) frame.expandableListView.findViewWithTag(updateKey);
                        if (orv != null) {
                            frame.pendingIndexB = 0;
                            Bundle columnBundle = new Bundle();
                            frame.updateTimeBundle.putBundle(updateKey, columnBundle);
                            // Put rows use the same six-step schedule, sent through timerHandler
                            // with pendingIndexB.
                            while (frame.recordUpdateKeyBundle.containsKey(updateKey)
                                    && frame.recordUpdateKeyBundle.getBundle(updateKey) != null
                                    && frame.recordUpdateKeyBundle.getBundle(updateKey).size() > 0) {
                                if (frame.pendingIndexB >= 1500) {
                                    break;
                                }
                                orv.setStkItem(frame.optionData.getItem(updateKey));
                                if (BaseOptionTFrame.debugEnabled) {
                                    Log.d("BaseOptionTFrame", "put set update key=="
                                            + frame.recordUpdateKeyBundle.getBundle(updateKey));
                                }
                                orv.setUpdateColumnKey(frame.recordUpdateKeyBundle.getBundle(updateKey));
                                Message domsg = Message.obtain();
                                domsg.what = 0;
                                domsg.obj = orv;
                                domsg.arg1 = frame.pendingIndexB;
                                frame.timerHandler.sendMessageDelayed(domsg, frame.pendingIndexB);
                                frame.pendingIndexB += 250;
                            }
                        }

                        frame.putChanged = false;
                    }
                }

                // This is repeated after every push so the pre-match label follows status changes.
                // The message properties are loaded here if they are still missing.
                if (frame.optionData.beforeMatch) {
                    if (frame.props == null) {
                        frame.props = ConfigLoader.loadMessageProperties((Context) frame.activity);
                    }
                    DimensionTextUtility.setFittedTextColor(
                            (TextView) frame.rootView.findViewById(ViewIds.option_t_frame_dvprice), frame.props
                                    .getProperty("BEFORE_MATCH"), frame.isPortrait
                                    ? frame.verticalColumnWidth
                                    : frame.horizentalColumnWidth, DimensionTextUtility.scaleDp(
                                    frame.activity, 16), Color.WHITE);
                    ((TextView) frame.rootView.findViewById(ViewIds.option_t_frame_dvprice)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) frame.rootView.findViewById(ViewIds.option_t_frame_dvprice)).setVisibility(View.GONE);
                }
                break;
            // Sent when the underlying alone changed; only its quote is refreshed.
            case 6:
                bRet = true;
                frame.refreshQuote(frame.optionData.getDefaultItem());
                break;
            case 4:
                bRet = true;
                frame.host.refreshContent();

                // The host is enabled only in portrait.
                if (frame.isPortrait) {
                    frame.host.setEnabled(true);
                } else {
                    frame.host.setEnabled(false);
                }

                // In landscape, the product name, month and month suffix are written into the
                // change-month button, fitted to one sixth of the screen width. In portrait,
                // onOptionSelected sets the title instead.
                if (!frame.isPortrait) {
                    DimensionTextUtility.setFittedTextColor(frame.changeMonthBtn, String.format("%s%s%s",
                            frame.functionNames.get(frame.productIndex), frame.currentMonth,
                            frame.props.getProperty("MONTH_NAME")),
                            (int) (DimensionTextUtility.getScreenWidth(frame.activity) / 6f),
                            frame.buttonPadding, Color.WHITE);
                } else {
                    frame.onOptionSelected(frame.functionNames.get(frame.productIndex), frame.currentMonth,
                            frame.isPortrait);
                }

                ((TextView) frame.rootView.findViewById(ViewIds.option_t_frame_dvprice)).getLayoutParams().width =
                        frame.isPortrait ? frame.verticalColumnWidth
                                : frame.horizentalColumnWidth;

                DimensionTextUtility.setFittedTextColor(frame.isPortrait ? frame.verticalSubTitleView
                        : frame.horizentalSubTitleView, String.format("%s%s", frame.stkCode, "("
                                + frame.optionData.getDefaultItem().code + ")"),
                        (int) (DimensionTextUtility.getScreenWidth(frame.activity) - DimensionTextUtility
                                .scaleDp(frame.activity, 24)), frame.subTitleTextSize, Color.YELLOW);

                frame.refreshLayout();

                frame.refreshQuote(frame.optionData.getDefaultItem());

                // Title scroll is reset as in message 3, so the new adapter starts from the first
                // scroll column.
                frame.leftTitleLayout.scrollTo(frame.isPortrait ? frame.verticalColumnWidth * frame.scrollerMaxColumn
                        : frame.horizentalColumnWidth * frame.scrollerMaxColumn, 0);
                frame.rightTitleLayout.scrollTo(0, 0);
                frame.scrollOffset = 0;

                frame.dataAdapter = new OptionExpandableListAdapter(frame);
                frame.rootView.findViewById(ViewIds.option_t_frame_expanablelistview).setVisibility(View.VISIBLE);
                frame.expandableListView.setAdapter(frame.dataAdapter);
                frame.dataAdapter.notifyDataSetChanged();
                frame.findBalancePrice();

                // As in message 3, but the posted task scrolls to the balance row without logging.
                frame.expandableListView.post(new RestoreScrollTask(this));

                frame.host.clearData();
                break;
            default:
                // Unknown codes return false so the Handler's own handleMessage receives them.
                bRet = false;
                break;
        }

        return bRet;
    }
}
