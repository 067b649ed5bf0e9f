/*
 * Static helpers that check RSA signatures, wrap symmetric keys with an RSA public key, encrypt
 * with an RSA public key, and read X.509 certificates from streams. Each certificate overload
 * takes the certificate's public key and calls the matching PublicKey overload, so the key-based
 * methods hold the logic. Byte-array keys are first turned into a SecretKeySpec and then follow
 * the Key path.
 */
package tw.com.norvato;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
	/**
	 * The constructor is protected and every useful member is static, so instances are made only
	 * in this package, by subclasses or by main.
	 */
	protected CryptoUtil(){
		
	}
	public static boolean verifySHA1(PublicKey publicKey, byte[] data, byte[] sign) {
		// Any exception from lookup, initVerify, update or verify leaves flag false. This includes
		// a key of the wrong type or malformed signature bytes. So false means either a bad
		// signature or a check that could not run.
		boolean flag = false;
		try {
			Signature sg = Signature.getInstance("SHA1withRSA");
			sg.initVerify(publicKey);
			sg.update(data);
			flag = sg.verify(sign);
		} catch (Exception e) {
		}
		return flag;
	}
	
	/**
	 * 以憑證公鑰驗證 SHA1withRSA 數位簽章，輸入參數為憑證，原文，和數位簽章
	 * @param cert 由CA 簽發的憑證 
	 * @param data 原文
	 * @param sign 數位簽章
	 * @return true=>簽章驗證成功 false =>驗章失敗
	 */
	public static boolean verifySHA1(X509Certificate cert, byte[] data, byte[] sign) {
		return verifySHA1(cert.getPublicKey(), data, sign);
	}

	public static boolean verifyMD5(PublicKey publicKey, byte[] data, byte[] sign) {
		// Same flow as verifySHA1 but with MD5withRSA, and failures also end as false.
		boolean flag = false;
		try {
			Signature sg = Signature.getInstance("MD5withRSA");
			sg.initVerify(publicKey);
			sg.update(data);
			flag = sg.verify(sign);
		} catch (Exception e) {
		}
		return flag;
	}

	public static boolean verifyMD5(X509Certificate cert, byte[] data, byte[] sign) {
		return verifyMD5(cert.getPublicKey(), data, sign);
	}

	public static byte[] wrap(PublicKey publicKey, Key symmetricKey) throws InvalidKeyException {
		// Every call builds a new ViewClickListener on the public key, so no state is kept between
		// calls.
		return new ViewClickListener(publicKey).wrap(symmetricKey);
	}

	public static byte[] wrap(X509Certificate cert, Key symmetricKey) throws InvalidKeyException {
		return wrap(cert.getPublicKey(), symmetricKey);
	}

	public static byte[] wrap(PublicKey publicKey, byte[] key) throws InvalidKeyException {
		// The raw bytes are labelled AES whatever their length; SecretKeySpec rejects a null or
		// empty array with IllegalArgumentException.
		return wrap(publicKey, new SecretKeySpec(key, "AES"));
	}

	public static byte[] wrap(X509Certificate cert, byte[] key) throws InvalidKeyException {
		return wrap(cert.getPublicKey(),key);
	}

	public static void main(String[] args) {
		new CryptoUtil();
	}

	/**
	 * This method leaves the stream open, unlike getCertFile, so the caller still owns and closes
	 * it.
	 */
	public static PublicKey getPublicKey(InputStream in) throws CertificateException {
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		java.security.cert.Certificate c = cf.generateCertificate(in);
		return c.getPublicKey();
	}

	public static byte[] encrypt(byte[] text, PublicKey key)
			throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] cipherText = null;
		Cipher cipher;
		
		// PKCS#1 v1.5 encrypts all of text as one block, so text can be at most the modulus length
		// minus 11 bytes. For example, a 2048-bit key allows 256 - 11 = 245 bytes, and longer
		// input makes doFinal throw.
		cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		cipherText = cipher.doFinal(text);

		return cipherText;

	}

	public static X509Certificate getCertFile(InputStream in) throws CertificateException {
		X509Certificate cert;
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		cert = (X509Certificate) cf.generateCertificate(in);
		// The stream is closed here after parsing. A close failure is only printed, and the parsed
		// certificate is still returned.
		try {
			in.close();
		} catch (IOException e) {
			System.out.println("close file error");
			e.printStackTrace();
		}
		return cert;
	}

}
