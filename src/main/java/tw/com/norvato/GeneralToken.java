/*
 * Abstract contract for a token: it reports whether it is present, logs in and out, signs with
 * SHA-1, MD5 or raw input, unwraps keys and returns certificates, with each key chosen by a string
 * id. The package-private constructor means only classes in this package can extend it.
 */
package tw.com.norvato;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

public abstract class GeneralToken {
	static byte sha1DigestInfoPrefix[];
	static byte md5DigestInfoPrefix[];
	static {
		// Both arrays are filled once when the class loads. They are package-visible and mutable,
		// so a change made by any class in the package is seen by every user.
		sha1DigestInfoPrefix = (new byte[] { 0x30, 0x21, 0x30, 0x9, 0x6, 0x5,0x2b, 0xe, 0x3, 0x2, 0x1a, 0x5, 0x0, 0x4, 0x14 });
		md5DigestInfoPrefix = (new byte[] { 0x30, 0x20, 0x30, 0xc, 0x6, 0x8, 0x2a, -122, 0x48, -122, -9,0xd, 0x2, 0x5, 0x5, 0x0, 0x4, 0x10 });
	}

	public abstract boolean isTokenPresent();

	public abstract Key unwrap(String id, byte[] data, String keyAlgorithm) throws InvalidKeyException, NoSuchAlgorithmException;

	public abstract byte[] unwrap(String id, byte[] data);

	public abstract byte[] signSHA1(String id, byte[] data);

	public abstract byte[] signSHA1(String id, byte[] data, X509Certificate cert);

	public abstract byte[] signMD5(String id, byte[] data);

	public abstract byte[] signRAW(String id, byte[] data);

	public abstract X509Certificate getCert(String id);

	public abstract boolean login(String s);

	public abstract boolean logout();


	GeneralToken() {
	}
}
