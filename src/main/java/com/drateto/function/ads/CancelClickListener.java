/*
 * Closes the choice popup, which is always set because the cancel row exists only inside it.
 */
package com.drateto.function.ads;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
	final AdWebView adView;
	
	CancelClickListener(AdWebView adView) {
		this.adView = adView;
	}
	
	@Override
	public void onClick(View view) {
		this.adView.popup.dismiss();
	}
}
