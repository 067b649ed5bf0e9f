/*
 * Reacts to a dialog choice by copying decoded args into the shared AccountDialogs fields and
 * starting a camera app with a target file. After the launch it registers a CaptureCallback on the
 * owner's pageInfoStack; when called with raw data, that callback splits the data into chunks and
 * uploads them on a background thread. If no camera activity exists, a short toast is shown
 * instead.
 */
package com.drateto.securities.accounts;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.Base64Codec;

import java.io.File;

/**
 * Launches the camera to take a photo.
 */
class CameraCaptureDialogListener implements DialogInterface.OnClickListener {

    final AccountDialogs owner;

    final String[] args;

    CameraCaptureDialogListener(AccountDialogs accountDialogs, String[] args) {
        owner = accountDialogs;
        this.args = args;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // args needs at least seven entries: indexes 1, 5 and 6 are Base64 text decoded to trimmed
        // UTF-8, while 2 and 4 are stored as given.
        owner.styleText = args[2];
        Base64Codec base64 = new Base64Codec();
        owner.htmlHead = FileStore.decodeUtf8Trimmed(base64.decode(args[1]));
        owner.pageSuffix = args[4];
        owner.accountNo = FileStore.decodeUtf8Trimmed(base64.decode(args[5]));
        owner.branchCode = FileStore.decodeUtf8Trimmed(base64.decode(args[6]));

        try {
            owner.pendingFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
            Uri photoUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoUri = FileProvider.getUriForFile(owner.activity, "com.drateto.securities.fileProvider", owner.pendingFile);
            }
            else {
                photoUri = Uri.fromFile(owner.pendingFile);
            }

            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The "output" extra tells the camera where to write the full image, and request code
            // 1 lets the activity match the result.
            cameraIntent.putExtra("output", photoUri);
            owner.activity.startActivityForResult(cameraIntent, 1);

            owner.pageInfoStack.onResult(new CaptureCallback(this));

        } catch (ActivityNotFoundException e) {
            Toast.makeText(owner.activity, "Take Picture Error", Toast.LENGTH_SHORT).show();
        }
    }
}
