/*
 * Presents a private key held on a PKCS#11 token as a ChtRsaPrivateKey. Signing, decryption,
 * modulus and certificate lookups are passed to a Token for one slot, and each key is chosen
 * either by a default index or by a label. Loading the class registers ChungHwaProvider, and the
 * test routines ask for provider "CHT" by name. main initializes Module, takes the first slot that
 * holds a token and runs certificate parsing, key-wrap, PKCS#1 and PKCS#7 round trips. Each test
 * logs in with a fixed PIN and logs out after its steps.
 */
package tw.com.norvato;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.cms.CMSException;
import org.spongycastle.operator.OperatorCreationException;

import tw.com.norvato.provider.ChungHwaProvider;

/**
 * private key only object.
 **/
public class P11PrivateKey implements ChtRsaPrivateKey {
	/**
	 * Every operation of this object goes through this Token for the slot given to the
	 * constructor.
	 */
	private Token token = null;
	/**
	 * An empty label selects the default index, Token.ID_SIGN or Token.ID_ENCRYPT, while a
	 * non-empty one selects by that label. Labels are not checked for null, so a null label throws
	 * NullPointerException on first use.
	 */
	private String signLabel;
	private String encLabel;

	static {
    	// addProvider appends the provider to the end of the list. It does nothing if a provider
    	// with the same name is already installed, so a second registration is skipped.
    	Security.addProvider(new ChungHwaProvider());
    }

	/**
	 * 
	 * @param module initialized module
	 * @param id slot id of the token
	 * @param signLabel key label
	 * @param encLabel key label
	 */
	public P11PrivateKey(Module module, int id, String signLabel, String encLabel) {
		// The expiry check runs before any field is set, so no object is built once the check
		// reports expiry. The thrown exception is a static instance.
		if (IntegrityCheck.isExpired()) {
			throw TokenException.licenseExpiredException;
		}
		this.signLabel = signLabel;
		this.encLabel = encLabel;
		token = module.getToken(id);
	}

	public P11PrivateKey(Module module, int id) {
		// Empty labels make every lookup use the default key indices.
		this(module, id, "", "");
	}

	@Override
	public byte[] decryptPKCS1(byte[] ciphertext, String transformation) {
		// On the label path, encLabel.getBytes() uses the platform default charset.
		return encLabel.length()==0
				? token.decryptByKeyIndex(Token.ID_ENCRYPT, ciphertext, transformation)
				: token.decryptByKeyId(encLabel.getBytes(), ciphertext, transformation);
	}
	
	@Override
	public Key unwrapPKCS1(byte[] ciphertext, String transformation, String algorithm) {
		// The decrypted bytes become the key as they are, and algorithm is only a label. A null or
		// empty result makes SecretKeySpec throw IllegalArgumentException.
		byte[] plaintext = decryptPKCS1(ciphertext, transformation);
		return new SecretKeySpec(plaintext,algorithm);
	}

	public byte[] signPKCS1(byte[] digest) {
		// The bytes go to signRAW unchanged; nothing here hashes or pads them, so the caller
		// supplies whatever input signRAW expects.
		return signLabel.length()==0
			?token.signRAW(Token.ID_SIGN, digest)
			:token.signRAW(signLabel, digest);
	}

	@Override
	public X509Certificate getSignCertificate() {
		return signLabel.length()==0? token.getCert(Token.ID_SIGN):token.getCert(signLabel);
	}

	@Override
	public X509Certificate getEncCertificate() {
		return encLabel.length()==0?token.getCert(Token.ID_ENCRYPT):token.getCert(encLabel);
	}

	@Override
	public boolean login(String pin) {
		return token.login(pin);
	}

	@Override
	public void logout() {
		token.logout();
	}

	/**
	 * The id goes straight to the token, and the labels set in the constructor are not applied.
	 */
	public PublicKey getPublicKey(String id) {
		return token.getPublicKey(id);
	}

	@Override
	public String getAlgorithm() {
		// These three Key methods return null, so this object gives no algorithm name, format or
		// encoding.
		return null;
	}

	@Override
	public byte[] getEncoded() {
		return null;
	}

	@Override
	public String getFormat() {
		return null;
	}

