/*
 * Dialog button listener that starts the system camera through ACTION_IMAGE_CAPTURE; the result
 * comes back to the activity's onActivityResult under the requestCode given at construction.
 */
package com.syterio;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

// ==================== 拍照監聽器 ====================
class ImageCaptureListener implements DialogInterface.OnClickListener {
    final MyDrateto activity;
    final int requestCode;
    
    ImageCaptureListener(MyDrateto activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(cameraIntent, requestCode);
    }
}
