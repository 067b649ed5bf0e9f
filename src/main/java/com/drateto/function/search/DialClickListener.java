/*
 * Row click handler for the center list: it takes the code stored in the row's tag and, when
 * dialing is enabled, opens the dialer with that code filled in.
 */
package com.drateto.function.search;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drateto.variable.utility.DateUtil;

class DialClickListener implements View.OnClickListener {

	final CenterSettingFragment fragment;

	DialClickListener(CenterSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {		

		String phoneNumber = view.getTag().toString();
		boolean isOK = DateUtil.isDialEnabled(this.fragment.activity);

		if (isOK) {
			// ACTION_DIAL only fills in the dialer without placing the call; each '#' in the code
			// becomes a comma.
			Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.replace("#", ",")));
			this.fragment.startActivity(it);
		}
	}
}
