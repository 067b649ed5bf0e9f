/*
 * Takes the picture once autofocus reports success, using the dialog's picture callback as the
 * JPEG handler. A failed focus takes no picture, so the user has to press the capture button
 * again.
 */
package com.drateto.securities.widget;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback
{

    final CameraDialog dialog;

    AutoFocusListener(CameraDialog cameraDialog)
    {
        dialog = cameraDialog;
    }

    @Override
    public void onAutoFocus(boolean success,
                            Camera camera)
    {
        if (success)
        {
            camera.takePicture(null, null, dialog.pictureCallback);
        }
    }

}
