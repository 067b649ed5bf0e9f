/*
 * Dialog button that finishes the IpSettingPage whichever button index is passed.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;

class DialogNoListener implements DialogInterface.OnClickListener
{

	final IpSettingPage host;

	DialogNoListener(IpSettingPage host)
	{
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		host.finish();
	}

}
