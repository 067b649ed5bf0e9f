/*
 * A callback contract with two hooks: one receives a parsed TpResponse, the other receives two
 * strings.
 */
package com.drateto.securities.phone.login;

import com.drateto.securities.tpparser.TpResponse;

public abstract interface LoginCallback2 {
	public abstract void onParsed(TpResponse tpResponse);
	public abstract void onMessage(String str, String ws);

}
