package com.drateto.function;

import android.content.DialogInterface;

/**
 * Prompt refused: the held link is dropped and the current page stays.
 */
class DismissClickListener implements DialogInterface.OnClickListener
{
	final SecuritiesWebClient client;

	DismissClickListener(final SecuritiesWebClient SecuritiesWebClient)
	{
		client = SecuritiesWebClient;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}

}
