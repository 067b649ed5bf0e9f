/*
 * Serves as the OK button listener of the no-image notice in hasImage; it takes no action and does
 * not use its dialog reference.
 */
package com.drateto.securities.widget;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener
{

    final CameraDialog dialog;

    NoOpClickListener(CameraDialog cameraDialog)
    {
        dialog = cameraDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {

    }

}
