/*
 * Handles a tap on one of the eight period buttons. It leaves only the tapped button selected and
 * applies the button's id to the time frame. It then stores the choice and rebuilds the chart and
 * its three indicator panes before requesting fresh data.
 */
package com.drateto.function;

import android.view.View;
import android.widget.Button;

import com.drateto.function.chartsetup.TechSettings;
import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;

class FrequencyClickListener2 implements View.OnClickListener {

	final ChartController host;

	FrequencyClickListener2(ChartController ref) {
		host = ref;
	}

	@Override
	public void onClick(View v) {
		for(int i = 0; i < 8; ++i) {
			((Button) host.periodLayout.getChildAt(i)).setSelected(false);
		}
		v.setSelected(true);

		host.setCursorIndex(-1);

		host.timeFrame.applyType(v.getId());
		AppState.stateBundle.putInt(ConfigKeys.techniqueRangeIndex,
				host.timeFrame.type);
		// 设定新的参数
		int freq = host.timeFrame.type;
		// Types above 7 are stored three lower, so type 8 is saved as frequency 5.
		if(freq > 7)
			freq -= 3;
		TechSettings.putByte("TechParam_Frequency_" + host.settingKey, (byte) freq);

		host.series = null;
		// The main chart is rebuilt from the main chart type by loadData.
		host.loadData();
		host.setIndicator(0, host.techData.sub1ChartType);
		host.setIndicator(1, host.techData.sub2ChartType);
		host.setIndicator(2, host.techData.sub3ChartType);
		host.updateLayout();
		// If the request throws, a new loader is built for the host and asked once more.
		try {
			host.dataLoader.requestData();
		} catch (Exception e) {
			host.dataLoader = new TechniqueDataLoader(host);
			host.dataLoader.requestData();
			e.printStackTrace();
		}

		if(host.progressView != null)
			host.progressView.setVisibility(View.GONE);
	}
}// end of class
