/*
 * Static logging helper that routes messages by the bit flags in level: bit 0x2 sends them to the
 * Android log, and bit 0x4 appends them to a dated text file under external storage. log,
 * logTagged and logWithOffset all funnel into logEntry, which chooses the outputs. writeToFile
 * fixes its file path on the first write. All state is static, so settings apply to every caller.
 */
package com.drateto.network;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class NetworkLogger {
	private static String TAG = "DratetoNetwork";
	private static File logDir;
	private static String logPath;
	private static boolean dirInitialized;
	public static int level;
	/**
	 * When true, messages containing CRLF are split and logged line by line between divider lines.
	 */
	public static boolean consoleVerbose = false;

	public static void log(String msg) {
		logTagged(TAG, msg);
	}

	public static void logTagged(String tag, String msg) {
		logEntry(tag, null, msg, 0L);
	}

	/**
	 * The caller's tag becomes the bracketed body prefix, while TAG is used as the Android log
	 * tag.
	 */
	public static void logWithOffset(String tag, String msg, long offsetMillis) {
		logEntry(TAG, tag, msg, offsetMillis);
	}

	public static void logEntry(String tag, String body, String msg, long offsetMillis) {
		if ((level & 0x2) > 0) {
			if (consoleVerbose) {
				if ((msg != null) && (msg.contains("\r\n"))) {
					if (body != null) {
						Log.d(tag, "[" + body + "]");
					}
					String[] lines = msg.split("\r\n");
					Log.d(tag, "");
					Log.d(tag, "");
					// The dividers go through log, so they re-enter logEntry under TAG and also
					// reach the file when bit 0x4 is set.
					log("-----Query Result-----");
					if (lines.length > 0) {
						for (String line : lines)
							Log.d(tag, line);
					}
					log("----------------------");
					Log.d(tag, "");
					Log.d(tag, "");
				} else {
					Log.d(tag, body != null ? "[" + body + "]" + msg : msg);
				}
			} else
				Log.d(tag, body != null ? "[" + body + "]" + msg : msg);
		}
		if ((level & 0x4) > 0)
			writeToFile(body != null ? body : "", msg, offsetMillis);
	}

	public static void writeToFile(String body, String msg, long offsetMillis) {
		ensureLogDir();
		if (!dirInitialized) {
			dirInitialized = true;
			// The path is chosen only on the first write, so later messages keep going to that
			// file even after the date changes.
			logPath = "/mitakelog/" + PacketUtil.formatDate(offsetMillis) + ".txt";
		}
		if (dirInitialized) {
			String content = PacketUtil.formatDateTime(offsetMillis) + " [0]" + body + " " + msg + "\r\n";
			FileWriter fw = null;
			try {
				fw = new FileWriter(logDir.getParent() + "/" + logDir.getName() + logPath, true);
				BufferedWriter bw = new BufferedWriter(fw);
				bw.write(content);
				bw.newLine();
				bw.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fw != null)
					closeQuietly(fw);
			}
		}
	}

	public static void closeQuietly(FileWriter fw) {
		try {
			if (fw != null)
				fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only when storage is not reported as removed does this set logDir and create the log folder;
	 * writeToFile builds its path from logDir.
	 */
	private static void ensureLogDir() {
		if (!Environment.getExternalStorageState().equals("removed")) {
			logDir = Environment.getExternalStorageDirectory();
			String path = logDir.getParent() + "/" + logDir.getName() + "/mitakelog";
			File dir = new File(path);
			if (!dir.exists())
				dir.mkdirs();
		}
	}

	public static boolean isEnabled() {
		return level > 0;
	}
}
