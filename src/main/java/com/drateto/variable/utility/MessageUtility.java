package com.drateto.variable.utility;

import android.app.Activity;

import java.util.Properties;

public class MessageUtility {
	public static void showToast(Activity activity, String message) { ToastUtility.showToast(activity, message); }

	public static Properties getMessageProperties() { return ConfigLoader.getMessageProperties(); }
}
