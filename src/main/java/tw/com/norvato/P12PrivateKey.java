/*
 * Wraps a PKCS#12 keystore as an RSA private key for the rest of the token layer, and also builds
 * new PKCS#12 files. A constructor opens the store and records the alias of its first key entry.
 * login then reads that entry's key, using the given password, into the inherited privateKey
 * field, and the key-accessor methods delegate to that field. The certificate getters read from
 * the same alias and need no login. generatePFX is static and independent of any instance, and the
 * test methods run a sign, verify, encrypt and decrypt round trip against a logged-in key.
 */
package tw.com.norvato;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.spongycastle.cms.CMSException;
import org.spongycastle.operator.OperatorCreationException;

import tw.com.norvato.TokenException.HiSecureError;
import tw.com.norvato.provider.ChungHwaProvider;

public class P12PrivateKey extends PrivateKeyRetrievable {
	private static final long serialVersionUID = 2520108701454761733L;
	/**
	 * Loaded once by the constructor and never replaced; every certificate and key lookup goes
	 * through it.
	 */
	KeyStore keyStore;
	/**
	 * Filled in by loadKeyStore with the first key-entry alias; it is a StringBuffer so the loader
	 * can hand back the alias while returning the store.
	 */
	StringBuffer alias;

	// register the CHT provider at class load
	static {
		// Registers a ChungHwaProvider instance so that the "CHT" provider name used by testPKCS1
		// can be resolved through Security.
		Security.addProvider(new ChungHwaProvider());
	}
	
	@Override
	public PrivateKey getPrivateKey() {
		// Holds whatever login last loaded; before a successful login it is the inherited field's
		// initial value.
		return privateKey;
	}

	public P12PrivateKey(String p12Path, String password) {
		InputStream iStream = null;
		try {
			// A missing file is reported as a TokenException rather than the checked
			// FileNotFoundException, so callers need no catch.
			iStream = new FileInputStream(p12Path);
		} catch (FileNotFoundException e) {
			throw new TokenException(HiSecureError.P12_KEYSTORE_FILE_NOT_FOUND);
		}
		
		// Starts with a fresh buffer because loadKeyStore appends to it; reusing a filled one
		// would concatenate two aliases.
		alias = new StringBuffer();
		keyStore = loadKeyStore(iStream, password, alias);
	}

