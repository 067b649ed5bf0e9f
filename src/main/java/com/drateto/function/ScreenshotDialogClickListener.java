/*
 * Button listener for the screenshot-failure dialog. It keeps a reference to the click listener
 * that created it, and its onClick body is empty.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ScreenshotDialogClickListener implements DialogInterface.OnClickListener {

    final ScreenshotClickListener parent;

    ScreenshotDialogClickListener(ScreenshotClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
