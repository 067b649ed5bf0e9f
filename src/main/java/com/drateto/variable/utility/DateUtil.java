package com.drateto.variable.utility;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The current date as text, and the device checks that the order and call screens make. */
public class DateUtil {

	/** The current time in the given SimpleDateFormat pattern; an empty pattern gives "yyyyMMdd". */
	public static String formatNow(String pattern) {
		if (pattern == null || pattern.length() == 0) {
			pattern = "yyyyMMdd";
		}
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	public static String format(String pattern) { return formatNow(pattern); }

	public static String now(String pattern) { return formatNow(pattern); }

	public static String formatCurrent(String pattern) { return formatNow(pattern); }

	public static String getDate(String pattern) { return formatNow(pattern); }

	/** True when the device has a phone radio, so that a call to the broker can be dialled. */
	public static boolean canDial(Activity activity) {
		TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		return manager != null && manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
	}

	public static boolean isTelephonyAvailable(Activity activity) { return canDial(activity); }

	public static boolean hasTelephony(Activity activity) { return canDial(activity); }

	public static boolean isPhoneCapable(Activity activity) { return canDial(activity); }

	public static boolean isDialAvailable(Activity activity) { return canDial(activity); }

	public static boolean canMakePhoneCall(Activity activity) { return canDial(activity); }

	public static boolean canMakeCall(Activity activity) { return canDial(activity); }

	public static boolean isDialEnabled(Activity activity) { return canDial(activity); }

	/** The current volume of the given audio stream, 0 when muted. */
	public static int getVolumeLevel(Context context, int streamType) {
		AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return manager == null ? 0 : manager.getStreamVolume(streamType);
	}

	/** Called by the main screen on its first start; the first commit names no check for it to show. */
	public static void showCheckDialog(Activity activity) {
	}

	public static boolean isTelephonyEnabled(Activity activity) { return canDial(activity); }
}
