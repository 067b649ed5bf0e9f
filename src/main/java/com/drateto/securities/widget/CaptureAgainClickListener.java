/*
 * Handles the capture button: it clears the dialog's private showing flag by reflection, then
 * starts autofocus, which leads on to AutoFocusListener and the picture callback.
 */
package com.drateto.securities.widget;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class CaptureAgainClickListener implements DialogInterface.OnClickListener
{

    final CameraDialog dialog;

    CaptureAgainClickListener(CameraDialog cameraDialog)
    {
        dialog = cameraDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        // Clears the dialog's private mShowing flag via reflection
        try
        {
            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialogInterface, false);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }

        // Needs the camera opened in surfaceCreated; dialog.camera is null if opening it failed.
        dialog.camera.autoFocus(dialog.autoFocusCallback);
    }

}
