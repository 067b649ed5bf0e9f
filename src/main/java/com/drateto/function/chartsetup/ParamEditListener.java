/*
 * Writes the text of a parameter edit field back into the IndicatorParams stored in that field's
 * tags, both when focus changes and on an editor action. The field must carry the params under
 * param_data and an Integer index under param_index, as ParamSettingPopup sets them.
 */
package com.drateto.function.chartsetup;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.drateto.finance.chart.indicator2.IndicatorParams;
import com.drateto.function.ViewIds;

public class ParamEditListener implements View.OnFocusChangeListener,
		TextView.OnEditorActionListener {
	final ParamSettingPopup owner;

	public ParamEditListener(ParamSettingPopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (v.getId() == ViewIds.edt_param_value) {
			applyText(v);
		}
		return true;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v.getId() == ViewIds.edt_param_value) {
			applyText(v);
		}
	}

	public void applyText(View view) {
		IndicatorParams value = (IndicatorParams) view
				.getTag(ViewIds.param_data);
		int noOfValue = (Integer) view.getTag(ViewIds.param_index);
		value.setValue(noOfValue, ((TextView) view).getText().toString());
	}
}
