/*
 * For message 22, replaces any progress dialog on the settings fragment with a new one that fills
 * the window and shows a custom title. msg.obj must be a String array with at least two entries.
 * Other message codes are ignored.
 */
package com.drateto.function;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

class ProgressDialogHandler extends Handler {

    final WidgetUpdateSettingFragment host;

    ProgressDialogHandler(WidgetUpdateSettingFragment host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 22) {
            // The earlier dialog is dismissed before host.progressDialog is overwritten, so it
            // cannot be left on screen unreachable.
            host.dismissProgress();
            // obj[0]: "Y" when cancelable, obj[1]: title text
            String[] data = (String[]) msg.obj;

            LayoutInflater inflater = LayoutInflater.from(host.activity);
            View container = inflater.inflate(LayoutIds.dialog_custom_progress, null);
            TextView title = (TextView) container.findViewById(ViewIds.progressTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
            title.setText(data[1]);

            host.progressDialog = new ProgressDialog(host.activity);
            final Window win = host.progressDialog.getWindow();

            synchronized (host.progressDialog) {
                // show() comes before the window changes because the decor view has layout params
                // and can be updated by the window manager only once it is attached.
                host.progressDialog.show();
                try {
                    // Only an exact "Y" makes the dialog cancelable; null or any other value keeps
                    // it up until code dismisses it.
                    boolean cancellable = data[0] != null && data[0].equals("Y");
                    host.progressDialog.setCancelable(cancellable);
                    // The decor view is stretched to fill the window in both directions and then
                    // pushed to the window manager so the change takes effect.
                    win.getDecorView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    win.getDecorView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    win.getWindowManager().updateViewLayout(
                            win.getDecorView(),
                            win.getDecorView().getLayoutParams());
                    if (host.progressDialog != null) {
                        // The content is replaced with the inflated custom layout, which also
                        // fills the window.
                        host.progressDialog.setContentView(container, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                } catch (Exception e) {
                    // If any window step throws, the half-set dialog is dismissed.
                    host.dismissProgress();
                }
            }
        }
    }
}
