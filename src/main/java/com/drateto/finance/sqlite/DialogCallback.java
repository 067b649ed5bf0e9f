/*
 * Interface for showing a message, a choice list whose answer comes back through ResultCallback,
 * or a dialog with a click listener.
 */
package com.drateto.finance.sqlite;

import android.content.DialogInterface;

public interface DialogCallback {
    public void showMessage(String message);
    public void showChoiceDialog(String[] items, int defaultSelect, ResultCallback resultCallback);
    public void showDialog(DialogInterface.OnClickListener listener, String message);
}
