/*
 * Opens a new order setup window over the host's root view, hiding the soft keyboard first.
 */
package com.drateto.trade.order;

import com.drateto.trade.setup.OrderSetupWindow;
import com.drateto.variable.utility.ConfigLoader;

/** Opens the order setup window unless it is already showing. */
class SetupDialogOpener implements android.view.View.OnClickListener {
    final AbstractOrderFragment host;

    SetupDialogOpener(final AbstractOrderFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(final android.view.View view) {
        // A tap while the window is already showing does nothing, so only one window is ever
        // shown. A window that has been dismissed is replaced by a new instance.
        if (host.setupWindow != null && host.setupWindow.isShowing()) {
            return;
        }
        ConfigLoader.hideKeyboardFromWindow(host.activity);
        host.setupWindow = new OrderSetupWindow(
                host.activity);
        host.setupWindow.setEnabled(true);
        host.setupWindow.show(host.rootView);
        // The settings listener is attached after show.
        host.setupWindow.setListener(new OrderSettingsCallback(this));
    }
}