	@Override
	public BigInteger getModulus() {
		// The modulus follows the signing key's selection, not the encryption key's.
		return signLabel.length()==0?token.getModulus(Token.ID_SIGN):token.getModulus(signLabel);
	}

	/**
	 * for test
	 * @param argv args
	 * @throws IOException ignore
	 * @throws InvalidKeyException ignore
	 * @throws NoSuchAlgorithmException ignore
	 * @throws NoSuchProviderException ignore
	 * @throws SignatureException ignore
	 * @throws CertificateEncodingException ignore
	 * @throws CMSException ignore
	 * @throws OperatorCreationException ignore
	 */
	public static void main(String[] argv) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, CertificateEncodingException, CMSException, OperatorCreationException {
		Module module;

		// The library path is chosen by JVM bitness. initialize's result is ignored, so a failed
		// load shows up as the RuntimeException from getInstance.
		if( System.getProperty("sun.arch.data.model").equals("32") )
		{
			Module.initialize(".\\nativelib\\HiCOSPKCS11v32.dll"); // please specify right directory to load run-time library (DLL or SO) file
		}
		else
		{
			Module.initialize(".\\nativelib\\HiCOSPKCS11v64.dll"); // please specify right directory to load run-time library (DLL or SO) file
		}

		module = Module.getInstance();

		int tokens[] = module.getTokens();
		
		// getTokens returns the slot ids that hold tokens; with none, the run stops here.
		if( tokens.length == 0 ){
			System.err.println("there is no token present");
			return;
		}
		
		// Only the first slot is used, with signing label SIGN and encryption label KEYX.
		P11PrivateKey key = new P11PrivateKey(module, tokens[0],"SIGN","KEYX");
		
		X509Certificate cert = key.getSignCertificate();
		
		parseCert(cert);

		testWrapKey(key,key.getEncCertificate());

		testPKCS1(key,key.getSignCertificate(),key.getEncCertificate());
		
		testPKCS7(key, key.getSignCertificate(),key.getEncCertificate());
	}

	static public void testPKCS7(ChtRsaPrivateKey key, X509Certificate signer,
			X509Certificate encrypter) throws IOException,
			CertificateEncodingException, CMSException,
			OperatorCreationException {
		System.out.println("********* PKCS#7 Test { *********");
		// test PKCS #7
		if (key.login("12345678")) {
			System.out.println(1 + ". login success");
			if (P7Utility.verifyData(P7Utility.signedData(key, signer,
					("Test Text (to be signed)").getBytes())))
				System.out.println(2 + ". PKCS#7 signature verify ok");
			else
				System.err.println(2 + ". PKCS#7 signature verify fail");

			byte[] plaintext = P7Utility.decryptData(key, encrypter,
					P7Utility.envelopedData(encrypter,
							"Test Text (to be decrypted)"));
			if (new String(plaintext).equals("Test Text (to be decrypted)"))
				System.out.println(3 + ". PKCS#7 decryption verify ok");
			else
				System.err.println(3 + ". PKCS#7 decryption verify fail");
			key.logout();
		} else
			System.err.println(1 + ". login fail");
		System.out.println("********* PKCS#7 Test } *********");
	}

	static public void testPKCS1(ChtRsaPrivateKey key, X509Certificate signer,
			X509Certificate encrypter) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException,
			SignatureException {
		System.out.println("********* PKCS#1 Signature & Cipher Test { *********");
		if (key.login("12345678")) {
			System.out.println(1 + ". login success");
			// The token key signs through provider CHT. The same Signature object is then set up
			// again with the certificate for verifying, which resets it, so the text is fed again.
			Signature s = Signature.getInstance("SHA1withRSA", "CHT");
			s.initSign(key);
			s.update(("Test Text (to be signed)").getBytes());
			byte[] sig = s.sign();

			// verify with signer's certificate
			s.initVerify(signer);
			s.update(("Test Text (to be signed)").getBytes());
			if (s.verify(sig))
				System.out
						.println(2
								+ ". PKCS#1 signature verify(through Certificate) ok");
			else
				System.err
						.println(2
								+ ". PKCS#1 signature verify(through Certificate) fail");

			// encrypt
			byte[] ciphertext = null;
			// Encryption uses the default provider and the encryption certificate's public key. If
			// it throws, the trace is printed and ciphertext is still null when passed to
			// decryptPKCS1.
			try {
				Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				c.init(Cipher.ENCRYPT_MODE, encrypter.getPublicKey());

				ciphertext = c.doFinal(("Test Text (to be decrypted)")
						.getBytes());
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			}

			// decrypt
			byte[] plaintext = key.decryptPKCS1(ciphertext, "RSA/ECB/PKCS1Padding");
			if (new String(plaintext).equals("Test Text (to be decrypted)"))
				System.out.println(3 + ". PKCS#1 decryption ok");
			else
				System.err.println(3 + ". PKCS#1 decryption fail");
			key.logout();
		} else
			System.err.println(1 + ". login fail");
		System.out.println("********* PKCS#1 Signature & Cipher Test } *********");
	}

