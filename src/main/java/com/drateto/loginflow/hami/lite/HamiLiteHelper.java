package com.drateto.loginflow.hami.lite;

import android.content.Context;

import com.drateto.loginflow.CacheStore;

/**
 * The Lite (Hami) sign-in state kept by the login flow.
 */
public class HamiLiteHelper {

	private static HamiLiteHelper instance;

	public static synchronized HamiLiteHelper getInstance() {
		if (instance == null) {
			instance = new HamiLiteHelper();
		}
		return instance;
	}

	/**
	 * Lite can be used off the carrier's network once a 4G sign-in stored its "chtLiteUid".
	 */
	public boolean isLiteAvailable(Context context) {
		byte[] uid = CacheStore.readCached(context, "chtLiteUid");
		return uid != null && uid.length > 0;
	}

	/**
	 * How many sign-ins the carrier still asks for; none while the carrier check is a stand-in.
	 */
	public int getRetryCount(Context context) {
		return 0;
	}
}
