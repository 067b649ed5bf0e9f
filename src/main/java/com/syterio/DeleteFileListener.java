/*
 * Dialog button listener that deletes the given file when clicked; a null file does nothing and
 * the result of delete is not checked.
 */
package com.syterio;

import android.content.DialogInterface;

import java.io.File;

// ==================== 刪除檔案監聽器 ====================
class DeleteFileListener implements DialogInterface.OnClickListener {
    final MyDrateto activity;
    final File file;
    
    DeleteFileListener(MyDrateto activity, File file) {
        this.activity = activity;
        this.file = file;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (file != null) {
            file.delete();
        }
    }
}
