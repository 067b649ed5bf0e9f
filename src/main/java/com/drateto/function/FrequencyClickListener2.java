package com.drateto.function;

import android.view.View;
import android.widget.Button;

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
			((Button) host.frequencyLayout.getChildAt(i)).setSelected(false);
		}
		v.setSelected(true);

		host.selectIndex(-1);

		host.frequencyModel.selectById(v.getId());
		AppState.stateBundle.putInt(ConfigKeys.techniqueRangeIndex,
				host.frequencyModel.selectedIndex);
		// 设定新的参数
		int freq = host.frequencyModel.selectedIndex;
		if(freq > 7)
			freq -= 3;
		host.saveParam("TechParam_Frequency_" + host.techniqueId, (byte) freq);

		host.selectedFrequency = null;
		host.updateIndicator(host.frequencyConfig.frequencyPeriod,
				host.frequencyConfig.frequencyRange);
		host.setSelectedIndex(0, host.frequencyConfig.frequencyStart);
		host.setSelectedIndex(1, host.frequencyConfig.frequencyEnd);
		host.setSelectedIndex(2, host.frequencyConfig.frequencyStep);
		host.updateLayout();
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
