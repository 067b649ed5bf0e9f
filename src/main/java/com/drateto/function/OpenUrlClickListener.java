/*
 * Accept button of the web client's charge notice: raises the fragment's accountsLinked flag so
 * the next intercepted navigation skips the notice, then loads the URL with any free; marker
 * removed.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.webkit.WebView;

class OpenUrlClickListener implements DialogInterface.OnClickListener
{
	final SecuritiesWebClient	client;
	final WebView				view;
	final String				url;

	OpenUrlClickListener(final SecuritiesWebClient SecuritiesWebClient, final WebView view,
			final String url)
	{
		client = SecuritiesWebClient;
		this.view = view;
		this.url = url;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		client.owner.accountsLinked = true;
		view.loadUrl(client.stripFreePrefix(url));
	}

}
