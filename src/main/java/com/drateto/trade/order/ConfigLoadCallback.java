/*
 * Parses a config reply for OptionOrderFragment3: the UTF-8 DATA text is split into CRLF lines
 * kept as configLines, each key=value line goes into settings, and notifyDismiss runs on both a
 * reply and a close.
 */
package com.drateto.trade.order;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;

class ConfigLoadCallback implements ResponseHandler
{
	final OptionOrderFragment3 owner;

	ConfigLoadCallback(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(ResponsePacket packet)
	{
		Bundle bundle = ParserTelegram.parseBundle(packet.payload);

		// A null bundle skips parsing but still dismisses.
		if (bundle != null)
		{
			String temp =ConfigLoader.decodeUtf8(bundle.getByteArray("DATA"));

			// configLines is set here, so OptionUiHandler code 6 will not request the config
			// again.
			owner.configLines = temp.split("\r\n");

			// each line is a key=value pair
			for (int i = 0; i < owner.configLines.length; i++)
			{
				// The -1 limit keeps an empty value, so "K=" stores an empty string; for "a=b=c"
				// only b is stored.
				String[] strtemp = owner.configLines[i].split("=", -1);
				if (strtemp.length < 2)
				{
					continue;
				}

				String set = strtemp[0];
				String k = strtemp[1];
				owner.settings.put(set, k);
			}
		}

		owner.notifyDismiss();
	}


	@Override
	public void onClose()
	{
		owner.notifyDismiss();
	}

}
