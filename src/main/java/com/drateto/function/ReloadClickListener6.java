/*
 * Accept button of the fragment's initial charge notice; only when it is pressed is the fragment's
 * stored URL loaded into its web view.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ReloadClickListener6 implements DialogInterface.OnClickListener
{
	final SecuritiesWebFragment owner;

	ReloadClickListener6(final SecuritiesWebFragment SecuritiesWebFragment)
	{
		owner = SecuritiesWebFragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		owner.webView.loadUrl(owner.url);
	}

}
