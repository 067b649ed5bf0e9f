/*
 * Saves a session ID as an encrypted file in the app's private storage, and reads it back or
 * deletes it. The file name is the encrypted form of AppState.prodId and AppState.uniqueId joined
 * by an underscore. All three paths compute that name the same way, so they find the same file.
 */
package com.drateto.variable.utility;

import android.content.Context;

import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ErrorHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class EncryptedFileStore {

    public static void saveEncrypted(Context context, String sessionID) {
        try {
            // MODE_PRIVATE overwrites any earlier file of that name; the context must also
            // implement ErrorHandler, because the catch casts it.
            FileOutputStream fis = context.openFileOutput (CryptoUtil.encryptString(AppState.prodId + "_" + AppState.uniqueId), Context.MODE_PRIVATE);
            byte[] byteData = StockItemUtils.utf8Encode(sessionID);
            if(byteData != null) {
                byte[] encByteData = CryptoUtil.encryptBytes(byteData);
                fis.write(encByteData);
                fis.flush();
                fis.close();
            }
        } catch (Exception e) {
            ((ErrorHandler) context).onError(e, sessionID);
            e.printStackTrace();
        }
    }

    public static byte[] loadEncrypted(Context context) {

        return readFile(context, CryptoUtil.encryptString(AppState.prodId + "_" + AppState.uniqueId));
    }

    public static byte[] readFile(Context context, String key) {
        byte[] byteData = null;
        try {
            FileInputStream fos = context.openFileInput(key);
            // Sizes the buffer from available() and reads once; any failure, including a missing
            // file, yields null.
            byte[] encByteData = new byte[fos.available()];
            fos.read(encByteData);
            fos.close();
            byteData = CryptoUtil.decryptBytes(encByteData);
        } catch (Exception e) {}

        return byteData;
    }

    public static void deleteFile(Context context) {
        String filePath = CryptoUtil.encryptString(AppState.prodId + "_" + AppState.uniqueId);
        File file = new File(context.getFilesDir().getAbsolutePath() + "/" + filePath);
        if(file.exists()) file.delete();
    }
}
