/*
 * Handles the upload button: when hasImage finds encoded data, it restores the dialog's showing
 * flag and passes the Base64 image, width and height to the callback if one is set.
 */
package com.drateto.securities.widget;

import android.content.DialogInterface;

class UploadClickListener implements DialogInterface.OnClickListener
{

    final CameraDialog dialog;

    UploadClickListener(CameraDialog cameraDialog)
    {
        dialog = cameraDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        // Without an image, hasImage shows its notice and the flag is left as
        // CaptureAgainClickListener set it.
        if (dialog.hasImage())
        {
            dialog.setDialogShowing(dialogInterface);

            if (dialog.callback != null)
            {
                dialog.callback.onImageReady(dialog.imageBase64, dialog.imageWidth, dialog.imageHeight);
            }
        }
    }
}
