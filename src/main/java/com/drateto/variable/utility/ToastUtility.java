/*
 * Builds and shows toasts. showToast posts to the main looper so it can be called from any thread.
 * The toast shown there is kept in lastToast, which ToastCallback cancels before showing the next
 * one.
 */
package com.drateto.variable.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtility
{
    /**
     * Written by ToastCallback on the main looper.
     */
    static Toast lastToast;
    /**
     * A null message becomes empty. A length of 0 or less becomes LENGTH_SHORT, so 1 (LENGTH_LONG)
     * is the only other platform value kept.
     */
    public static Toast makeToast(Context context, String message, int length)
    {
    	if (null == message)
    		message = "";
    	if (length <= 0)
    		length = Toast.LENGTH_SHORT;
    	
        Toast toast = Toast.makeText(context, message, length);
        return toast;
    }
     
    public static Toast makeToast(Context context, String message)
    {
    	if (null == message)
    		message = "";
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
    /**
     * Does nothing when context or message is null. Each call builds a new main-looper Handler and
     * queues one empty message, which runs ToastCallback.
     */
    public static void showToast(Context context, String message){
        if (null != context && null != message)
		{
			new Handler(Looper.getMainLooper(), new ToastCallback(context, message)).sendEmptyMessage(0);
		}
    }

    public static void show(Context context, String message) { showToast(context, message); }

    public static void showMessage(Context context, String message) { showToast(context, message); }
}
