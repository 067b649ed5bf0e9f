/*
 * Applies, on the fragment's UI handler, the UI changes that the callbacks post, chosen by
 * message.what. Network callbacks send 6 to end the loading state, 3 and 4 to install or merge NC
 * data, and 7 to install chart data. Stock switches send 2, which resets both diagrams to the new
 * item and refreshes. Cases 1 and 13 apply the view state to the title bar and the diagrams'
 * volume display. Other codes lay out range buttons, show the stock popup, or change visibility
 * and orientation. Code 16 and unknown codes return false, so the owning Handler's own
 * handleMessage also runs for them.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.object.SharedState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.Chart2Data;
import com.drateto.variable.object.NCData;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.DiagramChart;
import com.drateto.widget.DiagramNC;

class UiMessageHandler implements Handler.Callback {
    final RtDiagramFragment host;

    UiMessageHandler(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = true;
        switch (message.what) {
            case 0:
                // Posted by LayoutWidthListener once the root width is known, so the buttons are
                // laid out against a measured width.
                host.layoutRangeButtons();
                break;
            case 1:
                // Composite children ignore this view-state update entirely.
                if (!host.compositeChild) {
                    // The title bar is hidden only in view state 2.
                    host.titleBar.setVisibility(host.viewState != 2 ? View.VISIBLE : View.GONE);
                    if (host.viewState == 2) {
                        // Entering view state 2 forces range index 0, saves it, clears both
                        // diagrams and reloads, so data in that state is requested for range 0.
                        host.rangeIndex = 0;
                        SharedState.stateBundle.putInt(ConfigKeys.rtDiagramRangeIndex, host.rangeIndex);
                        host.diagramNc.setNCData(null);
                        host.diagramChart.setChartData(null);
                        host.updateRangeView();
                        host.updateRangeButtonBackground();
                        host.refresh();
                    }
                    // View state 2 selects VOLUME_IN and period display on the chart; any other
                    // state selects VOLUME_OUT without the period.
                    host.diagramNc.setVolumeType(host.viewState == 2 ? DiagramNC.VolumeType.VOLUME_IN : DiagramNC.VolumeType.VOLUME_OUT);
                    host.diagramNc.invalidate();
                    host.diagramChart.setVolumeType(host.viewState == 2 ? DiagramChart.VolumeType.VOLUME_IN : DiagramChart.VolumeType.VOLUME_OUT);
                    host.diagramChart.setShowPeriod(host.viewState == 2);
                    host.diagramChart.invalidate();
                }
                break;
            case 2:
                // The position is written here, so taps in the popup list, which do not touch the
                // bundle themselves, are recorded too.
                AppHelper.peekBackStackBundle().putInt(ConfigKeys.KEY_POSITION, host.itemPosition);
                host.reloadIfLandscape();
                // Clearing ncData makes the next NC reply arrive as message 3, a full install,
                // rather than 4, a merge.
                host.ncData = null;
                host.host.setLoading(AppState.isSpecialItemAlt(host.stkItem8));
                host.diagramNc.setIsDrawClassical(host.drawClassical);
                host.diagramNc.setItem(host.stkItem8);
                host.diagramNc.setNCData(null);
                host.diagramNc.invalidate();
                host.diagramChart.setItem(host.stkItem8);
                host.diagramChart.setChartData(null);
                host.diagramChart.invalidate();
                host.quoteView.setItem(host.stkItem8);
                host.refresh();
                break;
            case 3:
                host.ncData = (NCData) message.obj;
                host.diagramNc.setIsDrawClassical(host.drawClassical);
                host.diagramNc.setItem(host.stkItem8);
                // Both the volume unit multiplier and its label come from the NC data's peakLabel
                // for the item's market type.
                host.diagramNc.setVolumeUnit(PriceFormatter.unitMultiplier(host.stkItem8.marketType, host.ncData.peakLabel));
                host.diagramNc.setVolumeUnitText(PriceFormatter.unitSuffix(host.activity, host.stkItem8.marketType, host.ncData.peakLabel));
                host.diagramNc.setNCData(host.ncData);
                host.diagramNc.invalidate();
                host.host.clearData();
                break;
            case 4:
                // A merge needs existing data; if message 2 cleared ncData before this message is
                // handled, the update is dropped.
                if (host.ncData != null && message.obj != null) {
                    host.ncData.merge((NCData) message.obj);
                    host.diagramNc.setNCData(host.ncData);
                }
                break;
            case 5:
                if (!host.newStockDetail) {
                    // The spinner is not
                    // shown on the new stock detail screen.
                    host.progressBar.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                host.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 7:
                // Null chart data still clears the chart; the volume unit is updated only when
                // data is present, using the chart's volume as text.
                host.chartData = (Chart2Data) message.obj;
                host.diagramChart.setItem(host.stkItem8);
                host.diagramChart.setChartData(host.chartData);
                if (host.chartData != null) {
                    host.diagramChart.setVolumeUnit(PriceFormatter.unitMultiplier(host.stkItem8.marketType, String.valueOf(host.chartData.volume)));
                    host.diagramChart.setVolumeUnitText(PriceFormatter.unitSuffix(host.activity, host.stkItem8.marketType, String.valueOf(host.chartData.volume)));
                }
                host.diagramChart.invalidate();
                break;
            case 8:
                // When the config's PAGE value equals its frame type, the touch message is
                // ignored.
                if (host.config.getInt("PAGE ") == AppHelper.getFrameType(host.config)) {
                    break;
                }
                // A touch-down value hides the whole root view; any other value shows it again.
                if (message.getData().getString("TOUCH ").equals("TOUCH_DOWN ")) {
                    host.rootView.setVisibility(View.GONE);
                } else {
                    host.rootView.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                // Clears both diagrams and redraws them without requesting new data.
                host.diagramNc.setNCData(null);
                host.diagramChart.setChartData(null);
                host.diagramNc.invalidate();
                host.diagramChart.invalidate();
                break;
            case 10:
                host.rootView.setVisibility(View.INVISIBLE);
                // The view is hidden before the request for portrait orientation.
                host.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 11:
                // The null checks let this redraw run before the diagrams have been created.
                if (host.diagramNc != null) {
                    host.diagramNc.invalidate();
                }
                if (host.diagramChart != null) {
                    host.diagramChart.invalidate();
                }
                break;
            case 12:
                // The popup covers the right third of the screen: for a width of 1080 px the
                // offset is 720 and the width is 360.
                host.popupAdapter.notifyDataSetChanged();
                if (host.popupWindow != null && host.titleBar != null) {
                    host.popupWindow.setHorizontalOffset((int) ((DimensionTextUtility.getScreenWidth(host.activity) * 2.0f) / 3.0f));
                    host.popupWindow.setWidth((int) (DimensionTextUtility.getScreenWidth(host.activity) / 3.0f));
                    host.popupWindow.setAnchorView(host.titleBar);
                    host.popupWindow.show();
                    // The list view is styled after show(), once the popup has created it, with
                    // the current stock selected, 1 dp black dividers and 5 dp side padding.
                    host.popupWindow.getListView().setSelection(host.itemPosition);
                    host.popupWindow.getListView().setDivider(new ColorDrawable(Color.BLACK));
                    host.popupWindow.getListView().setDividerHeight((int) DimensionTextUtility.scaleDp(host.activity, 1));
                    host.popupWindow.getListView().setCacheColorHint(Color.TRANSPARENT);
                    host.popupWindow.getListView().setPadding((int) DimensionTextUtility.scaleDp(host.activity, 5), 0, (int) DimensionTextUtility.scaleDp(host.activity, 5), 0);
                }
                break;
            case 13:
                // Like case 1 but without the composite check, and the title bar visibility comes
                // from arg2 while the volume settings still follow viewState.
                host.diagramNc.setNCData(null);
                host.diagramChart.setChartData(null);
                host.titleBar.setVisibility(message.arg2 != 2 ? View.VISIBLE : View.GONE);
                host.updateRangeView();
                host.updateRangeButtonBackground();
                host.refresh();
                host.diagramNc.setVolumeType(host.viewState == 2 ? DiagramNC.VolumeType.VOLUME_IN : DiagramNC.VolumeType.VOLUME_OUT);
                host.diagramNc.invalidate();
                host.diagramChart.setVolumeType(host.viewState == 2 ? DiagramChart.VolumeType.VOLUME_IN : DiagramChart.VolumeType.VOLUME_OUT);
                host.diagramChart.setShowPeriod(host.viewState == 2);
                host.diagramChart.invalidate();
                break;
            case 15:
                host.refreshStockInfo();
                break;
            case 16:
                host.requestAa5dTrend();
                // falls through: reported as unhandled
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
