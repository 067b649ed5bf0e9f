/*
 * Gives the account web view focus on every touch, so its input fields can take typing. It returns
 * false, which leaves the event to the web view's own handling.
 */
package com.drateto.trade.account;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener
{
	final AccountLoginFragment owner;
	WebViewTouchListener(AccountLoginFragment owner)
	{
		this.owner = owner;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		owner.webView.requestFocus();
		
		return false;
	}
}
