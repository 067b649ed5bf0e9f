/*
 * Reads and writes app-private files through Context, optionally hiding both the name and the
 * content. saveFile hex-encodes the name and passes the content through EncryptUtil unless
 * isEncryptedFileName matches. readFileDecrypting uses the same naming when StorageInfo's
 * enableEncrypt is on, decrypts, and migrates a file that exists only under its plain name. Reads
 * and writes remove a leading UTF-8 byte order mark, and read errors give null.
 */
package com.drateto.util;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.network.NetworkLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class FileStorageUtil {

    /**
     * Returns null when encoding fails, including for a null str, because every exception is
     * swallowed.
     */
    public static byte[] toUtf8Bytes(String str) {
        byte[] utf8Bytes = null;
        try {
            utf8Bytes = str.getBytes("UTF-8");
        } catch (Exception e) {
        }
        return utf8Bytes;
    }

    public static String toUtf8String(byte[] bytes) {
        return bytes == null ? "" : decodeUtf8Range(bytes, 0, bytes.length);
    }

    /**
     * The result is trimmed of surrounding whitespace; an out-of-range start or length leaves ""
     * as the result.
     */
    public static String decodeUtf8Range(byte[] bytes, int start, int length) {
        String str = "";
        try {
            str = new String(bytes, start, length, "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = "";
        } catch (RuntimeException e0) {
        }
        return str;
    }


    /**
     * Writes in private mode, replacing any existing file, and returns true only after write,
     * flush and close all succeed; an empty name returns false and null data writes an empty file.
     */
    private static boolean saveFile(Context context, String fileName, byte[] data, boolean forceEncrypt) {
        boolean result = false;
        if (NetworkLogger.isEnabled()) {
            NetworkLogger.log("saveFileInternal(" + fileName + ",encrypt=" + forceEncrypt + ")");
        }
        if (TextUtils.isEmpty(fileName)) {
            return result;
        }
        if (data == null) {
            data = new byte[0];
        }
        boolean isSpecialFile = isEncryptedFileName(fileName);
        // forceEncrypt alone decides the hex name, for example "a.txt" becomes "612e747874";
        // EncryptUtil.encrypt still leaves the content unchanged when enableEncrypt is off.
        boolean encrypt = forceEncrypt && !isSpecialFile;
        try {
            if (encrypt) {
                fileName = toHexString(fileName.getBytes());
            }
            // The mark is removed before encryption, so it never reaches the stored bytes.
            data = stripBom(data, fileName);
            FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(encrypt ? EncryptUtil.encrypt(data) : data);
            outputStream.flush();
            outputStream.close();
            result = true;
        } catch (FileNotFoundException ex) {
            if (NetworkLogger.isEnabled()) {
                NetworkLogger.log("save file [" + fileName + "] with FileNotFound Exception:");
            }
            if (NetworkLogger.isEnabled()) {
                NetworkLogger.log(ex.getMessage());
            }
        } catch (IOException e) {
            if (NetworkLogger.isEnabled()) {
                NetworkLogger.log("save file [" + fileName + "] with IOException Exception:");
            }
            if (NetworkLogger.isEnabled()) {
                NetworkLogger.log(e.getMessage());
            }
        }
        return result;
    }

    /**
     * Extensions whose files are stored under their plain name with unencrypted content, as
     * checked by isEncryptedFileName.
     */
    private static String[] encryptedExtensions = new String[]{
            "png", "zip", "css", "js", "map"
    };

    private static boolean isEncryptedFileName(String fileName) {
        boolean result = false;
        // Everything after the first dot is compared, ignoring case, so "app.JS" matches but
        // "app.min.js" does not; any suffix containing "_Version" matches, and a name whose first
        // dot is its first character never matches.
        int index = fileName.indexOf(".");
        if (index > 0) {
            String postfix = fileName.substring(index + 1);
            for (String tmp : encryptedExtensions) {
                if (postfix.equalsIgnoreCase(tmp) || postfix.equalsIgnoreCase(tmp + "_Version") ||
                        postfix.contains("_Version")) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * Reads with no decryption, whatever the encryption flag says.
     */
    public static byte[] loadFile(Context context, String fileName) {
        return readFile(context, fileName, false);
    }


    public static byte[] readFile(Context context, String filename, boolean delayEncrypt) {
        return !delayEncrypt ?
                readPlainFile(context, filename) : readFileDecrypting(context, filename);
    }

    public static byte[] readFileDecrypting(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        boolean isDelayed = isEncryptedFileName(fileName);
        byte[] data;
        // Exempt names are read under their plain name with no decryption, which is how saveFile
        // stores them.
        boolean decrypt = StorageInfo.getInstance().enableEncrypt && !isDelayed;
        // set when only the plain file exists, so it gets stored encrypted
        boolean migrate = false;
        try {
            FileInputStream inputStream = decrypt ?
                    openInputStream(context, toHexString(fileName.getBytes())) : openInputStream(context, fileName);
            // Falls back to the plain name; if only that exists, its content is saved encrypted,
            // the plain file is deleted once that save succeeds, and the plain data is returned.
            if (inputStream == null && decrypt) {
                inputStream = openInputStream(context, fileName);
                migrate = inputStream != null;
            }
            if (inputStream != null) {
                // The buffer is sized from available() and filled by one read call.
                data = new byte[inputStream.available()];
                inputStream.read(data);
                inputStream.close();
                // saveFile strips only its own copy, so the returned data still goes through
                // stripBom here.
                if (migrate) {
                    if (saveFile(context, fileName, data, true)) {
                        // Passing false deletes the plain-named file, not the hex-named one that
                        // was just written.
                        deleteFile(context, fileName, false);
                    }
                    return stripBom(data, fileName);
                }
                return stripBom(decrypt ? EncryptUtil.decrypt(data) : data, fileName);
            }

        } catch (IOException e) {
            // Errors are logged only on the decrypting path; both catch branches then fall through
            // to return null.
            if (decrypt) {
                if (NetworkLogger.isEnabled()) {
                    NetworkLogger.log("load file [" + fileName + "] with IOException Exception:");
                }
                if (NetworkLogger.isEnabled()) {
                    NetworkLogger.log(e.getMessage());
                }
            }

        } catch (Exception e) {
            if (decrypt) {
                if (NetworkLogger.isEnabled()) {
                    NetworkLogger.log("load file [" + fileName + "] with Exception Exception:");
                }
                if (NetworkLogger.isEnabled()) {
                    NetworkLogger.log(e.getMessage());
                }
            }
        }
        return null;
    }

    public static byte[] readPlainFile(Context context, String fileName) {
        byte[] data;
        try {
            // A missing file gives a null stream, and the call on it throws and is caught, so the
            // method returns null.
            FileInputStream inputStream = openInputStream(context, fileName);
            data = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
            return stripBom(data, fileName);
        } catch (Exception e) {
            if (NetworkLogger.isEnabled()) {
                NetworkLogger.log("load file [" + fileName + "] without encrypt exception:");
            }
        }
        return null;
    }

    /**
     * Returns null instead of throwing when the file does not exist.
     */
    private static FileInputStream openInputStream(Context context, String fileName) {
        FileInputStream in = null;
        try {
            in = context.openFileInput(fileName);
        } catch (FileNotFoundException ff) {
            if (NetworkLogger.isEnabled()) {
                NetworkLogger.log("open file " + fileName + "failed:");
            }
            if (NetworkLogger.isEnabled()) {
                NetworkLogger.log(ff.getMessage());
            }
        }
        return in;
    }

    /**
     * Checks for the UTF-8 byte order mark EF BB BF; for example EF BB BF 41 42 becomes 41 42, and
     * any other buffer comes back as the same array. buffer must not be null, and description is
     * used only in the log.
     */
    public static byte[] stripBom(byte[] buffer, String description) {
        byte[] bom = new byte[]{(byte) 0xEF, (byte) 187, (byte) 191};
        if (buffer.length >= 3 && Arrays.equals(new byte[]{buffer[0], buffer[1], buffer[2]}, bom)) {
            int len = buffer.length - 3;
            byte[] tmp = new byte[len];
            for (int i = 0; i < tmp.length; i++) {
                tmp[i] = buffer[i + 3];
            }
            if (NetworkLogger.isEnabled()) {
                NetworkLogger.log(description + "檔案發現BOM值，已移除。");
            }
            return tmp;
        }
        return buffer;
    }


    private static boolean deleteFile(Context context, String fileName, boolean decrypt) {
        // The hex name is used only when enableEncrypt and decrypt are both true, matching the
        // name that saveFile and readFileDecrypting use.
        if (StorageInfo.getInstance().enableEncrypt && decrypt) {
            fileName = toHexString(fileName.getBytes());
        }
        // getFilesDir is the directory that openFileOutput writes to, so both refer to the same
        // file.
        File file = context.getFilesDir();
        if (file != null && file.isDirectory()) {
            File f = new File(file, fileName);
            return f.delete();
        }
        return false;
    }

    public static String toHexString(byte[] b) {
        String str = "";
        if (b != null) {
            for (int i = 0; i < b.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
                // 0x0A gives "10a" and then "0a"; the output is two lowercase characters per byte.
                str += Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
            }
        }
        return str;
    }

}
