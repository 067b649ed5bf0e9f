/*
 * Listener that JsCommandBridge notifies for report.showicon and report.showdialog commands.
 */
package com.drateto.securities.widget;

public interface ActiveMessageCallback {
    void onSignerSelected(String url, String t1, String t2, String t3, String t4, String funcName);

    void onDialogShown(String url, String funcName);
}
