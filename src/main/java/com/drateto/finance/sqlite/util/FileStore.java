/*
 * Static helpers that store byte arrays as private files in the app's internal storage, with
 * optional encryption, plus byte, hex, UTF-8 and Java serialization conversions. When
 * StorageInfo's enableEncrypt flag is on and a name has no bypassed extension, a file is kept
 * under the hex form of its name and its contents go through CryptoUtil; otherwise the plain name
 * and raw bytes are used. The decrypting loader and checkFileExists look for the hex-named file
 * first. If they find only a plain-named one, they rewrite it in encrypted form and delete the old
 * copy. Every save and load drops a leading three-byte marker via stripBom.
 */
package com.drateto.finance.sqlite.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class FileStore {

	/**
	 * Extensions whose files are stored unencrypted under their plain name; see hasBypassExtension
	 * for how a name is matched against them.
	 */
	private static String[] bypassExtensions = { "png", "zip", "css", "js",
			"map" };

	/**
	 * Assembles four bytes starting at offset, lowest byte first, e.g. {0x01, 0x02, 0x00, 0x00}
	 * gives 0x0201 = 513. A top byte of 0x80 or more yields a negative int, and fewer than four
	 * bytes after offset throws ArrayIndexOutOfBoundsException.
	 */
	public static int readIntLittleEndian(byte[] b, int offset) {
		return (b[offset + 0] & 0xff) | ((b[offset + 1] & 0xff) << 8)
				| ((b[offset + 2] & 0xff) << 16)
				| ((b[offset + 3] & 0xff) << 24);
	}

	/**
	 * Writes the object into memory with standard Java serialization, and deserialize reverses it;
	 * an unserializable field reachable from the object makes this throw an IOException.
	 */
	public static byte[] serialize(Serializable object) throws IOException {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);

		oos.writeObject(object);
		oos.flush();
		oos.close();
		bos.close();

		return bos.toByteArray();
	}

	/**
	 * Null input gives null rather than an exception; otherwise the class of the stored object
	 * must be loadable, or ClassNotFoundException is thrown.
	 */
	public static Object deserialize(byte[] data) throws IOException,
			ClassNotFoundException {

		if (data == null) {
			return null;
		}

		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		ObjectInput oi = new ObjectInputStream(bais);

		Object value = oi.readObject();
		oi.close();
		bais.close();

		return value;
	}

	/**
	 * Throws an IndexOutOfBoundsException when offset + length runs past the source, and
	 * NegativeArraySizeException for a negative length.
	 */
	public static byte[] copyRange(byte[] bytes, int offset, int length) {
		byte[] newByte = new byte[length];
		System.arraycopy(bytes, offset, newByte, 0, length);
		return newByte;
	}

	/**
	 * Any failure, including a null value, is caught and yields null instead of an array.
	 */
	public static byte[] encodeUtf8(String value) {
		byte[] rtnBytes = null;
		try {
			rtnBytes = value.getBytes("UTF-8");
		} catch (Exception e) {
		}
		return rtnBytes;
	}

	/**
	 * Null gives the empty string; otherwise the whole array is decoded, and characters up to
	 * U+0020 are trimmed from both ends.
	 */
	public static String decodeUtf8Trimmed(byte[] bytes) {

		if (bytes == null)
			return "";

		return decodeUtf8RangeTrimmed(bytes, 0, bytes.length);
	}

	public static String decodeUtf8RangeTrimmed(byte[] bytes, int offset,
			int length) {

		String result = "";

		try {

			// A bad offset or length throws an IndexOutOfBoundsException, caught below, so the
			// caller gets an empty string rather than an error.
			result = new String(bytes, offset, length, "UTF-8").trim();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			result = "";
		} catch (RuntimeException e) {
			// ignored, the empty string is returned
		}

		return result;
	}

	/**
	 * Same as decodeUtf8Trimmed but keeps surrounding whitespace.
	 */
	public static String decodeUtf8(byte[] bytes) {

		if (bytes == null)
			return "";

		return decodeUtf8Range(bytes, 0, bytes.length);
	}

	public static String decodeUtf8Range(byte[] bytes, int offset, int length) {

		String result = "";
		try {

			result = new String(bytes, offset, length, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			result = "";
		} catch (RuntimeException e) {
			// ignored, the empty string is returned
		}

		return result;
	}

	/**
	 * Stores under the plain name with unencrypted bytes, whatever the global encryption flag
	 * says.
	 */
	public static boolean saveFile(Context context, String sFileName,
			byte[] bytes) {
		return saveFileInternal2(context, sFileName, bytes, false);
	}

	// Names the callers use for the members beside them.
	public static byte[] stringToBytes(String value) {
		return encodeUtf8(value);
	}

	public static String bytesToString(byte[] bytes) {
		return decodeUtf8(bytes);
	}

	public static byte[] readFile(Context context, String sFileName) {
		return loadFile(context, sFileName);
	}

	/**
	 * Encrypts only when StorageInfo's flag is on at call time and the name's extension is not
	 * bypassed.
	 */
	public static boolean saveFileEncrypted(Context context, String sFileName,
			byte[] bytes) {
		return saveFileInternal2(context, sFileName, bytes,
				StorageInfo.getInstance().enableEncrypt);
	}

	/**
	 * Returns false for an empty name or a failed write, and true once the bytes are written. A
	 * null array is stored as an empty file, and MODE_PRIVATE replaces any existing content.
	 */
	private static boolean saveFileInternal2(Context context, String sFileName,
			byte[] bytes, boolean encrypt) {

		if (Logger.isEnabled()) {
			Logger.log("saveFileInternal(" + sFileName + ",encrypt="
					+ encrypt + ")");
		}

		boolean successed = false;

		if (!TextUtils.isEmpty(sFileName)) {

			// files with a bypassed extension are never encrypted
			boolean isMustEncrypt = encrypt;
			boolean bypass = hasBypassExtension(sFileName);

			isMustEncrypt = (isMustEncrypt && !bypass) ? true : false;

			if (bytes == null) {
				bytes = new byte[0];
			}

			try {

				// The stored name becomes the hex of the name's default-charset bytes, e.g. "ab"
				// becomes "6162"; the loaders and deleters derive the same name the same way.
				if (isMustEncrypt)
					sFileName = bytesToHex(sFileName.getBytes());

				// The marker is removed before encryption, so a leading marker is not carried into
				// the encrypted payload.
				byte[] data = stripBom(bytes, sFileName);

				if (isMustEncrypt)
					data = CryptoUtil.encryptBytesIfEnabled(data);

				FileOutputStream writeStream = context.openFileOutput(
						sFileName, Context.MODE_PRIVATE);
				writeStream.write(data);
				writeStream.flush();
				writeStream.close();

				successed = true;

			} catch (FileNotFoundException e) {
				if (Logger.isEnabled()) {
					Logger.log("save file [" + sFileName
							+ "] with FileNotFound Exception:");
				}

				if (Logger.isEnabled()) {
					Logger.log(e.getMessage());
				}
			} catch (IOException e) {
				if (Logger.isEnabled()) {
					Logger.log("save file [" + sFileName
							+ "] with IOException Exception:");
				}

				if (Logger.isEnabled()) {
					Logger.log(e.getMessage());
				}
			}
		}

		return successed;
	}

	/**
	 * Looks only at the text after the first dot, so "logo.png" gives "png" and matches, while
	 * "a.b.png" gives "b.png" and does not. Any suffix containing "_Version" matches whatever its
	 * extension, e.g. "cfg.json_Version". A name with no dot, or one whose only dot is its first
	 * character, never matches.
	 */
	private static boolean hasBypassExtension(String sFileName) {

		boolean ret = false;

		int idx = sFileName.indexOf(".");

		if (idx > 0) {

			String filetype = sFileName.substring(idx + 1);

			for (String ext : bypassExtensions) {

				if (filetype.equalsIgnoreCase(ext)
						|| filetype.equalsIgnoreCase(ext + "_Version")
						|| filetype.contains("_Version")) {
					ret = true;
				}
			}
		}

		return ret;
	}

	/**
	 * Never decrypts; reads the plain-named file as it is.
	 */
	public static byte[] loadFile(Context context, String sFileName) {

		return loadFileWithMode(context, sFileName, false);
	}

	public static byte[] loadFileWithMode(Context context, String sFileName,
			boolean decrypt) {

		return decrypt ? loadFileDecrypting(context, sFileName)
				: loadFilePlain(context, sFileName);
	}

	/**
	 * Returns null for an empty name, a missing file or any read failure; failures are logged only
	 * when encryption applies.
	 */
	public static byte[] loadFileDecrypting(Context context, String sFileName) {

		if (TextUtils.isEmpty(sFileName)) {
			return null;
		}

		boolean bypass = hasBypassExtension(sFileName);

		boolean isEncrpt = StorageInfo.getInstance().enableEncrypt;

		isEncrpt = isEncrpt && !bypass ? true : false;

		try {

			boolean needUpgradeFile = false;

			FileInputStream readStream = null;

			// The hex-named file is tried first. A plain-named file is used only as a fallback,
			// and then it is marked for migration.
			if (isEncrpt) {
				readStream = openInputFile(context, bytesToHex(sFileName
						.getBytes()));

				if (readStream == null) {
					readStream = openInputFile(context, sFileName);
					needUpgradeFile = (readStream != null);
				}

			} else {
				readStream = openInputFile(context, sFileName);
			}

			if (readStream != null) {

				byte[] data;

				// The buffer is sized from available() and filled by a single read call.
				data = new byte[readStream.available()];
				readStream.read(data);
				readStream.close();

				// save to secure cache if needed
				if (needUpgradeFile) {
					// The plain bytes are rewritten, encrypted, under the hex name, and the plain
					// file is deleted only after that save succeeds.
					if (saveFileInternal2(context, sFileName, data, true)) {
						deleteFileInternal(context, sFileName, false);
					} else {
						// A failed write may leave a partial encrypted copy, which would be read
						// before the plain file next time.
						deleteFileInternal(context, sFileName, true);
					}

					// These bytes came from the plain file, so they are returned without
					// decryption.
					data = stripBom(data, sFileName);

					return data;
				}

				// Decrypted only when the hex-named file was found while encryption applies.
				if (isEncrpt) {
					data = CryptoUtil.decryptBytesIfEnabled(data);
				}

				data = stripBom(data, sFileName);

				return data;

			}
		} catch (IOException e) {
			if (isEncrpt) {
				if (Logger.isEnabled()) {
					Logger.log("load file [" + sFileName
							+ "] with IOException Exception:");
				}

				if (Logger.isEnabled()) {
					Logger.log(e.getMessage());
				}
			}
		} catch (Exception e) {
			if (isEncrpt) {
				if (Logger.isEnabled()) {
					Logger.log("load file [" + sFileName
							+ "] with Exception Exception:");
				}

				if (Logger.isEnabled()) {
					Logger.log(e.getMessage());
				}
			}
		}

		return null;
	}

	/**
	 * A missing file makes openInputFile return null; the resulting NullPointerException is caught
	 * below, so the method logs it and returns null.
	 */
	public static byte[] loadFilePlain(Context context, String sFileName) {

		try {

			FileInputStream readStream = openInputFile(context, sFileName);

			byte[] data = new byte[readStream.available()];
			readStream.read(data);
			readStream.close();

			return stripBom(data, sFileName);

		} catch (Exception e) {
			if (Logger.isEnabled()) {
				Logger.log("load file [" + sFileName
						+ "] without encrypt exception:");
			}

			if (Logger.isEnabled()) {
				Logger.log(e.getMessage());
			}
		}

		return null;
	}

	/**
	 * Returns null instead of throwing when the file does not exist, so callers must check the
	 * result.
	 */
	private static FileInputStream openInputFile(Context context,
			String sFileName) {
		FileInputStream readStream = null;

		try {
			readStream = context.openFileInput(sFileName);
		} catch (FileNotFoundException e) {
			if (Logger.isEnabled()) {
				Logger.log("open file " + sFileName + "failed:");
			}

			if (Logger.isEnabled()) {
				Logger.log(e.getMessage());
			}
		}

		return readStream;
	}

	/**
	 * When the first three bytes equal the fixed marker, returns a new array without them, e.g.
	 * ten bytes become seven; otherwise returns the same array. Arrays shorter than three bytes
	 * are returned as they are, and a null array throws NullPointerException.
	 */
	public static byte[] stripBom(byte[] bytes, String sFileName) {

		if (bytes.length >= 3) {

			byte[] bomKey = new byte[] { bytes[0], bytes[1], bytes[2] };
			byte[] bomkeys = new byte[] { (byte) 0xEF, (byte) 0xBB,
					(byte) 0xBF };
			if (Arrays.equals(bomKey, bomkeys)) {
				byte[] newBytes = new byte[bytes.length - 3];
				for (int i = 0; i < newBytes.length; ++i) {
					newBytes[i] = bytes[i + 3];
				}

				if (Logger.isEnabled()) {
					Logger.log(sFileName + "檔案發現BOM值，已移除。");
				}

				bytes = newBytes;
			}

		}

		return bytes;
	}

	// -------------------------------------

	public final static boolean checkFileExists(Context context,
			String sFileName, boolean isEncrpt) {

		// This check has a side effect when encryption applies. If the hex-named file is missing
		// but a plain one exists, the plain file is re-saved encrypted, then deleted if that save
		// succeeded (otherwise the partial encrypted copy is deleted), and true is returned.
		boolean ret = false;

		if (TextUtils.isEmpty(sFileName)) {
			return false;
		}

		// files with a bypassed extension are never encrypted
		boolean bypass = hasBypassExtension(sFileName);

		// Encryption applies only when the caller asks for it, the global flag is on and the
		// extension is not bypassed. With it off, only the plain name is tested and no migration
		// happens.
		isEncrpt = (isEncrpt && StorageInfo.getInstance().enableEncrypt && !bypass) ? true
				: false;

		// 看新的有沒有檔案要用
		String fileName = isEncrpt ? bytesToHex(sFileName.getBytes())
				: sFileName;

		try {
			// Opening the file is the existence test; the stream itself is not used.
			context.openFileInput(fileName);
			ret = true;
		} catch (FileNotFoundException e) {
			if (Logger.isEnabled()) {
				Logger.log("File " + fileName + " not exist!!![encry = "
						+ isEncrpt + "]");
			}

			if (isEncrpt) {
				if (Logger.isEnabled()) {
					Logger.log(e.getMessage());
				}
			}
		}

		// 如果有開啟加密,而在新的找不到東西
		// 看看有沒有,沒加密的舊檔案
		if (!ret && isEncrpt) {

			try {

				// Reached only when encryption applies and no hex-named file exists; a plain-named
				// file found here is migrated.
				FileInputStream oldStream = context.openFileInput(sFileName);

				// the old file exists, even if reading it fails below
				ret = true;

				byte[] data = new byte[oldStream.available()];
				oldStream.read(data);
				oldStream.close();

				// deleteFile passes false, so it removes the plain-named file, not the new
				// hex-named copy.
				if (saveFileInternal2(context, sFileName, data, true)) {
					// 刪除舊檔案
					deleteFile(context, sFileName);
				} else {
					deleteFileInternal(context, sFileName, true);
				}

				return true;
			} catch (FileNotFoundException e) {
				if (Logger.isEnabled()) {
					Logger.log("File " + fileName
							+ " not exist , FileNotFoundException!!!");
				}
			} catch (IOException e) {
				if (Logger.isEnabled()) {
					Logger.log("File " + fileName
							+ " not exist , IOException !!!");
				}
			}
		}

		return ret;
	}

	/**
	 * Checks only the exact name given, with no hex mapping, so it does not see files stored under
	 * the hex name.
	 */
	public static boolean fileExists(Context context, String fileName) {

		boolean ret = false;
		if (!TextUtils.isEmpty(fileName)) {

			try {
				context.openFileInput(fileName);
				ret = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}

	/**
	 * Deletes the plain-named file only.
	 */
	public final static boolean deleteFile(Context context, String fileName) {
		return deleteFileWithMode(context, fileName, false);
	}

	/**
	 * When encryption applies, the hex-named file is deleted, and the plain-named one is tried
	 * only if that fails, so at most one of the two is removed per call. Returns false for an
	 * empty name.
	 */
	public final static boolean deleteFileWithMode(Context context,
			String fileName, boolean mustDeleteEncrypt) {

		boolean deleted = false;

		if (TextUtils.isEmpty(fileName)) {
			return false;
		}

		// files with a bypassed extension are never encrypted
		boolean isEncrpt = mustDeleteEncrypt;
		boolean bypass = hasBypassExtension(fileName);

		isEncrpt = (isEncrpt && StorageInfo.getInstance().enableEncrypt && !bypass) ? true
				: false;

		if (isEncrpt) {

			deleted = deleteFileInternal(context, fileName, isEncrpt);

			if (!deleted) {
				deleted = deleteFileInternal(context, fileName, false);
			}

		} else {

			deleted = deleteFileInternal(context, fileName, isEncrpt);
		}

		return deleted;
	}

	/**
	 * Maps to the hex name only when both the global flag and encrypt are true. Returns false when
	 * the files directory is unavailable or the file could not be deleted, including when it does
	 * not exist.
	 */
	private static boolean deleteFileInternal(Context context,
			String sFileName, boolean encrypt) {

		boolean deleted = false;

		String fileName = StorageInfo.getInstance().enableEncrypt && encrypt ? bytesToHex(sFileName
				.getBytes()) : sFileName;

		File file = context.getFilesDir();

		if (file == null || !file.isDirectory()) {
			return false;
		}

		deleted = new File(file, fileName).delete();

		return deleted;
	}

	public static String toHexString(byte[] data) {
		return bytesToHex(data);
	}

	public static byte[] decodeHex(String hexNumber) {
		return hexToBytes(hexNumber);
	}

	/**
	 * Each byte becomes two lowercase hex digits: adding 256 forces a three-digit result whose
	 * first digit is dropped, e.g. 0x0A gives "10a" and then "0a". Null gives the empty string.
	 */
	public static String bytesToHex(byte[] data) {

		String tmp = "";

		if (data != null) {
			for (int x = 0; x < data.length; x++)
				tmp = tmp
						+ Integer.toString(256 + (0xff & data[x]), 16)
								.substring(1);
		}
		return tmp;
	}

	/**
	 * Null or empty gives null. Reads pairs of digits, so a trailing odd digit is ignored, e.g.
	 * "6162" gives {0x61, 0x62}; a non-hex pair throws NumberFormatException.
	 */
	public static byte[] hexToBytes(String hexString) {
		if (TextUtils.isEmpty(hexString)) {
			return null;
		}

		byte data[] = new byte[hexString.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(
					hexString.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}

}
