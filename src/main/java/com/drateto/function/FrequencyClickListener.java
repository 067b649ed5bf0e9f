/*
 * Handles a tap on one of the eight chart frequency buttons. It marks the tapped button, records
 * the chosen period in the shared state bundle and in tech settings, and rebuilds the chart. In
 * showMode 3 the mark is the selected state and the choice is also passed to the parent fragment
 * as request code 110; otherwise the mark is a gray background. Cached bars are then dropped, the
 * main and three sub indicators rebound, and fresh data requested.
 */
package com.drateto.function;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.drateto.function.chartsetup.TechSettings;
import com.drateto.function.object.FunctionState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.variable.object.AppState;

class FrequencyClickListener implements View.OnClickListener {
    final ChartFragment outer;

    FrequencyClickListener(ChartFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (AppState.showMode == 3) {
            for (int i = 0; i < 8; i++)
                ((Button) outer.frequencyButtons.getChildAt(i)).setSelected(false);
            v.setSelected(true);
        } else {
            for (int i = 0; i < 8; i++)
                outer.frequencyButtons.getChildAt(i).setBackgroundResource(0);
            v.setBackgroundResource(DrawableRes.shape_gray);
        }
        outer.chartFrequency.selectPeriod(v.getId());
        FunctionState.stateBundle.putInt(ConfigKeys.frequencyKey, outer.chartFrequency.selectedOption);

        int index = outer.chartFrequency.selectedOption;
        // Options above 7 are stored shifted down by 3, so option 9 is saved as 6; the parent gets
        // the same shifted value.
        if (index > 7)
            index -= 3;
        TechSettings.putByte("TechParam_Frequency_" + outer.sKeyCombination, (byte) index);

        if (AppState.showMode == 3) {
            Intent intent = new Intent();
            intent.putExtra("functionName", "TechnicalDiagram");
            intent.putExtra("action", "frequencySelect");
            intent.putExtra("data", index);
            outer.getParentFragment().onActivityResult(110, 0, intent);
        }

        // Clearing barSeries before rebinding makes the chart start from new bars for the new
        // period.
        outer.barSeries = null;
        outer.bindPopupOptions(outer.techIndex.mainChartType, outer.techIndex.mainPointType);
        outer.setSubIndicatorAt(0, outer.techIndex.sub1ChartType);
        outer.setSubIndicatorAt(1, outer.techIndex.sub2ChartType);
        outer.setSubIndicatorAt(2, outer.techIndex.sub3ChartType);
        outer.reloadData();

        // On any failure a new requester is built for the fragment and asked once more; an
        // exception from that second call is not caught here.
        try {
            outer.dataRequester.requestData();
        } catch (Exception e) {
            outer.dataRequester = new ChartDataRequester(outer);
            outer.dataRequester.requestData();
            e.printStackTrace();
        }
    }
}