	static public void testWrapKey(ChtRsaPrivateKey key,
			X509Certificate encrypter) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException {
		byte[] ciphertext = null;
		byte[] plaintext = null;
		System.out.println("********* PKCS#1 Wrap Test { *********");
		// test key wrap
		if (key.login("12345678")) {
			System.out.println(1 + ". login success");
			// A new DES key encrypts the text. It is then wrapped with the certificate's public
			// key, unwrapped on the token through CHT and used to decrypt. The round trip passes
			// only if the token gives back the same key bytes.
			SecretKey dataKey =  KeyGenerator.getInstance("DES").generateKey();
			try {
				Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
				c.init(Cipher.ENCRYPT_MODE, dataKey);
				ciphertext = c.doFinal(("Test Text (to be decrypted)").getBytes());
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			}

			// wrap the data key
			byte[] ek = null;
			try {
				Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				c.init(Cipher.WRAP_MODE, encrypter.getPublicKey());

				ek = c.wrap(dataKey);
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			}

			// unwrap the data key
			Key sk = null;
			try {
				// In UNWRAP_MODE with the token key, "DES" and Cipher.SECRET_KEY ask unwrap to
				// build a secret key of that algorithm from the decrypted bytes.
				Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding", "CHT");
				c.init(Cipher.UNWRAP_MODE, key);

				sk = c.unwrap(ek, "DES", Cipher.SECRET_KEY);
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			}

			try {
				Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
				c.init(Cipher.DECRYPT_MODE, sk);
				plaintext = c.doFinal(ciphertext);
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			}

			if (new String(plaintext).equals("Test Text (to be decrypted)"))
				System.out.println(2 + ". PKCS#1 decryption ok");
			else
				System.err.println(2 + ". PKCS#1 decryption fail");
			key.logout();
		} else
			System.err.println(1 + ". login fail");
		System.out.println("********* PKCS#1 Wrap Test } *********");
	}

	/**
	 * Prints the validity dates, subject and its CN, key usage, issuer, serial number, SHA-1
	 * thumbprint and the value from CertUtil.getPersonId.
	 */
	static public void parseCert(X509Certificate cert) throws NoSuchAlgorithmException, CertificateEncodingException {
		System.out.println("********* Parse Certificate { *********");
		System.out.println("[憑證剖析] 1.1 憑證效期開始時間:"
				+ cert.getNotBefore());
		System.out.println("[憑證剖析] 1.2 憑證效期結束時間:"
				+ cert.getNotAfter());
		System.out.println("[憑證剖析] 2. Subject Name:"
				+ cert.getSubjectDN().toString());
		System.out.println("[憑證剖析] 2.1 Subject Name's CN:"
				+ CertUtil.getSubjectCN(cert));
		System.out.println("[憑證剖析] 3. KeyUsage:"
				+ CertUtil.getKeyUsage(cert));
		System.out.println("[憑證剖析] 4. Issuer:"
				+ cert.getIssuerDN().toString());
				System.out.println("[憑證剖析] 5. 憑證序號:"
						+ cert.getSerialNumber().toString());
				System.out.println("[憑證剖析] 6. 憑證拇指紋:"
						+ CertUtil.getSHA1(cert));
				System.out.println("[憑證剖析] 7.身份證後四碼: "
						+ CertUtil.getPersonId(cert));
		System.out.println("********* Parse Certificate } *********");
		
	}
}
