/*
 * Applies UI updates to the fragment on the handler's thread, choosing the update by message.what,
 * so other classes post these codes instead of touching views. Code 2 restarts loading for the
 * current stock, 3 and 4 set or merge NC data, and 7 sets chart data. Codes 5 and 6 show and hide
 * the progress bar. The remaining codes handle range button layout, chart type, touch on the
 * rotate button, clearing the diagrams and returning to portrait. Unknown codes return false.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.variable.object.Chart2Data;
import com.drateto.variable.object.NCData;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.widget.DiagramChart;
import com.drateto.widget.TVDiagramNC;

class StockDetailHandler implements Handler.Callback {
    final RtDiagramFragment2 owner;

    StockDetailHandler(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = true;
        switch(message.what) {
            case 0: {
                this.owner.layoutRangeButtons();
                break;
            }
            case 1: {
                // A composite child leaves the action bar and the volume types unchanged.
                if(this.owner.compositeChild) {
                    break;
                }

                // Chart type 2 hides the action bar, draws volume inside both diagrams and shows
                // the period on the chart; any other type shows the bar and draws volume outside.
                if(this.owner.chartType == 2) {
                    this.owner.actionBarView.setVisibility(View.GONE);
                }
                else {
                    this.owner.actionBarView.setVisibility(View.VISIBLE);
                }

                this.owner.ncDiagram.setVolumeType(this.owner.chartType == 2 ? TVDiagramNC.VolumeType.VOLUME_IN : TVDiagramNC.VolumeType.VOLUME_OUT);
                this.owner.ncDiagram.invalidate();
                this.owner.chartDiagram.setVolumeType(this.owner.chartType == 2 ? DiagramChart.VolumeType.VOLUME_IN : DiagramChart.VolumeType.VOLUME_OUT);
                this.owner.chartDiagram.setShowPeriod(this.owner.chartType == 2);
                this.owner.chartDiagram.invalidate();
                break;
            }
            case 2: {
                // The position is saved to the back-stack bundle, then ncData and both diagrams
                // are emptied before refresh, so the old stock's data is not left on screen.
                Bundle bundle = AppHelper.peekBackStackBundle();
                bundle.putInt(ConfigKeys.KEY_POSITION, this.owner.stockIndex);
                this.owner.ncData = null;
                this.owner.ncDiagram.setItem(this.owner.stockItem);
                this.owner.ncDiagram.setNCData(null);
                this.owner.ncDiagram.invalidate();
                this.owner.chartDiagram.setItem(this.owner.stockItem);
                this.owner.chartDiagram.setChartData(null);
                this.owner.chartDiagram.invalidate();
                this.owner.refresh();
                break;
            }
            case 3: {
                // Message 3 replaces ncData outright; the volume unit and its text are derived
                // from the market type and the data's peakLabel.
                this.owner.ncData = (NCData)message.obj;
                this.owner.ncDiagram.setItem(this.owner.stockItem);
                this.owner.ncDiagram.setPriceType(TVDiagramNC.PriceType.PRICE_UP_DOWN);
                this.owner.ncDiagram.setVolumeUnit(PriceFormatter.unitMultiplier(this.owner.stockItem.marketType, this.owner.ncData.peakLabel));
                this.owner.ncDiagram.setVolumeUnitText(PriceFormatter.unitSuffix(this.owner.activity, this.owner.stockItem.marketType, this.owner.ncData.peakLabel));
                this.owner.ncDiagram.setNCData(this.owner.ncData);
                break;
            }
            case 4: {
                // Merging needs data already held, so a merge arriving after ncData was cleared,
                // as code 2 does, is ignored.
                if(this.owner.ncData != null && message.obj != null) {
                    this.owner.ncData.merge(((NCData)message.obj));
                    this.owner.ncDiagram.setNCData(this.owner.ncData);
                }
                break;
            }
            case 5: {
                this.owner.progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case 6: {
                // INVISIBLE keeps the progress bar's layout space, while what 5 makes it
                // VISIBLE.
                this.owner.progressBar.setVisibility(View.INVISIBLE);
                break;
            }
            case 7: {
                this.owner.chartData = ((Chart2Data)message.obj);
                this.owner.chartDiagram.setItem(this.owner.stockItem);
                this.owner.chartDiagram.setChartData(this.owner.chartData);
                // Chart data may be null, which clears the diagram and leaves its volume unit as
                // it was.
                if(this.owner.chartData != null) {
                    this.owner.chartDiagram.setVolumeUnit(PriceFormatter.unitMultiplier(this.owner.stockItem.marketType, String.valueOf(this.owner.chartData.volume)));
                    this.owner.chartDiagram.setVolumeUnitText(PriceFormatter.unitSuffix(this.owner.activity, this.owner.stockItem.marketType, String.valueOf(this.owner.chartData.volume)));
                }
                break;
            }
            case 8: {
                // The rotate button reacts only when the "PAGE " setting differs from the frame
                // type: a "TOUCH " value of "TOUCH_DOWN " hides it, and any other value shows it.
                if(this.owner.config.getInt("PAGE ") != AppHelper.getFrameType(this.owner.config)) {
                    if(message.getData().getString("TOUCH ").equals("TOUCH_DOWN ")) {
                        this.owner.rotateButton.setVisibility(View.GONE);
                    }
                    else {
                        this.owner.rotateButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            // Code 9 empties both diagrams but keeps ncData and chartData.
            case 9: {
                this.owner.ncDiagram.setNCData(null);
                this.owner.chartDiagram.setChartData(null);
                break;
            }
            case 10: {
                // Code 10 returns to portrait and hides the rotate button while keeping its layout
                // space.
                this.owner.rotateButton.setVisibility(View.INVISIBLE);
                this.owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            }
            default: {
                // Returning false lets the Handler's own handleMessage run for codes this callback
                // does not know.
                handled = false;
                break;
            }
        }

        return handled;
    }
}
