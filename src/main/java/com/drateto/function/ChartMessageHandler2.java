/*
 * Main-thread handler for the chart controller. It dispatches loader and UI messages by msg.what
 * and changes the controller's fields and views directly. Bars arrive through 100003 (store the
 * series, then loadData) or 8 (apply raw bytes, then request history), and 100004 redraws every
 * chart from currentData. Indicator callbacks post 100005 to repaint and 100001 for error dialogs.
 * While the controller is paused, messages are dropped rather than kept, and codes without a case
 * are ignored.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.data.BarSeries;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DiskCacheUtility;
import com.drateto.widget.text.DialogUtils;

class ChartMessageHandler2 extends Handler
{
    final ChartController owner;

    ChartMessageHandler2(ChartController controller)
    {
        owner = controller;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (owner.paused)
        {
            return;
        }

        switch (msg.what)
        {
            // msg.obj must be the error text.
            case 100001:
                DialogUtils.createSimpleDialog(owner.activity, (String) msg.obj).show();
                // The progress bar is hidden after an error.
                owner.hideProgress();
                break;

            case 100003:
                // msg.obj must be a BarSeries; loadData then works from it.
                owner.currentData = (BarSeries) msg.obj;
                owner.loadData();
                break;

            case 100004:
                if (owner.currentData != null)
                {
                    owner.hideProgress();
                    ChartCursor cursor = owner.chartView.getTimeScale();
                    // max is one less than currentData's first index, and every chart's
                    // updateLayers receives it.
                    int max = owner.currentData.getFirstIndex() - 1;
                    // A shift happens only when more than one new bar is pending and the anchor is
                    // within pendingShift of max. For example, with max 99 and pendingShift 3,
                    // anchor - 97 > -1 holds for any anchor of 97 or more.
                    boolean isShift = ChartController.pendingShift > 1 && ((cursor.anchor - (max - ChartController.pendingShift + 1)) > -1);

                    if (owner.overlayChart != null)
                    {
                        owner.overlayChart.updateLayers(owner.currentData, max);
                    }
                    owner.chartView.updateLayers(owner.currentData, max);

                    // The simple sub chart exists only in showMode 3 with the Simple config, so it
                    // is updated only then.
                    if (AppState.showMode == 3 && owner.config.getBoolean("Simple"))
                    {
                        owner.subChart.updateLayers(owner.currentData, max);
                    }

                    // Three sub-chart slots; a slot whose type is 0 or whose view is null is
                    // skipped.
                    for (int i = 0; i < 3; i++)
                    {
                        if (owner.subChartTypes[i] != 0
                                && owner.subCharts[i] != null)
                        {
                            owner.subCharts[i].updateLayers(owner.currentData, max);
                        }
                    }

                    if (isShift)
                    {
                        int myAnchor = cursor.anchor;

                        // The main chart scrolls by pendingShift - 1, and the sub charts then copy
                        // its new time scale.
                        owner.chartView.scrollBy(ChartController.pendingShift - 1);
                        if (AppState.showMode == 3 && owner.config.getBoolean("Simple"))
                            owner.subChart.scrollBy(ChartController.pendingShift - 1);
                        cursor = owner.chartView.getTimeScale();
                        for (int i = 0; i < 3; i++)
                        {
                            if (owner.subChartTypes[i] != 0
                                    && owner.subCharts[i] != null)
                            {
                                owner.subCharts[i].setTimeScale(cursor);
                            }
                        }

                        if (owner.frameType == 3)
                        {
                            // In frame type 3, scrollToOffset gets the selected index plus the
                            // change in anchor; for example, an anchor moving from 97 to 99 with
                            // selection 5 gives 7.
                            int shifted = (cursor.anchor - myAnchor);
                            owner.scrollToOffset(shifted + cursor.selectedIndex);
                        }
                    }

                    // pendingShift is static and reset after each redraw, so the next update only
                    // shifts when new bars are counted again.
                    ChartController.pendingShift = 0;
                    owner.updateScales();
                    owner.updatePanels();
                    owner.pending = true;
                }
                break;

            case 4:
                owner.progressView.setVisibility(View.VISIBLE);
                break;

            case 5:
                owner.progressView.setVisibility(View.INVISIBLE);
                break;

            case 2:
                // Applies the layout that matches the activity's requested orientation.
                if (owner.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    owner.switchLandscape();
                else
                    owner.switchPortrait();
                break;

            case 1:
                // In landscape with showMode 2, orientationMode 2 turns all three frame flags off;
                // otherwise only the first is on and data is reloaded. updateLayout runs in every
                // case.
                if (owner.isLandscapeMode && AppState.showMode == 2)
                {
                    if (owner.orientationMode == 2)
                    {
                        owner.frameSettings = new boolean[] {false, false, false};
                    }
                    else
                    {
                        owner.frameSettings = new boolean[] {true, false, false};
                        owner.loadData();
                    }
                }
                owner.updateLayout();
                break;

            case 3:
                if (owner.config.getInt("PAGE ") != AppHelper.getFrameType(owner.config))
                {
                    // msg.obj must be a Bundle with a "TOUCH " string; TOUCH_DOWN hides the tip
                    // view and any other value shows it.
                    if (((Bundle) msg.obj).getString("TOUCH ").equals("TOUCH_DOWN "))
                        owner.tipView.setVisibility(View.GONE);
                    else
                        owner.tipView.setVisibility(View.VISIBLE);
                }
                break;

            case 6:
                owner.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;

            case 7:
                owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;

            case 8:
                try
                {
                    // msg.obj must be the raw bar bytes. If applying them fails, the error is
                    // logged and a fresh request is published on primaryPath in landscape and
                    // fallbackPath otherwise.
                    byte[] data = (byte[]) msg.obj;
                    owner.applyData(owner.stkItem.type, owner.timeFrame, owner.currentData, data);
                    owner.dataLoader.requestHistory();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    DiskCacheUtility.debug(owner.debugTag, owner.getErrorMessage());
                    owner.dataLoader.publishRequest("", owner.timeFrame, owner.isLandscapeMode ? owner.primaryPath : owner.fallbackPath);
                }

                break;

            case 100005:
                // Sent by indicator callbacks with the ChartView to repaint; the sub charts are
                // repainted with it.
                owner.hideProgress();
                owner.refreshInfo();
                ((View) msg.obj).invalidate();
                for (int i = 0; i < 3; i++)
                {
                    if (owner.subChartTypes[i] != 0
                            && owner.subCharts[i] != null)
                    {
                        owner.subCharts[i].invalidate();
                    }
                }
                break;
        }
    }
}
