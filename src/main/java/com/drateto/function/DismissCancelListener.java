/*
 * When the charge-notice dialog is cancelled, only dismisses it, leaving the link that raised it
 * unloaded and accountsLinked unchanged.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener
{
	final SecuritiesWebClient client;

	DismissCancelListener(final SecuritiesWebClient SecuritiesWebClient)
	{
		client = SecuritiesWebClient;
	}

	@Override
	public void onCancel(final DialogInterface dialog)
	{
		dialog.dismiss();
	}
}
