/*
 * On confirmation, launches the system camera app to write a photo into a fixed file on external
 * storage, with the result delivered to the hosting activity under request code 2.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

class CameraIntentClickListener implements DialogInterface.OnClickListener {
   final MessageHandler handler;

   CameraIntentClickListener(MessageHandler handler) { this.handler = handler; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The file name is fixed, so each capture overwrites the previous one.
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
                             Uri imageUri;
                            // From Android N, handing a file URI to another app throws
                            // FileUriExposedException, so a content URI from FileProvider is used;
                            // the authority must match a provider the app declares.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imageUri = FileProvider.getUriForFile(handler.outer.activity, "com.drateto.securities.fileProvider", file);
                            } else {
                                imageUri = Uri.fromFile(file);
                            }
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            handler.outer.activity.startActivityForResult(cameraIntent, 2);
    }
}
