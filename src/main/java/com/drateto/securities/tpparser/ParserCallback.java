/*
 * Contract for byte-reply parsers. parse reads the decrypt flag, so setDecrypt must be called
 * first.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

public interface ParserCallback {
	void setDecrypt(boolean decrypt);
	boolean parse(Context context, TpResponse tp, byte[] p);
}
