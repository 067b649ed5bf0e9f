/*
 * Encrypts a string with DES, using the UTF-8 bytes of the given key as the key. The UTF-8
 * ciphertext is encoded with Base64Codec and, on request, URL-encoded so that it can go into a
 * query string.
 */
package com.drateto.appwidget.crypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import com.drateto.finance.resources.util.Base64Codec;

/**
 * This class is used to DES encryption.
 */
public class DesCipher {

	public static String encryptDes(String strOrg, String key, boolean isURLEncode) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF8"), "DES");
		Cipher cipher = Cipher.getInstance("DES");
		// The "DES" transformation leaves the mode and padding to the provider's defaults, so the
		// ciphertext length depends on them.
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] b = cipher.doFinal(strOrg.getBytes("UTF8"));
		String base64String = new Base64Codec().encode(b);
		return isURLEncode ? URLEncoder.encode(base64String, "UTF-8") : base64String;
	}

}
