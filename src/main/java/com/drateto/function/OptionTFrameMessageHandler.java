/*
 * Drives the option table's UI from numbered messages on the UI thread. After a reply, the data
 * callback posts 2, which updates the titles and quote header and then posts 3 to rebuild the
 * list. The orientation toggles post 4, which redoes the titles and the list for the new layout.
 * The push listener posts 5 for an option whose fields changed, which schedules timed row updates,
 * and 6 for the underlying, which refreshes only the quote header. Every case except 3 reads
 * optionData, so it must already be parsed.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.OptionTFrameRowView;

/**
 * Handles internal messages from UI, server, and push data.
 */
class OptionTFrameMessageHandler implements Handler.Callback {

    final OptionTFrameFragment activity;

    OptionTFrameMessageHandler(OptionTFrameFragment fragment) {
        activity = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            // This case writes only to the portrait title views, whatever the current orientation.
            case 0: {
                activity.host.refreshContent();
                // The title is fitted to half the screen width.
                DimensionTextUtility.setTextFit(
                        activity.centerTitleView,
                        String.format("%s%s%s", activity.functionNames[activity.selectedIndex], activity.contractMonth, activity.props.getProperty("MONTH_NAME")),
                        (int) (DimensionTextUtility.getScreenWidth(activity.activity) / 2f),
                        activity.subTitleTextSize,
                        -1);
                // The subtitle shows lastPriceText followed by the underlying's code in
                // parentheses, fitted to the screen width less 24 dp.
                DimensionTextUtility.setTextFit(activity.verticalSubTitle,
                        String.format("%s%s", activity.lastPriceText, "(" + activity.optionData.getDefaultItem().code + ")"),
                        (int) (DimensionTextUtility.getScreenWidth(activity.activity) - DimensionTextUtility.dpToPixel(activity.activity, 24)),
                        activity.subTitleTextSize,
                        -256);
                activity.updateLinkIcon();

                activity.updateNavButtons(activity.selectedIndex);
                activity.host.clearData();
                return true;
            }

            case 2: {
                // Any exception while fitting the titles is ignored, so the buttons, quote header
                // and list rebuild below still run.
                try {
                    DimensionTextUtility.setTextFit(
                            activity.isPortrait ? activity.centerTitleView : activity.changeMonthButton,
                            String.format("%s%s%s", activity.functionNames[activity.selectedIndex], activity.contractMonth, activity.props.getProperty("MONTH_NAME")),
                            (int) (DimensionTextUtility.getScreenWidth(activity.activity) / 2f),
                            activity.subTitleTextSize,
                            -1);
                    DimensionTextUtility.setTextFit(activity.isPortrait ? activity.verticalSubTitle : activity.horizontalSubTitle,
                            String.format("%s%s", activity.lastPriceText, "(" + activity.optionData.getDefaultItem().code + ")"),
                            (int) (DimensionTextUtility.getScreenWidth(activity.activity) - DimensionTextUtility.dpToPixel(activity.activity, 24)),
                            activity.subTitleTextSize,
                            -256);
                    activity.updateLinkIcon();
                } catch (Exception e) {
                }
                activity.updateNavButtons(activity.selectedIndex);
                activity.updateQuoteHeader(activity.optionData.getDefaultItem());

                // The list rebuild runs as a separate message after this one returns.
                activity.uiHandler.sendEmptyMessage(3);
                return true;
            }

            case 3: {
                activity.listAdapter = new OptionTFrameAdapter(activity);
                activity.rootView.findViewById(ViewIds.option_t_frame_expanablelistview).setVisibility(View.VISIBLE);
                activity.dataListViewA.setAdapter(activity.listAdapter);
                // listLayoutA starts at the full scroll range of scrollColumn column widths while
                // listLayoutB starts at 0; ScrollGestureListener keeps them moving in opposite
                // directions from here. For example, scrollColumn 7 with a portrait width of 100
                // puts A at 700.
                activity.listLayoutA.scrollTo(activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), 0);
                activity.listLayoutB.scrollTo(0, 0);
                // pendingScroll restarts at 0 to match listLayoutB.
                activity.pendingScroll = 0;
                activity.listAdapter.notifyDataSetChanged();
                activity.locateStrikeIndex();
                // The runnable is posted, so the selection is applied after this message returns,
                // using scrollTarget as it stands at that time.
                activity.dataListViewA.post(new ScrollToFirstRowRunnable(this));
                activity.host.clearData();
                return true;
            }

