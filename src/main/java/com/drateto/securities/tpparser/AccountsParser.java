/*
 * Follows the same steps as the account list parser: CRLF rows go to parseLines with a new
 * AccountsObject and the TPParameters singleton, and the raw reply becomes the result.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.utility.TPParameters;

public class AccountsParser extends AbstractTpParser {

	@Override
	public boolean parseText(Context context, TpResponse tp, String p) {
		String[] rows = p.split("\r\n");
		AccountsObject holder = new AccountsObject();
		TPParameters parameters = TPParameters.getInstance();
		parseLines(context,tp,rows,holder,parameters);
		tp.result = tp.raw;
		return true;
	}
}
