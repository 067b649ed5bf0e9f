package com.drateto.function;

import android.content.DialogInterface;

/**
 * Prompt refused: the held link is dropped and the current page stays.
 */
class WebPromptDismissListener implements DialogInterface.OnClickListener
{
	final SecuritiesWebClient client;

	WebPromptDismissListener(final SecuritiesWebClient SecuritiesWebClient)
	{
		client = SecuritiesWebClient;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}

}
