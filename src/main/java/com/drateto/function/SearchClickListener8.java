/*
 * When the search button is tapped, hides the keyboard and then either sends the trimmed input,
 * under key "in", as a FutureSearchFrame event to the host, or shows the
 * PROMPT_INPOUT_PRODUCT_INFO toast when the input is blank.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.ToastUtility;

class SearchClickListener8 implements View.OnClickListener{

	final BaseFutureFrame frame;

	SearchClickListener8(BaseFutureFrame frame){
		this.frame = frame;
	}

	@Override
	public void onClick(View v) {
		AppHelper.hideSoftKeyboard(frame.activity, v);

		// Input that is only whitespace counts as empty; for example, "  " trims to "" and shows
		// the toast.
		if (frame.searchInput.getText().toString().trim().length() > 0) {
			Bundle bundle = new Bundle();
			bundle.putString("FunctionType", "EventManager");
			bundle.putString("FunctionEvent", "FutureSearchFrame");
			
			Bundle config = new Bundle();
			config.putString("in", frame.searchInput.getText().toString().trim());
			bundle.putBundle("Config", config);
			
			frame.host.restoreState(bundle);

		} else {
			ToastUtility.makeToast(frame.activity, frame.props.getProperty("PROMPT_INPOUT_PRODUCT_INFO")).show();
		}

	}

}
