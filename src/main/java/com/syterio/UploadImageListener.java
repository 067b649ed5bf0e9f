/*
 * Dialog button listener that reads the picked image at uri fully into bytes and hands them to the
 * activity's loginInfo, with a flag that is true only when mode is 1.
 */
package com.syterio;

import android.content.DialogInterface;
import android.net.Uri;

import com.drateto.widget.text.DialogUtils;

import java.io.InputStream;

/**
 * 上傳圖片
 */
class UploadImageListener implements DialogInterface.OnClickListener {
    final MyDrateto activity;
    final Uri uri;
    final int mode;
    UploadImageListener(MyDrateto activity, Uri uri, int mode) {
        super();
        this.activity = activity;
        this.uri = uri;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without loginInfo nothing happens and the dialog stays open.
        if (activity.loginInfo != null) {
            try {
                InputStream is = activity.getContentResolver().openInputStream(uri);
                byte[] raw = activity.readStream(is);
                activity.loginInfo.onRawData(raw, (mode == 1) ? true : false);
                // The dialog closes only on success; any exception shows the 照片上傳失敗 dialog
                // instead.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.createSimpleDialog(activity, "照片上傳失敗").show();
            }
        }
    }
}
