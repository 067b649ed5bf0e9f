/*
 * Encrypts a UTF-8 message with DES, using the UTF-8 bytes of a string as the key. The ciphertext
 * is returned as Base64 text from Base64Codec and can optionally be URL-encoded. Failures from the
 * algorithm, key or padding reach the caller as checked exceptions.
 */
package com.drateto.finance.resources.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesEncryptor {
    public static String encrypt(String message, String key, boolean isUrlEncode) throws
            UnsupportedEncodingException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF8"), "DES");
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        byte[] encryptedBytes = cipher.doFinal(message.getBytes("UTF8"));

        String encryptedMessage = null;
		Base64Codec encoder = new Base64Codec();

        encryptedMessage = encoder.encode(encryptedBytes);

        // URL encoding turns the Base64 symbols '+', '/' and '=' into percent escapes, so the
        // result can go into a query string.
        if (isUrlEncode) {
            encryptedMessage = URLEncoder.encode(encryptedMessage, "UTF-8");
        }

        return encryptedMessage;
    }
}
