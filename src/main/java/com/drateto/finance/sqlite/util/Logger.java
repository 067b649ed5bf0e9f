package com.drateto.finance.sqlite.util;

import android.util.Log;

public class Logger {

	/**
	 * 0 by default, so logging is off until setLogLevel is called.
	 */
	private static int logLevel = 0;

	/**
	 * Sets the level of logging verbosity; 0 disables logging, a level with
	 * the bit 2 set enables debug output.
	 */
	public static void setLogLevel(int level) {
		logLevel = level;
	}

	/**
	 * Any positive level passes this check, but only levels with the value-2 bit set reach logcat.
	 * For example, level 1 builds messages and prints nothing.
	 */
	public static boolean isEnabled() {
		return logLevel > 0;
	}

	public static void log(String message) {
		log(message, null);
	}

	public static void log(String message, Throwable exception) {
		if ((logLevel & 2) > 0) {
			// All output goes under the single tag "Drateto".
			Log.d("Drateto", formatMessage(message, exception));
		}
	}

	private static String formatMessage(String message, Throwable exception) {

		if (message == null) {
			message = "";
		}

		if (exception != null) {
			message += "\n" + Log.getStackTraceString(exception);
		}

		return message;
	}

}
