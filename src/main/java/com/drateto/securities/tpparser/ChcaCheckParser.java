package com.drateto.securities.tpparser;

import android.content.Context;

/**
 * CHCACHK answer (中華電信憑證檢查). Fields are separated by |> and the first character is the
 * field's tag: 0 return code, 1 message (the certificate's common name), 2 certificate data,
 * 3 update message, 4 dialog message, 5 sub check id, 6 certificate name, 7 check message.
 * Other tags are ignored.
 */
public class ChcaCheckParser extends AbstractTpParser
{
	@Override
	protected boolean parseText(Context context, TpResponse tpResponse, String tpContent)
	{
		String[] splitStr = tpContent.split("[|]>");

		for (int i = 0; i < splitStr.length; i++)
		{
			String field = splitStr[i];
			if (field.startsWith("0"))
				tpResponse.returnCode = field.replaceFirst("0", "");
			else if (field.startsWith("1"))
				tpResponse.message = field.replaceFirst("1", "");
			else if (field.startsWith("2"))
				tpResponse.certData = field.replaceFirst("2", "");
			else if (field.startsWith("3"))
				tpResponse.updateMessage = field.replaceFirst("3", "");
			else if (field.startsWith("4"))
				tpResponse.dialogMessage = field.replaceFirst("4", "");
			else if (field.startsWith("5"))
				tpResponse.subCheckId = field.replaceFirst("5", "");
			else if (field.startsWith("6"))
				tpResponse.certName = field.replaceFirst("6", "");
			else if (field.startsWith("7"))
				tpResponse.checkMessage = field.replaceFirst("7", "");
		}
		tpResponse.result = tpResponse.source;

		return true;
	}
}