	/**
	 * Same as the path constructor, but reads from a caller-supplied stream, which loadKeyStore
	 * closes once the store loads.
	 */
	public P12PrivateKey(InputStream iStream, String password) {
		alias = new StringBuffer();
		keyStore = loadKeyStore(iStream, password, alias);
	}
	
	
	@Override
	public boolean login(String password) {
		// A null, empty or whitespace-only password becomes a null char array, matching how
		// loadKeyStore opened the store.
		char[] pwdCharArray = (password == null || password.trim().equals("")) ? null : password.toCharArray();
		try {
			// Reads the key under the alias found at construction; the cast requires that entry to
			// hold an RSA key. On success the key stays in privateKey for getAlgorithm, getModulus
			// and the other delegates.
			privateKey = (RSAPrivateKey) keyStore.getKey(alias.toString(), pwdCharArray);
			return true;
		} catch (UnrecoverableKeyException e) {
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// A wrong key password (UnrecoverableKeyException) falls through here silently, and store
		// and algorithm errors fall through after printing their traces, so login reports every
		// failure as false.
		return false;
	}

	/**
	 * There is nothing to release: the key stays in privateKey after logout, since the store lives
	 * in memory.
	 */
	@Override
	public void logout() {
		//do nothing
	}

	public X509Certificate getCertificate() {
		try {
			// Returns the certificate stored with the key entry; it serves as both the signing and
			// the encryption certificate below.
			return (X509Certificate) keyStore.getCertificate(alias.toString());
		} catch (KeyStoreException e) {
			throw new TokenException(HiSecureError.P12_KEYSTORE_GETCERT_FAIL);
		}
	}

	public X509Certificate[] getCertificateChain() throws KeyStoreException{
		Certificate[] certServerChain = keyStore.getCertificateChain(alias.toString());
		// Copies into a typed array of the same length, keeping the order in which the keystore
		// returns the chain.
		X509Certificate[] certChain = new X509Certificate[certServerChain.length];
		for (int i = 0; i < certServerChain.length; i++) {
			certChain[i] = (X509Certificate) certServerChain[i];
		}
		return certChain;
	}
	
	private KeyStore loadKeyStore(InputStream iStream, String password, StringBuffer sb) {
		KeyStore pkcs12Store = null;
		try {
			// The store type is fixed to PKCS12, taken from whichever registered provider supplies
			// it first.
			pkcs12Store = KeyStore.getInstance("PKCS12");
		} catch (KeyStoreException e) {
			throw new TokenException(HiSecureError.P12_KEYSTORE_NAME_NOT_EXIST);
		}
		char[] pwdCharArray = (password == null || password.trim().equals("")) ? null : password.toCharArray();
		try {
			pkcs12Store.load(iStream, pwdCharArray);
			iStream.close();
		} catch (NoSuchAlgorithmException e) {
			throw new TokenException(HiSecureError.P12_KEYSTORE_WRONG_FORMAT);
		} catch (CertificateException e) {
			throw new TokenException(HiSecureError.P12_KEYSTORE_WRONG_FORMAT); //cert is wrong
		} catch (IOException e) {
			// Decryption and MAC failures are told apart from format errors only by the provider's
			// exception text, so a provider with other messages would report a wrong password as
			// P12_KEYSTORE_WRONG_FORMAT.
			if(e.getMessage().contains("failed to decrypt safe contents entry")) {
				throw new TokenException(HiSecureError.P12_KEYSTORE_WRONG_PASSWORD);
			} else if(e.getMessage().contains("PKCS12 key store mac invalid - wrong password or corrupted file.")) {
				throw new TokenException(HiSecureError.P12_KEYSTORE_WRONG_PASSWORD);
			} else {
				throw new TokenException(HiSecureError.P12_KEYSTORE_WRONG_FORMAT);
			}
		}
		
		Enumeration<String> aliases = null;
		try {
			aliases = pkcs12Store.aliases();
		} catch (KeyStoreException e) {
			throw new TokenException(HiSecureError.P12_KEYSTORE_WRONG_FORMAT);
		}
		String entryAlias = null;
		boolean flag = false;
		// take the first key entry
		while (aliases.hasMoreElements()) {
			// Aliases are walked in the enumeration's order and certificate-only entries are
			// skipped; the first key entry wins even if the store holds several.
			entryAlias = aliases.nextElement();
			try {
				if (pkcs12Store.isKeyEntry(entryAlias)) {
					sb.append(entryAlias);
					flag = true;
					break;
				}
			} catch (KeyStoreException e) {
				throw new TokenException(HiSecureError.P12_KEYSTORE_WRONG_FORMAT);
			}
		}
		// flag stays false when the store is empty or holds only certificate entries, which ends
		// in P12_KEYSTORE_KEY_NOT_FOUND.
		if (flag) {
			return pkcs12Store;
		}
		throw new TokenException(HiSecureError.P12_KEYSTORE_KEY_NOT_FOUND);
	}
	
	public X509Certificate getIssuer() throws KeyStoreException{
		// Matches by distinguished name only, returning the first chain entry whose subject equals
		// this certificate's issuer. For a self-signed certificate, the certificate itself
		// matches, since its issuer and subject are the same. Returns null when no entry matches.
		X509Certificate x509Cert = getCertificate();		
		X509Certificate[] x509CertChain =  getCertificateChain();
		for (int i = 0; i < x509CertChain.length; i++) {
			X509Certificate x5cert = x509CertChain[i];
			if(x509Cert.getIssuerDN().equals(x5cert.getSubjectDN())){
				return x5cert;
			}
		}
		return null;
	}

	@Override
	public String getAlgorithm() {
		// These delegates read privateKey, so login must have succeeded first.
		return privateKey.getAlgorithm();
	}

	@Override
	public byte[] getEncoded() {
		return privateKey.getEncoded();
	}

	@Override
	public String getFormat() {
		return privateKey.getFormat();
	}

	@Override
	public BigInteger getModulus() {
		return privateKey.getModulus();
	}

	@Override
	public BigInteger getPrivateExponent() {
		return privateKey.getPrivateExponent();
	}

	/**
	 * Both the encryption and the signing certificate are the single certificate under the key
	 * alias.
	 */
	@Override
	public X509Certificate getEncCertificate() {
		return getCertificate();
	}

	@Override
	public X509Certificate getSignCertificate() {
		return getCertificate();
	}	
	
	public static String generatePFX(X509Certificate cert, KeyPair keyPair, String keyPassword) {
		// Wraps a single certificate into a one-element chain before delegating.
		return generatePFX(
				(cert == null ? null : new X509Certificate[] { cert }), keyPair, keyPassword);
	}

	public static String generatePFX(X509Certificate[] certChain, KeyPair pair, String pfxPassword) {
		// one of the certificates must carry the public key of the pair
		boolean flag = false;
		// Compares each certificate's public key with the pair's, so the chain may list the
		// matching certificate in any position.
		for (int i=0; i<certChain.length; i++) {
			if (certChain[i].getPublicKey().equals(pair.getPublic())) {
				flag = true;
				break;
			}
		}
		if (!flag) throw new TokenException(HiSecureError.P12_KEYSTORE_GENPFX_CERTS_KEY_NOT_MATCH);
		
		KeyStore mpfx = null;
		try {
			mpfx = KeyStore.getInstance("PKCS12");
			// Loading with a null stream creates an empty store ready for entries.
			mpfx.load(null, pfxPassword == null ? null : pfxPassword
					.toCharArray());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new TokenException(HiSecureError.P12_KEYSTORE_GENPFX_INIT_KEYSTORE_FAIL);
		}

		try {
			// Stores the private key under a fixed alias with the same password used for the file,
			// so one password opens both the store and the key.
			mpfx.setKeyEntry("chtKeyAlias", pair == null ? null : pair.getPrivate(), 
					pfxPassword == null ? null : pfxPassword.toCharArray(), certChain);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new TokenException(HiSecureError.P12_KEYSTORE_GENPFX_IMPORT_KEY_CERTS_PWD_FAIL);
		}

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			mpfx.store(baos,pfxPassword == null ? null : pfxPassword.toCharArray());
			// Base64.encodeLines breaks its output into lines; the replacements strip both CRLF
			// and LF so the result is one unbroken string.
			return Base64.encodeLines(baos.toByteArray())
					.replace("\r\n", "").replace("\n", "");
		} catch (Exception ex) {
			throw new TokenException(HiSecureError.P12_KEYSTORE_GENPFX_STORE_KEYSTORE_FAIL);
		}
	}
	
