/*
 * Merges an RDX HTTP update into the data of JiangBoDiagramFragment's charts, as the reply to the
 * query sent from onData. Success needs zero codes and the string parsed from the symbol field
 * equal to "000". Bars later than the last one held are appended to charts[0]'s BarChartData and
 * its summary fields are widened. Then all three charts recompute and redraw. Errors and a closed
 * connection both show a toast and clear the host's data.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.BarChartData;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class IncrementalUpdateListener implements ResponseHandler {
    final JiangBoDiagramFragment fragment;

    IncrementalUpdateListener(JiangBoDiagramFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket message) {
       String response = ParserTelegram.parseCString(message.symbol);
       if(message.code == 0 && message.errorCode == 0 && response.equals("000")) {
          BarChartData oldData = this.fragment.charts[0].getData();
          BarChartData newData = new BarChartData(message.symbol);
          // With no bars held yet, nothing is merged and the charts just recompute from what they
          // have.
          if(oldData.count != 0) {
             // last known time of the current data, in minutes
             double lastTime = 60.0D * oldData.valueBars.get(oldData.valueBars.size() - 1).hour + oldData.valueBars.get(oldData.valueBars.size() - 1).minute;

             // Finds the first new bar strictly later than lastTime: with lastTime 9*60+30 = 570
             // and new bars at 9:29, 9:30, 9:31, start is 2 and only 9:31 is added; a bar at an
             // equal time counts as already held.
             int start;
             for(start = 0; start < newData.count; ++start) {
                double time = newData.valueBars.get(start).hour * 60.0D + newData.valueBars.get(start).minute;
                if(lastTime < time) {
                   break;
                }
             }

             // If no new bar is later, the loop ends at newData.count and start becomes -1,
             // leaving the old data untouched.
             start = start < newData.count ? start : -1;
             if(start > -1) {
                // count grows by the number of appended bars: count 10 with 3 new bars and start 2
                // becomes 11.
                oldData.count = oldData.count + newData.count - start;
                // Each series is copied into a fresh ArrayList before appending, so a reference to
                // the previous list taken earlier does not see the additions.
                ArrayList oldValueBars = oldData.valueBars;
                oldData.valueBars = null;
                oldData.valueBars = new ArrayList();
                oldData.valueBars = new ArrayList(oldValueBars);

                int j;
                // The append loops run to each list's own size while count uses newData.count, so
                // count stays right only when every new series holds newData.count entries.
                for(j = start; j < newData.valueBars.size(); ++j) {
                   oldData.valueBars.add(newData.valueBars.get(j));
                }

                ArrayList oldCountBars = oldData.countBars;
                oldData.countBars = null;
                oldData.countBars = new ArrayList();
                oldData.countBars = new ArrayList(oldCountBars);

                for(j = start; j < newData.countBars.size(); ++j) {
                   oldData.countBars.add(newData.countBars.get(j));
                }

                ArrayList oldRatioBars = oldData.ratioBars;
                oldData.ratioBars = null;
                oldData.ratioBars = new ArrayList();
                oldData.ratioBars = new ArrayList(oldRatioBars);

                for(j = start; j < newData.ratioBars.size(); ++j) {
                   oldData.ratioBars.add(newData.ratioBars.get(j));
                }

                // Each summary field takes the larger or smaller of old and new as written; the
                // merged bars are not rescanned.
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

          // Runs on both paths, so a reply with nothing new still triggers a recompute;
          // postInvalidate requests a redraw from any thread.
          for(int i = 0; i < 3; ++i) {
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
