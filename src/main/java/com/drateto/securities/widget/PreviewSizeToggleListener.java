/*
 * Switches the captured-image thumbnail between a 100dp square and filling its parent, and tracks
 * which one is shown in the dialog's previewEnlarged flag.
 */
package com.drateto.securities.widget;

import android.view.View;
import android.view.ViewGroup;

class PreviewSizeToggleListener implements View.OnClickListener
{

    final CameraDialog dialog;

    PreviewSizeToggleListener(CameraDialog cameraDialog)
    {
        dialog = cameraDialog;
    }

    @Override
    public void onClick(View view)
    {
        if (dialog.previewEnlarged)
        {
            dialog.previewEnlarged = false;
            float scale = dialog.context.getResources().getDisplayMetrics().density;
            // Converts 100dp to pixels and truncates: a density of 1.5 gives 150 and a density of
            // 3.0 gives 300.
            int height = (int) (100 * scale);
            int width = height;

            ViewGroup.LayoutParams params = dialog.previewImage.getLayoutParams();
            params.height = height;
            params.width = width;
            dialog.previewImage.setLayoutParams(params);
        }
        else
        {
            dialog.previewEnlarged = true;
            // The layout params are edited in place and then set again so that the view is laid
            // out with the new size.
            ViewGroup.LayoutParams params = dialog.previewImage.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.previewImage.setLayoutParams(params);
        }

    }

}