            case 4: {
                activity.host.refreshContent();
                // The host is enabled only in portrait.
                if (activity.isPortrait) {
                    activity.host.setEnabled(true);
                } else {
                    activity.host.setEnabled(false);
                }
                // In landscape the title goes on the month button, fitted to a sixth of the screen
                // width with the button text size; in portrait it is set on the centre title
                // without fitting.
                if (!activity.isPortrait)
                    DimensionTextUtility.setTextFit(
                            activity.changeMonthButton,
                            String.format("%s%s%s", activity.functionNames[activity.selectedIndex], activity.contractMonth, activity.props.getProperty("MONTH_NAME")),
                            (int) (DimensionTextUtility.getScreenWidth(activity.activity) / 6f),
                            activity.buttonTextSize,
                            -1);
                else
                    activity.centerTitleView.setText(String.format("%s%s%s", activity.functionNames[activity.selectedIndex], activity.contractMonth, activity.props.getProperty("MONTH_NAME")));
                DimensionTextUtility.setTextFit(activity.isPortrait ? activity.verticalSubTitle : activity.horizontalSubTitle,
                        String.format("%s%s", activity.lastPriceText, "(" + activity.optionData.getDefaultItem().code + ")"),
                        (int) (DimensionTextUtility.getScreenWidth(activity.activity) - DimensionTextUtility.dpToPixel(activity.activity, 24)),
                        activity.subTitleTextSize,
                        -256);
                activity.updateLinkIcon();
                activity.updateNavButtons(activity.selectedIndex);
                activity.updateQuoteHeader(activity.optionData.getDefaultItem());


                // Scroll positions are reset using the column width of the new orientation.
                activity.listLayoutA.scrollTo(activity.scrollColumn * (activity.isPortrait ? activity.portraitColumnWidth : activity.landscapeColumnWidth), 0);
                activity.listLayoutB.scrollTo(0, 0);
                activity.pendingScroll = 0;
                activity.listAdapter = new OptionTFrameAdapter(activity);
                // This makes the list visible again after the orientation toggle hid it.
                activity.rootView.findViewById(ViewIds.option_t_frame_expanablelistview).setVisibility(View.VISIBLE);
                activity.dataListViewA.setAdapter(activity.listAdapter);

                activity.listAdapter.notifyDataSetChanged();
                activity.locateStrikeIndex();
                activity.dataListViewA.post(new ScrollToFirstRowAfterRefreshRunnable(this));

                activity.host.clearData();
                return true;
            }

            case 5: {
                OptionTFrameRowView rowView;
                // A null obj yields an empty key, and an empty key does nothing.
                String stockItemKey = msg.obj != null ? msg.obj.toString() : "";
                if (!stockItemKey.equals("")) {
                    // If getPosition is non-negative, this branch runs, using loadingFlag,
                    // pageStart and dataHandler. Otherwise, if getRanking is non-negative, the
                    // second branch runs, using refreshFlag, pageEnd and timerHandler.
                    if (activity.optionData.getPosition(stockItemKey) >= 0) {//處理push資料
                        // Only rows currently on screen are found by tag; when none matches, no
                        // steps are scheduled, but the flag is still cleared below.
                        if ((rowView = (OptionTFrameRowView) activity.dataListViewA.findViewWithTag(stockItemKey)) != null) {
                            activity.pageStart = 0;
                            Bundle bun = new Bundle();
                            // A fresh update-time bundle for this code is stored before any step
                            // is sent, and each step writes into it.
                            activity.updateTimeBundle.putBundle(stockItemKey, bun);
                            // Steps are scheduled 250 ms apart while the delay is below 1500,
                            // giving six steps at 0, 250, 500, 750, 1000 and 1250 ms. The loop
                            // needs the flag set and at least one changed column key recorded for
                            // this code by the push listener.
                            while (activity.loadingFlag && activity.recordUpdateKeyBundle.getBundle(stockItemKey).size() > 0 && activity.pageStart < 1500) {
                                rowView.setStkItem(activity.optionData.getItem(stockItemKey));
                                rowView.setUpdateColumnKey(activity.recordUpdateKeyBundle.getBundle(stockItemKey));
                                Message m = Message.obtain();
                                m.what = 0;
                                m.obj = rowView;
                                m.arg1 = activity.pageStart;
                                activity.dataHandler.sendMessageDelayed(m, activity.pageStart);
                                activity.pageStart += 250;
                            }
                        }
                        // Once cleared, no further steps are scheduled until a later push finds a
                        // changed field and sets the flag again.
                        activity.loadingFlag = false;
                    } else if (activity.optionData.getRanking(stockItemKey) >= 0) {//處理push資料
                        if ((rowView = (OptionTFrameRowView) activity.dataListViewA.findViewWithTag(stockItemKey)) != null) {
                            activity.pageEnd = 0;
                            Bundle bun = new Bundle();
                            activity.updateTimeBundle.putBundle(stockItemKey, bun);
                            while (activity.refreshFlag && activity.recordUpdateKeyBundle.getBundle(stockItemKey).size() > 0 && activity.pageEnd < 1500) {
                                rowView.setStkItem(activity.optionData.getItem(stockItemKey));
                                rowView.setUpdateColumnKey(activity.recordUpdateKeyBundle.getBundle(stockItemKey));
                                Message m = Message.obtain();
                                m.what = 0;
                                m.obj = rowView;
                                m.arg1 = activity.pageEnd;
                                // Same schedule as the first branch, but it posts to timerHandler
                                // and counts with pageEnd.
                                activity.timerHandler.sendMessageDelayed(m, activity.pageEnd);
                                activity.pageEnd += 250;
                            }
                        }
                        activity.refreshFlag = false;
                    }
                }
                return true;
            }

            case 6: {
                // For the underlying, only the quote header is redrawn.
                activity.updateQuoteHeader(activity.optionData.getDefaultItem());

                return true;
            }

            default:
                // Unknown codes return false so the Handler's own handleMessage sees them.
                return false;
        }
    }
}
