/*
 * Merges a socket update into the BarChartData of charts[0]; the update is the reply to the query
 * JiangBoDiagramFragment.onData sends with charts[0]'s last time. Zero code and error code are the
 * only success test, and bars are parsed from the payload. Bars later than the last held one are
 * appended to all three series and the summary fields widened; then every chart recomputes and
 * redraws. Errors and a closed connection show a toast and clear the host's data.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.BarChartData;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class ReplaceUpdateListener implements ResponseHandler {
    final JiangBoDiagramFragment fragment;

    ReplaceUpdateListener(JiangBoDiagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket message) {
        if (message.code == 0 && message.errorCode == 0) {
            BarChartData oldData = this.fragment.charts[0].getData();
            BarChartData newData = new BarChartData(message.payload);
            // Nothing is merged when no bars are held yet; the charts still recompute below.
            if (oldData.count != 0) {
                // last known time of the current data, in minutes
                double lastTime = 60.0D * oldData.valueBars.get(oldData.count - 1).hour + oldData.valueBars.get(oldData.count - 1).minute;

                // start is the first new bar later than lastTime: with lastTime 14*60+5 = 845 and
                // new bars at 14:04, 14:05, 14:06, 14:07, start is 2 and two bars are added; an
                // equal time counts as already held.
                int start;
                for (start = 0; start < newData.count; ++start) {
                    double time = newData.valueBars.get(start).hour * 60.0D + newData.valueBars.get(start).minute;
                    if (lastTime < time) {
                        break;
                    }
                }

                // -1 marks that every new bar is at or before lastTime, so nothing changes.
                start = start < newData.count ? start : -1;
                if (start > -1) {
                    // count 20 with 4 new bars and start 2 becomes 22.
                    oldData.count = oldData.count + newData.count - start;
                    // Each series is copied into a new list before appending, so a list reference
                    // taken earlier does not change.
                    ArrayList oldValueBars = oldData.valueBars;
                    oldData.valueBars = null;
                    oldData.valueBars = new ArrayList();
                    oldData.valueBars = new ArrayList(oldValueBars);

                    int j;
                    // valueBars, countBars and ratioBars are appended from the same start, keeping
                    // index i aligned across the three series.
                    for (j = start; j < newData.valueBars.size(); ++j) {
                        oldData.valueBars.add(newData.valueBars.get(j));
                    }

                    ArrayList oldCountBars = oldData.countBars;
                    oldData.countBars = null;
                    oldData.countBars = new ArrayList();
                    oldData.countBars = new ArrayList(oldCountBars);

                    for (j = start; j < newData.countBars.size(); ++j) {
                        oldData.countBars.add(newData.countBars.get(j));
                    }

                    ArrayList oldRatioBars = oldData.ratioBars;
                    oldData.ratioBars = null;
                    oldData.ratioBars = new ArrayList();
                    oldData.ratioBars = new ArrayList(oldRatioBars);

                    for (j = start; j < newData.ratioBars.size(); ++j) {
                        oldData.ratioBars.add(newData.ratioBars.get(j));
                    }

                    // Each summary field takes the larger or smaller of old and new as written;
                    // the merged bars are not rescanned.
                    oldData.maxCount = Math.max(newData.maxCount, oldData.maxCount);
                    oldData.dayCount = Math.min(newData.dayCount, oldData.dayCount);
                    oldData.maxCountDiff = Math.max(newData.maxCountDiff, oldData.maxCountDiff);
                    oldData.minCountDiff = Math.min(newData.minCountDiff, oldData.minCountDiff);
                    oldData.maxValue = Math.max(newData.maxValue, oldData.maxValue);
                    oldData.gapTotal = Math.min(newData.gapTotal, oldData.gapTotal);
                    oldData.maxDiff = Math.max(newData.maxDiff, oldData.maxDiff);
                    oldData.minDiff = Math.min(newData.minDiff, oldData.minDiff);
                    oldData.maxRatio = Math.max(newData.maxRatio, oldData.maxRatio);
                    oldData.gapMax = Math.min(newData.gapMax, oldData.gapMax);
                    oldData.maxRatioDiff = Math.max(newData.maxRatioDiff, oldData.maxRatioDiff);
                    oldData.minRatioDiff = Math.min(newData.minRatioDiff, oldData.minRatioDiff);
                }
            }

            // Runs whether or not bars were added; postInvalidate requests a redraw from any
            // thread.
            for (int i = 0; i < 3; ++i) {
                this.fragment.charts[i].updateValues();
                this.fragment.charts[i].postInvalidate();
            }
        } else {
            // The message topic is used as the toast text.
            ToastUtility.showToast(this.fragment.activity, message.topic);
            this.fragment.host.clearData();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.fragment.host.clearData();
    }
}
