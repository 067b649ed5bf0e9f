/*
 * Click handler that first closes the given settings dialog and then asks the page to dismiss its
 * settings, without reading or applying any selection.
 */
package com.drateto.function.ipconfig;

import android.view.View;

import com.drateto.widget.ActionDialog;

class DismissClickListener2 implements View.OnClickListener {
    final IpSettingPage owner;
    final ActionDialog dialog;

    DismissClickListener2(IpSettingPage page, ActionDialog settingDialog) {
        this.owner = page;
        this.dialog = settingDialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();

        owner.dismissSettings();
    }
}
