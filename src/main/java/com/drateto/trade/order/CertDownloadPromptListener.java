/*
 * On any button tap, opens a two-button prompt whose confirm handler saves the user's id, password
 * and account code, but only if the account can get a certificate.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.widget.text.DialogUtils;

/**
 * Shows the mobile certificate download prompt when certificate download is available.
 */
class CertDownloadPromptListener implements DialogInterface.OnClickListener
{
	final AbstractOrderFragment owner;

	CertDownloadPromptListener(AbstractOrderFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Without certificate access the tap does nothing.
		if (owner.accInfo.isCanGetCa())
		{
			DialogUtils.createTwoButtonDialog(
					owner.activity,
					-999,
					"下載行動憑證訊息",
					owner.accInfo.getMessage("CA_DL_FORWARD_W"),
					owner.accInfo.getMessage("OK"),
					new CertDownloadConfirmListener(this),
					true).show();
		}
	}

}
