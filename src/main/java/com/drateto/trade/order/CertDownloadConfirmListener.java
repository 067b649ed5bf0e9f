package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * Called when the user presses the "OK" button in the Prompt dialog shown by
 * {@link CertDownloadPromptListener}.
 */
class CertDownloadConfirmListener implements DialogInterface.OnClickListener
{
	final CertDownloadPromptListener owner;

	CertDownloadConfirmListener(CertDownloadPromptListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The user's id and password and the account code are taken from the fragment behind the
		// prompt listener.
		owner.owner.accountManager.loginHelper.saveCredentials(
				owner.owner.userInfo.getId(),
				owner.owner.userInfo.getPassword(),
				owner.owner.accountCode);
	}

}
