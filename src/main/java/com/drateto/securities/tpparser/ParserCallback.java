package com.drateto.securities.tpparser;

import android.content.Context;

public interface ParserCallback {
	void onDone(boolean result);
	boolean parse(Context context, TpResponse tp, byte[] p);
}
