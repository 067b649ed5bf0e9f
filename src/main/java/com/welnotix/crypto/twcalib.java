/*
 * Wraps a native signing and certificate library loaded through JNI, and adds Java-side RSA key
 * generation, a token handshake and certificate time formatting. Load must succeed before any
 * native method, or any method that calls one (MakeCSR, md5, the local-time getters), is used.
 * MakeCSR generates an RSA key in Java and passes its CRT parts to the native MakePKCS10.
 * generateTwcaKeyPair keeps Base64 key strings in instance fields that the getters read back.
 * verifyToken is static and keeps its replay list, day marker and last status code in static
 * fields shared by every caller.
 */
package com.welnotix.crypto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class twcalib {

	/**
	 * Status of the latest verifyToken call: cleared on entry, set to "1501" to "1504" for the
	 * specific rejections and "1505" for any other exception, and left empty on success.
	 */
	public static String verifyTokenCode;
	
	/**
	 * Static, so once any instance has loaded the library, every later Load call returns 0 without
	 * calling System.loadLibrary again.
	 */
	public static boolean fLoad = false;

	/**
	 * Day marker for tradeHistory; verifyToken clears the history when the current day of month
	 * differs from this one.
	 */
	private static Date today = new Date();

	/**
	 * Trade codes accepted since the last day change or resetHistory call; verifyToken rejects a
	 * repeated code with "1504".
	 */
	private static List<String> tradeHistory = new ArrayList<String>();

	/**
	 * Written only by setVerified; while it is true, verifyToken returns "" without checking its
	 * input.
	 */
	private static boolean verified = false;

	private HashMap<String, String> p7VerifyInfo;

	/**
	 * Passed to System.loadLibrary, so it is the library name without the "lib" prefix or ".so"
	 * suffix.
	 */
	private String libName = "twcajniV10130U20170831";

	/**
	 * Joins the Base64 parts of the delimited key strings; ':' is not in the Base64 alphabet, so
	 * the parts can be split back apart on it.
	 */
	private String delimeter = ":";

	private String twcaPublicKey = "";

	private String twcaPrivateKey = "";

	/**
	 * Returns 0 when the library is loaded now or was loaded earlier, and TWCA_ERROR_LOADJNI if
	 * loading fails; a failure leaves fLoad false, so a later call tries again.
	 */
	public int Load(Context aContext) {
		int nRet = 0;
		if (fLoad == false) {
			try {
				System.loadLibrary(libName);
			} catch (Exception | UnsatisfiedLinkError e) {
				Log.d("TWCA", "load Exception,"+ e.getMessage());
				return TWCA_ERROR_LOADJNI;
			}

			fLoad = true;
		}
		return nRet;
	}
	/**
	 * Returned in place of the normal result: GENKEY and CREATECSR by MakeCSR, GENKEY by
	 * generateTwcaKeyPair, LOADJNI by Load.
	 */
	public int TWCA_ERROR_GENKEY = 0x8001;
	public int TWCA_ERROR_CREATECSR = 0x8002;
	public int TWCA_ERROR_NOASSETSFILE = 0x9001;
	public int TWCA_ERROR_OTHER = 0x9002;
	public int TWCA_ERROR_WRITEFILE = 0x9003;
	public int TWCA_ERROR_LOADJNI = 0x9004;
	// 使用系統預設時區
	public final int TWCASystemTimeZone = 99;
	/**
	 * Hashes the string's bytes in the platform default charset through the native md5, so the
	 * library must already be loaded.
	 */
	public byte[] md5(String target){
		return md5(target.getBytes());
	}

	/**
	 * Passes the string's default-charset bytes to the native PKCS1Sign as its hash value.
	 */
	public int PKCS1Sign(String hsmWrappedKey){
		return PKCS1Sign(hsmWrappedKey.getBytes());
	}

	/**
	 * Returns TWCA_ERROR_GENKEY if no key of the exact size is produced, TWCA_ERROR_CREATECSR if
	 * the native call throws, and otherwise whatever MakePKCS10 returns.
	 */
	public int MakeCSR(int keyLengthBits, String keyContainerId, String subject){
		int result = 0;
		RSAPrivateCrtKey rsaPrivateKey = null;

		try {
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
			kpg.initialize(keyLengthBits);
			boolean keyReady = false;
			// 最多產生十次，直到模數長度符合
			for (int keyGenCnt = 0; keyGenCnt < 10; keyGenCnt++) {
				KeyPair keyPair = kpg.generateKeyPair();
				rsaPrivateKey = (RSAPrivateCrtKey) keyPair.getPrivate();
				RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
				if (rsaPublicKey.getModulus().bitLength() == keyLengthBits) {
					keyReady = true;
					break;
				}
			}
			// Ten misses become an exception so that the catch below maps them to
			// TWCA_ERROR_GENKEY, like any provider failure.
			if (!keyReady) {
				throw new Exception("Genkey retrys more than ten times");
			}
		}
		catch (Exception e) {
			Log.d("TWCA", "MakeCSR Exception,"+ e.getMessage());
			return TWCA_ERROR_GENKEY;
		}

		try {
			// BigInteger.toByteArray gives big-endian two's complement, so a value whose top bit
			// is set gains a leading zero byte; the native side gets all eight CRT components plus
			// the requested size.
			result = MakePKCS10(rsaPrivateKey.getModulus().toByteArray(),
					rsaPrivateKey.getPublicExponent().toByteArray(),
					rsaPrivateKey.getPrivateExponent().toByteArray(),
					rsaPrivateKey.getPrimeP().toByteArray(),
					rsaPrivateKey.getPrimeQ().toByteArray(),
					rsaPrivateKey.getPrimeExponentP().toByteArray(),
					rsaPrivateKey.getPrimeExponentQ().toByteArray(),
					rsaPrivateKey.getCrtCoefficient().toByteArray(),
					keyLengthBits,
					keyContainerId,
					subject);
		}
		catch (Exception e) {
			Log.d("TWCA", "MakeCSR Exception,"+ e.getMessage());
			result = TWCA_ERROR_CREATECSR;
		}

		return result;
	}

	/**
	 * Creates a fresh RSA pair and stores both halves in delimited Base64 form for
	 * getTwcaPublicKey and getTwcaPrivateKey; returns 0 on success, otherwise TWCA_ERROR_GENKEY.
	 */
	public int generateTwcaKeyPair(int keyLengthBits) {
		int result = 0;

		try {
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
			kpg.initialize(keyLengthBits);
			KeyPair keyPair = kpg.generateKeyPair();
			RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
			RSAPrivateCrtKey rsaPrivateKey = (RSAPrivateCrtKey) keyPair
					.getPrivate();
			twcaPublicKey = makePublicKey(rsaPublicKey, 1);
			// makePublicKey reports failure with an empty string rather than an exception, so the
			// result is checked here.
			if ("".equals(twcaPublicKey)) {
				result = TWCA_ERROR_GENKEY;
				Log.d("TWCA", "makePublicKey Fail");
				return result;
			}
			twcaPrivateKey = makePrivateKey(rsaPrivateKey, 1);
			if ("".equals(twcaPrivateKey)) {
				result = TWCA_ERROR_GENKEY;
				Log.d("TWCA", "makePrivateKey Fail");
				return result;
			}
		} catch (Exception e) {
			result = TWCA_ERROR_GENKEY;
			Log.e("TWCA", "generateTwcaKeyPair Exception", e);
		}

		return result;

	}

	/**
	 * 取得Public Key
	 * 
	 * @param rsaPublicKey
	 * @param isDelimeter
	 *            0 表示使用X.509編碼，其他值表示以分隔符號串接模數與指數
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	private String makePublicKey(RSAPublicKey rsaPublicKey, int isDelimeter)
			throws UnsupportedEncodingException {
		// The delimited form is "modulus:exponent"; for the common exponent 65537, toByteArray
		// gives 01 00 01, which encodes as "AQAB", so the string ends in ":AQAB". An empty part
		// yields "".
		String publicKey = "";
		if (isDelimeter == 0) {
			// Android Base64 flag 0 is DEFAULT, which breaks long output into lines and ends with
			// a newline; trim removes only the leading and trailing whitespace, not line breaks
			// inside the text.
			publicKey = new String(Base64.encode(rsaPublicKey.getEncoded(), 0),
					"UTF-8").trim();
		} else {
			String keyModulus = "";
			String keyExponent = "";
			keyModulus = rsaPublicKey.getModulus().toByteArray() == null ? null
					: new String(Base64.encode(rsaPublicKey.getModulus()
							.toByteArray(), 0), "UTF-8").trim();
			if (keyModulus != null && !"".equals(keyModulus)) {
				keyExponent = rsaPublicKey.getPublicExponent().toByteArray() == null ? null
						: new String(Base64.encode(rsaPublicKey
								.getPublicExponent().toByteArray(), 0),
								"UTF-8").trim();

				if (keyExponent != null && !"".equals(keyExponent)) {
					publicKey = keyModulus + this.delimeter + keyExponent;
				} else {
					return publicKey;
				}
			} else {
				return publicKey;
			}
		}

		return publicKey;
	}

	/**
	 * 取得Private Key
	 * 
	 * @param rsaPrivateKey
	 * @param isDelimeter
	 *            0 表示使用PKCS#8編碼，其他值表示以分隔符號串接各項金鑰參數
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	private String makePrivateKey(RSAPrivateCrtKey rsaPrivateKey,
			int isDelimeter) throws UnsupportedEncodingException {
		// Parts appear in the order modulus, public exponent, private exponent, p, q, exponent of
		// p, exponent of q, CRT coefficient, the same order as the MakePKCS10 arguments.
		String privateKey = "";
		if (isDelimeter == 0) {
			privateKey = new String(Base64.encode(rsaPrivateKey.getEncoded(),
					0), "UTF-8").trim();
		} else {
			String keyModulus = "";
			String keyPublicExponent = "";
			String keyPrivateExponent = "";
			String keyPrimeP = "";
			String keyPrimeQ = "";
			String keyPrimeExponentP = "";
			String keyPrimeExponentQ = "";
			String keyCrtCoefficient = "";

			byte[] bKeyModulus = rsaPrivateKey.getModulus().toByteArray();
			byte[] bKeyPublicExponent = rsaPrivateKey.getPublicExponent()
					.toByteArray();
			byte[] bKeyPrivateExponent = rsaPrivateKey.getPrivateExponent()
					.toByteArray();
			byte[] bKeyPrimeP = rsaPrivateKey.getPrimeP().toByteArray();
			byte[] bKeyPrimeQ = rsaPrivateKey.getPrimeQ().toByteArray();
			byte[] bKeyPrimeExponentP = rsaPrivateKey.getPrimeExponentP()
					.toByteArray();
			byte[] bKeyPrimeExponentQ = rsaPrivateKey.getPrimeExponentQ()
					.toByteArray();
			byte[] bKeyCrtCoefficient = rsaPrivateKey.getCrtCoefficient()
					.toByteArray();

			keyModulus = new String(Base64.encode(bKeyModulus, 0), "UTF-8");
			// Each nested check returns "" as soon as one part encodes empty, so the caller gets
			// either all eight parts or nothing.
			if (keyModulus != null && !"".equals(keyModulus)) {
				keyPublicExponent = new String(Base64.encode(
						bKeyPublicExponent, 0), "UTF-8");
				if (keyPublicExponent != null && !"".equals(keyPublicExponent)) {
					keyPrivateExponent = new String(Base64.encode(
							bKeyPrivateExponent, 0), "UTF-8");
					if (keyPrivateExponent != null
							&& !"".equals(keyPrivateExponent)) {
						keyPrimeP = new String(Base64.encode(bKeyPrimeP, 0),
								"UTF-8");
						if (keyPrimeP != null && !"".equals(keyPrimeP)) {
							keyPrimeQ = new String(
									Base64.encode(bKeyPrimeQ, 0), "UTF-8");
							if (keyPrimeQ != null && !"".equals(keyPrimeQ)) {
								keyPrimeExponentP = new String(Base64.encode(
										bKeyPrimeExponentP, 0), "UTF-8");
								if (keyPrimeExponentP != null
										&& !"".equals(keyPrimeExponentP)) {
									keyPrimeExponentQ = new String(
											Base64.encode(bKeyPrimeExponentQ, 0),
											"UTF-8");
									if (keyPrimeExponentQ != null
											&& !"".equals(keyPrimeExponentQ)) {
										keyCrtCoefficient = new String(
												Base64.encode(bKeyCrtCoefficient,
														0), "UTF-8");
										if (keyCrtCoefficient != null
												&& !"".equals(keyCrtCoefficient)) {
											privateKey = keyModulus
													+ this.delimeter
													+ keyPublicExponent
													+ this.delimeter
													+ keyPrivateExponent
													+ this.delimeter
													+ keyPrimeP
													+ this.delimeter
													+ keyPrimeQ
													+ this.delimeter
													+ keyPrimeExponentP
													+ this.delimeter
													+ keyPrimeExponentQ
													+ this.delimeter
													+ keyCrtCoefficient;
										} else {
											return privateKey;
										}
									} else {
										return privateKey;
									}
								} else {
									return privateKey;
								}
							} else {
								return privateKey;
							}
						} else {
							return privateKey;
						}
					} else {
						return privateKey;
					}
				} else {
					return privateKey;
				}
			} else {
				return privateKey;
			}
		}
		return privateKey;
	}

	/**
	 * 
	 * 設定驗證結果
	 * 
	 * @param verified
	 */
	public static void setVerified(boolean verified) {
		// The flag is static, so one call changes the behavior of verifyToken for every caller.
		twcalib.verified = verified;
	}

	/**
	 * 
	 * 取得是否驗證通過
	 * 
	 * @return
	 */
	public static boolean isVerified() {
		return verified;
	}

	/**
	 * 
	 * 驗證Token，檢查交易碼並產生回應
	 * 
	 * @param verifyToken
	 *            16進位表示之驗證資訊
	 * 
	 * @return 回應之16進位字串；若已驗證過則回傳空字串
	 * 
	 * @throws Exception
	 * 
	 */
	public static String verifyToken(String verifyToken) throws Exception {
		// Cleared first so that a code from an earlier call never carries into this one.
		verifyTokenCode = "";
		try {
			if (isVerified()) {
				return "";
			}
			if (verifyToken == null || "".equals(verifyToken.trim())) {
				verifyTokenCode = "1501";
				throw new Exception("授權失敗，未提供驗證資訊");
			}

			// 24 bytes means a 48-character hex string; hexString2Bytes ignores an odd final
			// character.
			byte[] input = hexString2Bytes(verifyToken);

			if (input.length != 24) {
				verifyTokenCode = "1502";
				throw new Exception("授權失敗，驗證資訊格式不符");
			}

			// The first 16 bytes are two DESede blocks of ciphertext; the last 8 bytes travel in
			// the clear and also feed the key.
			byte[] input1 = new byte[16];
			byte[] input2 = new byte[8];

			System.arraycopy(input, 0, input1, 0, 16);
			System.arraycopy(input, 16, input2, 0, 8);

			String input2Str = new String(input2);

			// The 8-byte suffix, repeated three times, is the input to the native genM2Key; its
			// result is the DESede key used both to decrypt here and to encrypt the reply.
			String key = input2Str + input2Str + input2Str;
			byte[] M2Key = genM2Key(key.getBytes());
			byte[] outputBin = DecryptTripleDES(M2Key, input1);

			String output = new String(outputBin);

			// The second decrypted block must repeat the clear suffix; a mismatch means the
			// ciphertext was not made with the same key, and the call is rejected with "1503".
			String in2DecryptContent = output.substring(8, 16);

			if (!in2DecryptContent.equals(input2Str)) {
				verifyTokenCode = "1503";
				throw new Exception("授權失敗，代碼錯誤");
			}

			// The first block is the 8-character trade code checked against the replay list.
			String tradeInput = output.substring(0, 8);

			Date dateNow = new Date();

			if (today.getDate() != dateNow.getDate()) {
				tradeHistory.clear();
				today = dateNow;
			}

			if (tradeHistory.contains(tradeInput)) {
				verifyTokenCode = "1504";
				throw new Exception("授權失敗，交易碼錯誤");
			}

			tradeHistory.add(tradeInput);

			// The code is recorded before it is incremented: "00000041" becomes 41 + 1 = 42, "42",
			// then is padded to "00000042". A code that is not digits makes parseInt throw, which
			// ends as "1505".
			int newTrade = Integer.parseInt(tradeInput) + 1;

			String newTradeStr = String.valueOf(newTrade);

			int length = newTradeStr.length();

			for (int i = 1; i <= (8 - length); i++) {
				newTradeStr = "0" + newTradeStr;
			}

			// Eight digits plus the 8-byte suffix give 16 bytes, exactly two blocks for NoPadding
			// encryption.
			String newInput = newTradeStr + input2Str;

			outputBin = finalTripleDES(M2Key, newInput.getBytes());

			// The reply keeps the request layout: 16 ciphertext bytes, then the clear suffix,
			// hex-encoded into 48 uppercase characters.
			byte[] result = new byte[24];

			System.arraycopy(outputBin, 0, result, 0, 16);
			System.arraycopy(input2, 0, result, 16, 8);

			String resultStr = bytes2HexString(result);

			return resultStr;
		} catch (Exception ex) {
			// Both branches rethrow; the only difference is the fallback code "1505" when no
			// specific code was set.
			if (!"".equals(verifyTokenCode)) {
				throw ex;
			} else {
				verifyTokenCode = "1505";
				throw ex;
			}
		}
	}

	/**
	 * 
	 * 重新初始化交易碼資料
	 * 
	 * 
	 */
	public static void resetHistory() {
		// Clears only the replay list; today and the verified flag are untouched.
		tradeHistory.clear();
	}

	/**
	 * CBC with an all-zero IV and no padding, so the input length must be a multiple of 8 or
	 * doFinal throws IllegalBlockSizeException.
	 */
	public static byte[] DecryptTripleDES(byte[] key3DES, byte[] input)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec key = new SecretKeySpec(key3DES, "DESede");
		Cipher cipher0 = Cipher.getInstance("DESede/CBC/NoPadding");

		byte iv[] = { (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
				(byte) 0, (byte) 0, (byte) 0 };

		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		cipher0.init(Cipher.DECRYPT_MODE, key, ivSpec);
		byte[] output = cipher0.doFinal(input);
		return output;
	}

	/**
	 * The encrypting counterpart of DecryptTripleDES, with the same mode and IV, so output from
	 * one can be read by the other under the same key.
	 */
	public static byte[] finalTripleDES(byte[] key3DES, byte[] input)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec key = new SecretKeySpec(key3DES, "DESede");
		Cipher cipher0 = Cipher.getInstance("DESede/CBC/NoPadding");

		byte iv[] = { (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
				(byte) 0, (byte) 0, (byte) 0 };

		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		cipher0.init(Cipher.ENCRYPT_MODE, key, ivSpec);
		byte[] output = cipher0.doFinal(input);

		return output;
	}

	/**
	 * 將byte array 轉為 16進位字串
	 * 
	 * 
	 */
	public static String bytes2HexString(byte[] b) {
		// Returns null, not "", for null or empty input.
		String ret = null;

		if (b != null) {
			int length = b.length;

			if (length > 0) {
				StringBuilder sb = new StringBuilder();
				String stmp = "";

				for (int i = 0; i < length; i++) {
					// Masking with 0xFF reads the byte as unsigned: byte -1 becomes 255, which is
					// "ff"; 0x0A gives "a", which is padded to "0a". Everything is upper-cased at
					// the end.
					stmp = Integer.toHexString(b[i] & 0xFF);

					if (stmp.length() == 1) {
						sb.append("0" + stmp);

					} else {
						sb.append(stmp);
					}
				}
				ret = sb.toString().toUpperCase();
			}
		}

		return ret;
	}

	/**
	 * 將16進位文字轉換為對應byte array
	 * 
	 * 
	 */
	public static byte[] hexString2Bytes(String src) {
		// Returns null for null input or input shorter than two characters; otherwise length/2
		// bytes, so "0A1B" gives {0x0A, 0x1B} and "0A1" gives one byte.
		byte[] ret = null;
		if (src != null) {
			int size = src.length() / 2;
			if (size > 0) {
				ret = new byte[size];
				byte tmp;
				for (int i = 0; i < size; i++) {
					tmp = 0;
					try {
						String substr = src.substring(i * 2, i * 2 + 2);
						tmp = (byte) Integer.parseInt(substr, 16);
						ret[i] = tmp;
					} catch (NumberFormatException nfe) {
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Used only by verifyToken; like every native method here, it throws UnsatisfiedLinkError
	 * until Load has succeeded.
	 */
	private static native byte[] genM2Key(byte[] enckey);

	private native void setDeviceKey(String deviceKey);

	public native int ChangePIN(String newPin, String oldPin, String sRequest);

	public native int ImportCert(String keyContainerId, String sUuid,
			String PKCS12Cert, int p12CertSize);

	/**
	 * MD5 HASH
	 * 
	 * @param input
	 *            input message represented with byte array
	 * @return HASH result
	 */
	public native byte[] md5(byte[] input);

	/**
	 * SHA1 HASH
	 * 
	 * @param input
	 *            input message represented with byte array
	 * @return HASH result
	 */
	public native byte[] sha1(byte[] input);

	public native int setHashType(int hashType);

	public native int getHashType();

	/**
	 * SHA2 HASH
	 * 
	 * @param input
	 *            input message represented with byte array
	 * @param nSecuritySize
	 *            SHA2 HASH size
	 * @return HASH result
	 */
	public native byte[] sha2(byte[] input, int nSecuritySize);

	public native int MakeCSRc(int keyLengthBits, String keyContainerId,
			String subject);

	public native int LoadRSAKey(String keyContainerId, String sUuid);

	public native int ResetKey();

	/**
	 * 
	 * 單純數位簽章，不使用CMS格式
	 * 
	 * @param hashValue
	 *            PKCS#1 DigestInfo
	 * 
	 * @return 0 表示成功
	 */
	public native int PKCS1Sign(byte[] hashValue);

	public native int PKCS1Verify(byte[] hash, String keyId, String message);

	public native byte[] getDecryptedPlain();

	/**
	 * 
	 * CMS數位簽章
	 * 
	 * @param msg
	 *            進行簽章資料
	 * @param p7Type
	 *            簽章資料格式
	 * @return 0 表示成功
	 */
	public native int PKCS7Sign(byte[] msg, int p7Type);

	/**
	 * 
	 * CMS數位簽章 + 加解密
	 * 
	 * @param pkcs7eedataBER
	 *            p7簽章資料
	 * @param keyId
	 *            加解密金鑰識別碼
	 * @return 0 表示成功
	 */
	public native int PKCS7VerifyAndDecrypt(byte[] pkcs7eedataBER, String keyId);

	public native int authentication(String authenticationResult);

	public native String getCSR();

	public native String getSignature();

	public native String getP7Signature();

	public native String getKeyUsage();

	public native String getCert();

	public native String getSN();

	public native String getHexSN();

	public native String getCertPolicyOID();

	public native int ParseX509Cert(String cert);

	public native String getVersion();

	public native String getIssuer();

	public native String getSubject();

	public native String getCN();

	public native String getNotbefore();

	public native String getNotafter();

	public native String getKeySet();

	private native int MakePKCS10(
			byte[] moduilus,
			byte[] publicExponent,
			byte[] privateExponent,
			byte[] p, byte[] q,
			byte[] pe, byte[] qe,
			byte[] crtCoef,
			int lenBit,
			String keyContainerId,
			String plainChallengePwd);

	public native int generateSessionKey(String sessionkey);

	public native String getSessionKey();

	public native String getSessionEncryptData();

	public native byte[] getSessionDecryptData();

	public native int importSessionKey(String aeskey, String aesiv);

	public native int sessionEncrypt(byte[] data);

	public native int sessionDecrypt(String cipher);
	
	/**
	 * 
	 * 取得Library Name
	 * 
	 * @return
	 */
	public String getLibName() {
		return libName;
	}

	/**
	 * 
	 * 設定Library Name
	 * 
	 * @param libName
	 */
	public void setLibName(String libName) {
		// Read only by Load; because fLoad is static, a new name has no effect once any instance
		// has loaded the library.
		this.libName = libName;
	}

	public String getTwcaPublicKey() {
		return twcaPublicKey;
	}

	public String getTwcaPrivateKey() {
		return twcaPrivateKey;
	}

	/**
	 * 取得憑證啟始時間
	 * 
	 * @param timeZone
	 * 
	 * @return
	 */
	public String getNotbeforeLocalTime(int timeZone) {
		// Takes the native getNotbefore text through formateTimeToTimeZone; returns "" if that
		// text cannot be parsed or the zone is out of range.
		return formateTimeToTimeZone(getNotbefore(), timeZone);

	}

	/**
	 * 取得憑證終止時間
	 * 
	 * @param timeZone
	 * 
	 * @return
	 */
	public String getNotafterLocalTime(int timeZone) {
		// Same conversion as getNotbeforeLocalTime, applied to the native getNotafter text.
		return formateTimeToTimeZone(getNotafter(), timeZone);
	}

	@SuppressLint("SimpleDateFormat")
	private String formateTimeToTimeZone(String trustTime, int timeZone) {
		// timeZone is a whole-hour offset; only -24 to 24 or TWCASystemTimeZone are accepted, and
		// any other value makes the method return "".
		String result = "";
		try {
			if ((Math.abs(timeZone) > 24) && (timeZone != TWCASystemTimeZone))
				throw new Exception("Time Zone out of bounds");
			SimpleDateFormat tmpFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			// The source text is read as GMT in yyyyMMddHHmmss form; text that does not match
			// makes parse throw, which also returns "".
			tmpFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date tmpDate = tmpFormat.parse(trustTime);
			SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			if (timeZone == TWCASystemTimeZone) {
			    timeFormat.setTimeZone(TimeZone.getDefault());
            }
            else {
                // Builds the zone ID: 8 gives "GMT+8", and -5 gives "GMT-5" because the minus sign
                // is already part of the number. A time of 12:00:00 GMT with timeZone 8 formats as
                // 20:00:00 on the same day.
                timeFormat
                        .setTimeZone(TimeZone.getTimeZone((timeZone >= 0) ? "GMT+"
                                + timeZone : "GMT" + timeZone));
            }

			result = timeFormat.format(tmpDate);
		} catch (Exception ex) {
			Log.e("TWCA", "getLocalTime Exception", ex);
			result = "";
		}

		return result;
	}

}
