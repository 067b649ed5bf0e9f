/*
 * Wraps NativeLoader transforms for strings and byte arrays. Strings go to bytes through
 * FileStore.encodeUtf8, then through a transform, then to hex text; reading back reverses these
 * steps. Byte arrays are Base64-encoded before the transform and Base64-decoded after the reverse
 * transform, using android.util.Base64 on FROYO and later and Base64Codec on older versions. The
 * IfEnabled variants act only while the shared StorageInfo instance has enableEncrypt set and
 * otherwise return the input unchanged; the plain variants always transform.
 */
package com.drateto.finance.sqlite.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.drateto.jni.NativeLoader;

public class CryptoUtil {
	
	public static final String encryptIfEnabled(String data) {
		
		if(!TextUtils.isEmpty(data)){
			// Checked on every call, so a value must be read back under the same setting it was
			// written with.
			if(StorageInfo.getInstance().enableEncrypt) {
				byte[] bytes = FileStore.encodeUtf8(data);
				bytes = NativeLoader.transformPrimary(bytes, bytes);
				data = FileStore.bytesToHex(bytes);
			}
		}
		
		return data;
	}
	
	public static final byte[] encryptBytesIfEnabled(byte[] data) {
		if(data == null || data.length == 0) return data;
		if(StorageInfo.getInstance().enableEncrypt) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				data = Base64.encode(data, Base64.DEFAULT);
			} else {
				data = Base64Codec.encode(data);
			}
			data = NativeLoader.transformWithMode(data, data, 0);
		}
		
		return data;
	}
	
	public static final String decryptIfEnabled(String data) {
		
		// Unlike encryptIfEnabled, null or empty input comes back as "" rather than as given.
		if(TextUtils.isEmpty(data)){
			data = "";
		} else if(StorageInfo.getInstance().enableEncrypt) {
			byte[] bytes = FileStore.hexToBytes(data);
			bytes = NativeLoader.transformSecondary(bytes, bytes, 0);
			data= FileStore.decodeUtf8(bytes);
		}
		
		return data;
	}

	/**
	 * Reverses encryptBytesIfEnabled step by step: transform first, then Base64 decode. On older
	 * platforms Base64Codec.encodeWrapped does the decoding.
	 */
	public static final byte[] decryptBytesIfEnabled(byte[] data) {
		if(data == null || data.length == 0) return data;
		if(StorageInfo.getInstance().enableEncrypt) {
			data = NativeLoader.transformItem(data, data, 0);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				data = Base64.decode(data, Base64.DEFAULT);
			} else {
				data = Base64Codec.encodeWrapped(data);
			}
		}
		
		return data;
	}
	
	public static final String encryptString(String data) {
		if(!TextUtils.isEmpty(data)){
			byte[] bytes = FileStore.encodeUtf8(data);
			bytes = NativeLoader.transformPrimary(bytes, bytes);
			data = FileStore.bytesToHex(bytes);
		}
		
		return data;
	}
	
	/**
	 * Never returns null: null or empty input gives "".
	 */
	public static final String decryptString(String data) {
		String value = "";
		if(!TextUtils.isEmpty(data)){
			byte[] bytes = FileStore.hexToBytes(data);
			bytes = NativeLoader.transformSecondary(bytes, bytes, 0);
			value = FileStore.decodeUtf8(bytes);
		}
		
		return value;
	}
	
	/**
	 * Always transforms, whatever StorageInfo says. Null or empty input is returned unchanged.
	 */
	public static final byte[] encryptBytes(byte[] data) {
		if(data == null || data.length == 0) return data;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			data = Base64.encode(data, Base64.DEFAULT);
		} else {
			data = Base64Codec.encode(data);
		}
		data = NativeLoader.transformWithMode(data, data, 0);
		return data;
	}
	
	public static final byte[] decryptBytes(byte[] data) {
		if(data == null || data.length == 0) return data;
		data = NativeLoader.transformItem(data, data, 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			data = Base64.decode(data, Base64.DEFAULT);
		} else {
			data = Base64Codec.encodeWrapped(data);
		}
		return data;
	}

	/**
	 * The store's short names: each goes through the IfEnabled variant of its type, so values stay
	 * plain while StorageInfo's enableEncrypt is off.
	 */
	public static final String encrypt(String data) {
		return encryptIfEnabled(data);
	}

	public static final byte[] encrypt(byte[] data) {
		return encryptBytesIfEnabled(data);
	}

	/**
	 * Each element goes through encryptIfEnabled, so null elements stay null. A null array throws.
	 */
	public static final String[] encrypt(String[] data) {
		String[] result = new String[data.length];
		for (int i = 0; i < data.length; i++) {
			result[i] = encryptIfEnabled(data[i]);
		}
		return result;
	}

	public static final String decrypt(String data) {
		return decryptIfEnabled(data);
	}

	public static final byte[] decrypt(byte[] data) {
		return decryptBytesIfEnabled(data);
	}
	
}