	/**
	 * A manual check: it opens a PFX file from a fixed path and runs both round-trip tests, using
	 * its one certificate as both the signing and the encryption certificate.
	 */
	public static void main(String[] args) throws IOException,
			InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, SignatureException,
			CertificateEncodingException, CMSException,
			OperatorCreationException {
		 P12PrivateKey key = new P12PrivateKey("D:/GTestCA.pfx","12345678");
		 X509Certificate cert = key.getCertificate();
		 P12PrivateKey.testPKCS1(key, cert, cert);
		 P12PrivateKey.testPKCS7(key, cert, cert);
	}
	
	/**
	 * Same round trip as P7Utility.testPKCS7: log in, make an attached PKCS#7 signature, verify
	 * it, envelope a text to encCert and decrypt it with the key, printing one numbered line per
	 * step.
	 */
	public static void testPKCS7(ChtRsaPrivateKey key, X509Certificate signCert, X509Certificate encCert) throws IOException, CertificateEncodingException, CMSException, OperatorCreationException {
		System.out.println("********* PKCS#7 Test { *********");
		// login step
		if (key.login("12345678")) {
			System.out.println("" + 1 + ". login success");
 
			byte[] messageSignature = P7Utility.signedData(key, signCert, 
					"Test Text (to be signed)".getBytes());

			// use bouncyCastle verify signature
			if (P7Utility.verifyData(messageSignature)) {
				System.out.println("" + 2 + ". PKCS#7 signature verify ok");
			} else {
				System.err.println("" + 2 + ". PKCS#7 signature verify fail");
			}

			// use bouncyCastle decrypt message
			byte[] msgByte = P7Utility.decryptData(key, encCert,
					P7Utility.envelopedData(encCert, "Test Text (to be decrypted)"));
			
			if (new String(msgByte).equals("Test Text (to be decrypted)")) {
				System.out.println("" + 3 + ". PKCS#7 decryption verify ok");
			} else {
				System.err.println("" + 3 + ". PKCS#7 decryption verify fail");
			}

			key.logout();
		} else {
			System.err.println("" + 1 + ". login fail");
		}
		System.out.println("********* PKCS#7 Test } *********");
	}

	public static void testPKCS1(ChtRsaPrivateKey key, X509Certificate signCert, X509Certificate encCert) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException,
			SignatureException {
		System.out.println("********* PKCS#1 Test { *********");
		if (key.login("12345678")) {
			System.out.println("" + 1 + ". login success");

			// PKCS#1 signature
			Signature signature = Signature.getInstance("SHA1withRSA", "CHT");
			signature.initSign(key);
			signature.update("Test Text (to be signed)".getBytes());
			byte[] signData = signature.sign();

			// use certificate to verify signature
			signature.initVerify(signCert);
			// Verifying against the certificate's public key, set by initVerify just above, shows
			// that the key and the certificate belong together.
			signature.update("Test Text (to be signed)".getBytes());
			if (signature.verify(signData)) {
				System.out.println("" + 2
						+ ". PKCS#1 signature verify(through Certificate) ok");
			} else {
				System.err.println("" + 2
						+ ". PKCS#1 signature verify(through Certificate) fail");
			}

			// PKCS#1 decryption
			byte[] value = null;
			try {
				// Encrypts with the default provider using the certificate's public key; if a
				// padding or block exception is caught, value stays null and is still passed to
				// decryptPKCS1.
				Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				cipher.init(Cipher.ENCRYPT_MODE, encCert.getPublicKey());
				value = cipher.doFinal("Test Text (to be decrypted)".getBytes());
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			}

			// Decryption runs through the key's own decryptPKCS1, with the same transformation
			// string that was used for encryption.
			value = key.decryptPKCS1(value, "RSA/ECB/PKCS1Padding");
			if (new String(value).equals("Test Text (to be decrypted)")) {
				System.out.println("" + 3 + ". PKCS#1 decryption ok");
			} else {
				System.err.println("" + 3 + ". PKCS#1 decryption fail");
			}

			key.logout();
		} else {
			System.err.println("" + 1 + ". login fail");
		}
		System.out.println("********* PKCS#1 Test } *********");
	}
}
