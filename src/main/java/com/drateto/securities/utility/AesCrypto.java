/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, passing text as UTF-8 and
 * ciphertext as Base64. The public methods give the private helpers the same IV and key bytes, so
 * decrypt reverses encrypt. A cipher failure comes back as null, not as an exception.
 */
package com.drateto.securities.utility;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

	public static String encrypt(final String plainText) {
		
		String result = null;
		
		try {
			// The helper returns null on any cipher failure, so the Base64 step is skipped and
			// null is returned.
			byte[] cipher = encryptAes("IV_PLACEHOLDER16".getBytes("UTF-8"), "KEY_PLACEHOLDER_32_BYTES_LONG_00".getBytes("UTF-8"), plainText.getBytes("UTF-8"));
			
			if (cipher != null) {
				result = Base64.encodeToString(cipher, Base64.DEFAULT);
			}
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static String decrypt(final String encryptedBase64) {

		String result = null;
		
		try {
			byte[] cipherClear;
			// Input that is not valid Base64 throws from Base64.decode, outside this catch,
			// because the catch handles only UnsupportedEncodingException. A null input throws as
			// well.
			cipherClear = decryptAes("IV_PLACEHOLDER16".getBytes("UTF-8"), "KEY_PLACEHOLDER_32_BYTES_LONG_00".getBytes("UTF-8"), Base64.decode(encryptedBase64.getBytes("UTF-8"), Base64.DEFAULT));
			if (cipherClear != null) {
				result = new String(cipherClear, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
    }

	/*
	 * Encrypt
	 * 
	 * @params IV and SALT
	 * 
	 * @return encrypted byte[]
	 */
	private static byte[] encryptAes(final byte[] iv, final byte[] salt,
			final byte[] plainText) {
		try {
			
			IvParameterSpec ivParams = new IvParameterSpec(iv);
			// The parameter named salt is used directly as the raw AES key bytes. A length that
			// AES does not accept makes init throw, so the method returns null.
			SecretKeySpec skeySpec = new SecretKeySpec(salt,"AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams);
			return cipher.doFinal(plainText);
		} catch (Exception e) {
			return null;
		}
	}

	/*
	 * Decryptor
	 * 
	 * @params IV and SALT
	 * 
	 * @return decrypted byte[]
	 */
	private static byte[] decryptAes(final byte[] iv, final byte[] salt,
			final byte[] encrypted) {
		try {
			
			IvParameterSpec ivParams = new IvParameterSpec(iv);
			SecretKeySpec sKeySpec = new SecretKeySpec(salt,"AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, sKeySpec, ivParams);
			// Ciphertext made with other bytes, or cut short, fails the padding check here and
			// yields null.
			return cipher.doFinal(encrypted);
		} catch (Exception e) {
			return null;
		}
	}
}
