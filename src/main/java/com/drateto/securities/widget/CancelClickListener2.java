/*
 * Handles the cancel button by restoring the dialog's showing flag through setDialogShowing; it
 * does not touch the camera, which surfaceDestroyed releases.
 */
package com.drateto.securities.widget;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener
{

    final CameraDialog dialog;

    CancelClickListener2(CameraDialog cameraDialog)
    {
        dialog = cameraDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        dialog.setDialogShowing(dialogInterface);
    }
}
