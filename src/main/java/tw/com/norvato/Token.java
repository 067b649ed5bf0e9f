/*
 * Java side of a native PKCS#11 binding for one hardware token, chosen by slotId and tokenIndex,
 * that reads certificates and keys and signs, decrypts, unwraps and manages certificates with
 * them. Nearly every operation first calls the native findObject for an object class and an id, or
 * indexes into the list it returns, then hands the chosen handle to another native call and turns
 * null or non-zero results into TokenException. sessionHandle is the shared state: login, loginRW
 * or soLogin set it, logout resets it to -1, and private-key and write operations refuse to run
 * while it is -1. Signing builds a DigestInfo block in Java before the native sign, and public
 * keys are rebuilt from the modulus and exponent bytes the token returns.
 */
package tw.com.norvato;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.util.Strings;

public class Token extends GeneralToken {

	// obj Attributes
	public final long ObjectClass_CKO_DATA = 0x0;
	/**
	 * The ObjectClass_CKO_* fields hold the same numbers as Token$ObjectClassType (DATA 0,
	 * CERTIFICATE 1, PUBLIC_KEY 2, PRIVATE_KEY 3); the lookups in this class pass the enum's
	 * getValue, not these fields.
	 */
	public final long ObjectClass_CKO_CERTIFICATE = 0x01;

	public final long ObjectClass_CKO_PUBLIC_KEY = 0x02;
	public final long ObjectClass_CKO_PRIVATE_KEY = 0x03;

	
	/**
	 * Enumeration variable indicating the type of the signature mechanism to support.
	 */
	public static int ID_SIGN = 0;

	/**
	 * Enumeration variable indicating the type of the encryption mechanism to support.
	 */
	public static int ID_ENCRYPT = 1;
	
	/**
	 * Descriptive token data, package-private so other classes in the package can fill it; the
	 * getters return null until something assigns them.
	 */
	String readerName;
	String manufacturer;
	String serialNumber;
	String label;

	/**
	 * slotId, tokenIndex and sessionHandle use -1 for "not set"; sessionHandle -1 is the
	 * logged-out state that every private-key and write operation tests before calling native
	 * code.
	 */
	long slotId;
	int tokenIndex;
	long sessionHandle;
	
	/**
	 * Leaves slot, token index and session unset (-1); a session exists only after a later login
	 * call.
	 */
	Token()
	{
		this.slotId = -1;
		this.tokenIndex = -1;
		this.sessionHandle = -1;
	}

	/**
	 * Binds the object to one token index, for instance a value from getTokens; slotId stays -1 in
	 * this constructor and is passed as such to the slot-based native calls.
	 */
	Token(int token)
	{
		this.slotId = -1;
		this.tokenIndex = token;
		this.sessionHandle = -1;
	}
	

	public String getReaderName() {
		
		return readerName;
	}
	
	public String getManufacturer() {
		
		return manufacturer;
	}
	
	public String getLabel() {
		
		return label;
	}
	
	public String getSerialNumber(){
		return serialNumber;
		}
	
	/**
	 * Native listing of token indexes for a slot; loadTokens wraps it with a single retry.
	 */
	static native int[] getTokens(long slotId);
	
	// the first query may come back empty, so it is retried once
	static int[] loadTokens(long slotId) {
		int[] tokens = getTokens(slotId);
		// An empty array triggers exactly one more query, and whatever that second query returns,
		// empty or not, is returned.
		if (tokens.length == 0) {
			tokens = getTokens(slotId);
		}
		return tokens;
	}

	@Override
	public boolean isTokenPresent() {
		// The native presence check reports 0 for a present token; any other return value,
		// including an error code, maps to false.
		return (isTokenPresent(slotId,tokenIndex)==0)?true:false;
	}
	
	private native int isTokenPresent(long slotId,int tokenIndex);

	@Override
	public X509Certificate getCert(String certId) {
		// The string id is turned into bytes with the platform default charset, as in every String
		// overload here, so an id outside ASCII can give different bytes under different default
		// charsets.
		return getCert(certId.getBytes());
	}
	
	/**
	 * Get X509Certificate object by certificate unique identifier
	 * 
	 * @param certId
	 *            The certificate unique identifier
	 * @return The X509certificate object matches given certid
	 * @throws TokenException
	 * 
	 * @see java.security.cert.X509Certificate
	 */
	public X509Certificate getCert(byte[] certId)
	{
		// Runs with the current sessionHandle, which this method does not test, so it is called
		// even while it is -1; if several certificates share the id, only the first returned
		// handle is read.
		int[] certObjHandles = findObject( sessionHandle, tokenIndex,
				Token$ObjectClassType.CERTIFICATE.getValue(), certId);
		
		// A null and an empty handle list are treated the same: both mean no certificate carries
		// this id.
		if ( (certObjHandles == null) || (certObjHandles.length == 0) ) {
			System.err.println("Cannot find certificate object by certId: "
							+ new String(certId));
			throw new TokenException(TokenException.HiSecureError.P11_CERT_NOT_FOUND);
		}

		byte[] certVal = getCert(sessionHandle, tokenIndex, certObjHandles[0]);
		if (certVal == null) {
			throw new TokenException(TokenException.HiSecureError.P11_CERT_READ_FAIL);
		}

		// The token returns the encoded certificate; CertificateFactory parses it, and a parse
		// failure becomes P11_CERT_FORAMT_TRANS_FAIL instead of a CertificateException.
		InputStream inStream = new ByteArrayInputStream(certVal);
		CertificateFactory cf;
		X509Certificate x509cert = null;
		try {
			cf = CertificateFactory.getInstance("X509");
			x509cert = (X509Certificate) cf.generateCertificate(inStream);
		} catch (CertificateException e) {
			throw new TokenException(TokenException.HiSecureError.P11_CERT_FORAMT_TRANS_FAIL);
		}
		return x509cert;
	}
	
	private native byte[] getCert(long sessionHandle, int tokenIndex,
			int certObjHandles);
	
	/**
	 * Same lookup as getCert(byte[]) but the stored bytes are returned unparsed, so malformed
	 * content comes back instead of raising a format error.
	 */
	public byte[] getCert2(String certId)
	{
		int[] certObjHandles = findObject( sessionHandle, tokenIndex,
				Token$ObjectClassType.CERTIFICATE.getValue(), certId.getBytes());
		
		if ( (certObjHandles == null) || (certObjHandles.length == 0) ) {
			System.err.println("Cannot find certificate object by certId: "
							+ certId);
			throw new TokenException(TokenException.HiSecureError.P11_CERT_NOT_FOUND);
		}

		byte[] certVal = getCert( sessionHandle, tokenIndex, certObjHandles[0]);
		if (certVal == null) {
			throw new TokenException(TokenException.HiSecureError.P11_CERT_READ_FAIL);
		}

		return certVal;
	}
	
	private native byte[] getTokenInfo(long slotId,int tokenIndex);
	
	/**
	 * Runs the native token-info query; the byte[] it returns is neither kept nor returned.
	 */
	public void getTokenInfo()
	{
		getTokenInfo(slotId,tokenIndex);
	}

	@Override
	public boolean login(String pin)
	{
		// Any open session is closed first so the old handle is not lost when sessionHandle is
		// overwritten; the logout result is ignored, and logout clears the handle either way.
		if ( sessionHandle != -1 ) logout();
		// The native login returns a session handle, -1 on failure or -2 when the card is locked;
		// this variant sends user type User and the ReadOnly flag (4) alone.
		sessionHandle= login( slotId, tokenIndex,
				pin.getBytes(), Token$UserType.User.getValue(),
				Token$SessionType.ReadOnly.getValue());
		
		// On a locked card sessionHandle is reset to -1 before throwing, so the object stays
		// logged out instead of holding -2, which every later == -1 test would treat as an open
		// session.
		if ( sessionHandle == -2 )
		{
			sessionHandle = -1;
			throw new TokenException(TokenException.HiSecureError.COMMON_CARD_IS_LOCKED);
		}
		// Any handle other than -1 counts as success.
		return sessionHandle != -1;

	}
	
	private native long login(long slotId,int tokenIndex, byte[] pin,
			int userType, int sessionType);
	
	/**
	 * Like login but sends the session flags RW | ReadOnly = 6 instead of 4; the failure and
	 * locked-card handling are identical.
	 */
	public boolean loginRW(String pin) {
		if (sessionHandle != -1)
			logout();

		sessionHandle = login(slotId, tokenIndex, pin.getBytes(),
				Token$UserType.User.getValue(), (Token$SessionType.RW.getValue() | Token$SessionType.ReadOnly
						.getValue()));

		if ( sessionHandle == -2 )
		{
			sessionHandle = -1;
			throw new TokenException(TokenException.HiSecureError.COMMON_CARD_IS_LOCKED);
		}

		return sessionHandle != -1;
	}
	
	/**
	 * User call this method to login SO role with specific PIN.
	 * 
	 * @param pin
	 *            The password for specific session and role to login
	 * @return true if login success, otherwise false
	 * 
	 */
	public boolean soLogin(String pin)
	{
		if ( sessionHandle != -1 ) logout();
		// Logs in as SO (user type 0) with session flags 6; unlock() further down opens its
		// session this way before calling unlock(String).
		sessionHandle= login( slotId, tokenIndex,
				pin.getBytes(), Token$UserType.SO.getValue(),
				Token$SessionType.RW.getValue()
						| Token$SessionType.ReadOnly.getValue());
		if ( sessionHandle == -2 )
		{
			sessionHandle = -1;
			throw new TokenException(TokenException.HiSecureError.COMMON_CARD_IS_LOCKED);
		}
		return sessionHandle != -1;

	}
	
	@Override
	public boolean logout()
	{
		// Returns true when there was no session to close.
		boolean result = true;
		
		if ( sessionHandle != -1)
		{
			// sessionHandle is cleared on both branches, so even a failed native logout leaves
			// this object logged out and the next login opens a new session; only the return value
			// reports the failure.
			if( logout( slotId, sessionHandle )==0)
			{
				sessionHandle = -1;
			}
			else
			{
				sessionHandle = -1;
				result = false;
			}
		}
		return result;
	}
	
	private native int logout(long slotId,long sessionHandle);
	
	/**
	 * Used by unwrap(String, byte[]); the key name becomes the id bytes and PKCS#1 decryption is
	 * fixed.
	 */
	private byte[] decryptByKeyName(String keyName, byte[] data) {
		return decryptByKeyId(keyName.getBytes(), data, "RSA/ECB/PKCS1Padding");
	}
	
	protected byte[] decryptByKeyId(byte[] keyId, byte[] data,
			String transformation) {
		// Decryption needs a private key, so it is refused outright when no session is open.
		if (sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}

		// Only the first private key returned for this id is used.
		int[] keyObjHandles = findObject( sessionHandle, tokenIndex,
				Token$ObjectClassType.PRIVATE_KEY.getValue(), keyId);
		if ((keyObjHandles == null) || (keyObjHandles.length == 0)) {
			System.err.println("Cannot find Public Key object by keyId: "
					+ new String(keyId));
			throw new TokenException(TokenException.HiSecureError.P11_DECRYPT_PRIVATEKEY_NOT_FOUND);
		}

		byte[] plainData = null;
		// The mechanism is chosen by substring of the upper-cased transformation, tested in the
		// order PKCS1PADDING, NOPADDING, OAEPPADDING: "RSA/ECB/PKCS1Padding" selects CKM_RSA_PKCS
		// (1), "RSA/ECB/NoPadding" selects CKM_RSA_X_509 (3), while
		// "RSA/ECB/OAEPWithSHA-1AndMGF1Padding" contains none of the three and is rejected as
		// unsupported.
		transformation = Strings.toUpperCase(transformation);
		if (transformation.contains("PKCS1PADDING")) {	// rsa/ecb/pkcs1padding
			plainData = decrypt( slotId, sessionHandle,
					data, keyObjHandles[0],	Token$CK_MECHANISM.CKM_RSA_PKCS.getValue());
		} else if (transformation.contains("NOPADDING")) { // rsa/ecb/nopaddng
			plainData = decrypt( slotId, sessionHandle,
					data, keyObjHandles[0],	Token$CK_MECHANISM.CKM_RSA_X_509.getValue());
		}else if (transformation.contains("OAEPPADDING")) { // rsa/ecb/oaepaddng
			plainData = decrypt( slotId, sessionHandle,
					data, keyObjHandles[0],	Token$CK_MECHANISM.CKM_RSA_PKCS_OAEP.getValue());
		} else {
			throw new TokenException(TokenException.HiSecureError.P11_DECRYPT_ALGORITHM_NOT_SUPPORT);
		}

		// if data length bigger than max length 120bytes, it may error.
		if ((plainData == null)||(!transformation.contains("NOPADDING") && plainData.length>120)) {
			throw new TokenException(TokenException.HiSecureError.P11_DECRYPT_DECRYPT_FAIL);
		}
		return plainData;
	}
	
	private native byte[] decrypt(long slotId,long sessionHandle,
			byte[] data, int keyObjHandles, long checkValue);
	
	/**
	 * Hashes data in one call with the named JCA algorithm; the sign methods pass "SHA1" or "MD5"
	 * and map NoSuchAlgorithmException to their own error codes.
	 */
	private static byte[] digest2(String digestAlgorithm, byte[] data) 
	throws NoSuchAlgorithmException{
		MessageDigest md = MessageDigest.getInstance(digestAlgorithm);
		return md.digest(data);
	}

	@Override
	public byte[] signSHA1(String certId, byte[] content) {
		return signSHA1(certId.getBytes(), content);
	}
	
	/**
	 * Sign the content with SHA1withRSA algorithm by given key identifier
	 * 
	 * @param keyId
	 *            The key identifier for selecting specific key to sign the
	 *            content
	 * @param content
	 *            The content need to be sign
	 * @return The signature after signing
	 * @throws TokenException
	 */
	public byte[] signSHA1(byte[] keyId, byte[] content) {
		
		if (sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}

		byte[] digestInfo = null;
		
		try {
			digestInfo = digest2("SHA1", content);
		} catch (NoSuchAlgorithmException e) {
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SHA1_FAIL);
		}
		// Builds the DigestInfo block in Java: the 20-byte SHA-1 digest is copied to the end,
		// bytes 15 to 34 of the 35, and sha1DigestInfoPrefix is then written from byte 0 into the
		// 15 bytes ahead of it; the native sign receives this block, not the content.
		byte[] DERdigestInfo = new byte[35];
		System.arraycopy(digestInfo, 0, DERdigestInfo, DERdigestInfo.length
				- digestInfo.length, digestInfo.length);
		System.arraycopy(sha1DigestInfoPrefix, 0, DERdigestInfo, 0,
				sha1DigestInfoPrefix.length);

		int[] keyObjHandles = findObject( this.sessionHandle, tokenIndex,
				Token$ObjectClassType.PRIVATE_KEY.getValue(), keyId);
		if ((keyObjHandles == null) || (keyObjHandles.length == 0)) {
			System.err.println("Cannot find Public Key object by keyId: "
					+ new String(keyId));
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_PRIVATEKEY_NOT_FOUND);
		}

		// A null result from the native sign is the only failure checked; any non-null array is
		// returned as the signature.
		byte[] signData = sign(slotId, sessionHandle, DERdigestInfo, keyObjHandles[0]);

		if (signData == null) {
			System.err.println("P11 sign fail@Token.java signSHA1");
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SIGN_FAIL);
		}

		return signData;
	}
	
	@Override
	public byte[] signSHA1(String certId, byte[] content,X509Certificate signerCert) {
		return signSHA1(certId.getBytes(), content, signerCert);
	}
	
	/**
	 * Sign the content with SHA1withRSA algorithm by given key identifier and verify
	 * 
	 * @param keyId
	 *            The key identifier for selecting specific key to sign the
	 *            content
	 * @param content
	 *            The content need to be sign
	 * @param signerCert
	 *            The certificate used to verify the signature
	 *            
	 *          
	 * @return The signature after signing
	 * @throws TokenException
	 */

	public byte[] signSHA1(byte[] keyId, byte[] content,X509Certificate signerCert) {
		
		
		// Same steps as signSHA1(byte[], byte[]), followed by a check of the finished signature.
		if (sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}

		byte[] digestInfo = null;
		
		try {
			digestInfo = digest2("SHA1", content);
		} catch (NoSuchAlgorithmException e) {
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SHA1_FAIL);
		}
		byte[] DERdigestInfo = new byte[35];
		System.arraycopy(digestInfo, 0, DERdigestInfo, DERdigestInfo.length
				- digestInfo.length, digestInfo.length);
		System.arraycopy(sha1DigestInfoPrefix, 0, DERdigestInfo, 0,
				sha1DigestInfoPrefix.length);

		int[] keyObjHandles = findObject( this.sessionHandle, tokenIndex,
				Token$ObjectClassType.PRIVATE_KEY.getValue(), keyId);
		if ((keyObjHandles == null) || (keyObjHandles.length == 0)) {
			System.err.println("Cannot find Public Key object by keyId: "
					+ new String(keyId));
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_PRIVATEKEY_NOT_FOUND);
		}

		byte[] signData = sign(slotId, sessionHandle, DERdigestInfo, keyObjHandles[0]);

		if (signData == null) {
			
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SIGN_FAIL);
		}
		
		// The signature is checked against signerCert, not against a key read from the token, so a
		// certificate for a different key makes the call throw P11_SIGN_SIGN_VERIFY_FAIL although
		// the token did produce a signature.
		if(!CryptoUtil.verifySHA1(signerCert, content, signData))
		{
			System.err.println("verify SHA1 error");
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SIGN_VERIFY_FAIL);		
		}
		else
		{
			System.out.println("verify OK");
		}
		
		
		

		return signData;
	}
	
	
	

	@Override
	public byte[] signMD5(String certId, byte[] content) {
		return signMD5(certId.getBytes(), content);
	}
	
	/**
	 * Sign the content with MD5withRSA algorithm by given key identifier
	 * 
	 * @param keyId
	 *            The key identifier for selecting specific key to sign the
	 *            content
	 * @param content
	 *            The content need to be sign
	 * @return The signature after signing
	 * @throws TokenException
	 */
	public byte[] signMD5(byte[] keyId, byte[] content) {
		
		
		if (sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}

		byte[] digestInfo = null;
		try {
			digestInfo = digest2("MD5", content);
		} catch (NoSuchAlgorithmException e) {
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_MD5_FAIL);
		}
		// MD5 DigestInfo: the 16-byte digest fills bytes 18 to 33 of the 34-byte block and
		// md5DigestInfoPrefix is written from byte 0 into the 18 bytes before it.
		byte[] DERdigestInfo = new byte[34];
		System.arraycopy(digestInfo, 0, DERdigestInfo, DERdigestInfo.length
				- digestInfo.length, digestInfo.length);
		System.arraycopy(md5DigestInfoPrefix, 0, DERdigestInfo, 0,
				md5DigestInfoPrefix.length);

		byte[] signData = null;

		int[] keyObjHandles = findObject( this.sessionHandle, tokenIndex,
				Token$ObjectClassType.PRIVATE_KEY.getValue(), keyId);
		if ((keyObjHandles == null) || (keyObjHandles.length == 0)) {
			System.err.println("Cannot find Public Key object by keyId: "
					+ new String(keyId));
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_PRIVATEKEY_NOT_FOUND);
		}

		signData = sign(slotId, sessionHandle, DERdigestInfo, keyObjHandles[0]);

		if (signData == null) {
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SIGN_FAIL);
		}

		
		
		// Verification needs a certificate object with the same id as the private key;
		// getCert(keyId) throws P11_CERT_NOT_FOUND when there is none, after the token has already
		// produced the signature.
		if(!CryptoUtil.verifyMD5(getCert(keyId), content, signData))
		{
			System.err.println("verify MD-5 error");
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SIGN_VERIFY_FAIL);					
		}
		else
		{
			System.out.println("verify OK");
		}
		
		
		

		return signData;
	}
	
	@Override
	public byte[] signRAW(String certId, byte[] content) {
		return signRAW(certId.getBytes(), content);
	}
	
	/**
	 * Sign the content with RSA raw (without padding) algorithm by given key identifier
	 * 
	 * @param keyId
	 *            The key identifier for selecting specific key to sign the
	 *            content
	 * @param content
	 *            The content need to be sign
	 * @return The signature after signing
	 * @throws TokenException
	 */
	public byte[] signRAW(byte[] keyId, byte[] content) {
		
		if (sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}

		byte[] signData = null;
		
		int[] keyObjHandles = findObject( sessionHandle, tokenIndex,
				Token$ObjectClassType.PRIVATE_KEY.getValue(), keyId);
		if ((keyObjHandles == null) || (keyObjHandles.length == 0)) {
			System.err.println("Cannot find Public Key object by keyId: "
					+ new String(keyId));
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_PRIVATEKEY_NOT_FOUND);
		}

		// content goes to the native sign unchanged, with no hashing and no DigestInfo, so the
		// caller supplies exactly the block to be signed.
		signData = sign(slotId, sessionHandle, content, keyObjHandles[0]);

		if (signData == null) {
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SIGN_FAIL);
		}

		return signData;
	}
	
	public void addCertObject(X509Certificate x509cert, String certId,
			String certLabel, String issuer, String serialNumber) {
		addCertObject(x509cert, certId.getBytes(), certLabel, issuer, serialNumber);
	}
	
	/**
	 * Add X509Certificate object to the specific hardware token
	 * 
	 * @param x509cert
	 *            The X509certificate object to add into the hardware token
	 * @param certId
	 *            Certificate's unique identifier
	 * @param certLabel
	 *            Certificate's unique label
	 * @param issuer
	 *            Certificate's issuer
	 * @param serialNumber
	 *            Certificate's serial number
	 * @throws TokenException
	 */
	public void addCertObject(X509Certificate x509cert, byte[] certId,
			String certLabel, String issuer, String serialNumber) {
		if (sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}

		// Adding refuses to create a second certificate under an id already in use;
		// updateCertObject is the path that replaces one.
		int[] certObjHandles = findObject( sessionHandle, tokenIndex,
				Token$ObjectClassType.CERTIFICATE.getValue(), certId);
		if ((certObjHandles != null) && (certObjHandles.length != 0)) {
			System.err
					.println("Certificate object already exists, certId: "
							+ new String(certId));
			throw new TokenException(TokenException.HiSecureError.P11_ADD_CERT_ALREADY_EXIST);
		}

		long result;
		try {
			// The certificate is sent DER-encoded together with id, label, issuer and serial
			// number as default-charset bytes; a null certLabel, issuer or serialNumber fails on
			// getBytes before the native call.
			result = addCert( slotId,
				this.sessionHandle, x509cert.getEncoded(), certId, certLabel
						.getBytes(), issuer.getBytes(), serialNumber.getBytes());
		} catch (CertificateEncodingException e) {
			throw new TokenException(TokenException.HiSecureError.P11_ADD_CERT_TRANS_FAIL);
		}

		// The native add reports 0 on success; any other code is printed in hex before
		// P11_ADD_CERT_FAIL is thrown.
		if (0 != result) {
			System.err.println("Add certificate fail, error code: "
					+ Long.toHexString(result));
			throw new TokenException(TokenException.HiSecureError.P11_ADD_CERT_FAIL);
		}

		return;
	}
	
	private native long addCert(long slotId,long sessionHandle,
			byte[] certVal, byte[] certId, byte[] ckaLabel, byte[] issuer,
			byte[] serialNumber);
	
	public void updateCertObject(X509Certificate x509cert, String certId,
			String certLabel, String issuer, String serialNumber) {
		updateCertObject(x509cert, certId.getBytes(), certLabel, issuer, serialNumber);
		
	}
	
	/**
	 * Update X509Certificate object stores in the specific hardware token. The
	 * update operation first removes the old certificate object from the
	 * hardware token then add a new certificate object into the hardware token.
	 * Exactly one old certificate object with the given identifier must exist.
	 * 
	 * @param x509cert
	 *            The X509certificate object to update stored in the hardware
	 *            token
	 * @param certId
	 *            Certificate's unique identifier
	 * @param certLabel
	 *            Certificate's unique label
	 * @param issuer
	 *            Certificate's issuer
	 * @param serialNumber
	 *            Certificate's serial number
	 * @throws TokenException
	 *             
	 *             
	 */
	public void updateCertObject(X509Certificate x509cert, byte[] certId,
			String certLabel, String issuer, String serialNumber) {
		if (sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}
		// The lookup must return exactly one handle: null, an empty list and duplicates (for
		// example two certificates under one id) all give P11_UPDATE_WRONG_CERT_AMOUNT, so an
		// update never picks one of several.
		int[] certObjHandles = findObject( sessionHandle, tokenIndex,
				Token$ObjectClassType.CERTIFICATE.getValue(), certId);

		if (certObjHandles == null) {
			System.err
					.println("Certificate object amount should be 1 , but now is 0");
			throw new TokenException(TokenException.HiSecureError.P11_UPDATE_WRONG_CERT_AMOUNT);
		}

		if (1 != certObjHandles.length) {
			System.err
					.println("Certificate object amount should be 1 , but now is "
							+ certObjHandles.length);
			throw new TokenException(TokenException.HiSecureError.P11_UPDATE_WRONG_CERT_AMOUNT);
		}

		// The old object is deleted before the new one is added, so if addCertObject then throws,
		// the token is left with no certificate under this id.
		long result = deleteCert(
				slotId, sessionHandle, certObjHandles[0] );

		if (0 != result) {
			System.err.println("deleteCert fail, ErrorCode = 0x "
					+ Long.toHexString(result));
			throw new TokenException(TokenException.HiSecureError.P11_UPDATE_CERT_DELETE_FAIL);
		}

		// addCertObject repeats the login check and the duplicate lookup, which now finds nothing
		// because the only match was just deleted.
		addCertObject(x509cert, certId, certLabel, issuer, serialNumber);
	}
	
	/**
	 * Delete all the X509Certificate objects stores in the specific hardware
	 * token.
	 * 
	 * @throws TokenException
	 */
	public void deleteAllCertObject() {
		if (sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}
		// Lists certificate handles with an empty id and deletes them in the order returned.
		int[] certObjHandles = findObject( sessionHandle, tokenIndex,
				Token$ObjectClassType.CERTIFICATE.getValue(), "".getBytes());
		// A null list does nothing and an empty one leaves result at 0, so both return without
		// error.
		if (certObjHandles != null) {
			long result = 0;
			for (int i = 0; i < certObjHandles.length; ++i) {
				result = deleteCert(slotId, sessionHandle,
						certObjHandles[i]);
				// Deletion stops at the first non-zero code; certificates deleted before it stay
				// deleted and the rest are kept.
				if (0 != result) {
					break;
				}
			}
			if (0 != result) {
				System.err.println("deleteCert fail, ErrorCode = 0x "
						+ Long.toHexString(result));
				throw new TokenException(TokenException.HiSecureError.P11_UPDATE_CERT_DELETE_FAIL);
			}
		}
	}

	private native long deleteCert(long slotId, long sessionHandle,
			int certObjHandles);
	
	@Override
	public byte[] unwrap(String keyId, byte[] wrappeKey) {
		// The String overload always decrypts with PKCS#1 padding through decryptByKeyName.
		return decryptByKeyName(keyId, wrappeKey);
	}
	
	/**
	 * Decrypt the wrapped key by given key identifier
	 * 
	 * @param keyId
	 *            The key identifier for selecting specific key to decrypt the
	 *            data
	 * @param wrappeKey
	 *            The wrapped key needs to be decrypted
	 * @return The unwrapped key
	 * @throws TokenException
	 */
	public byte[] unwrap(byte[] keyId, byte[] wrappeKey) {
		return decryptByKeyId(keyId, wrappeKey, "RSA/ECB/PKCS1Padding");
	}
	
	@Override
	public Key unwrap(String keyId, byte[] wrappeKey, String algorithm) {
		return unwrap(keyId.getBytes(), wrappeKey, algorithm);
	}
	
	/**
	 * Decrypt the wrapped key by given key identifier and the key encapsulation
	 * algorithm
	 * 
	 * @param keyId
	 *            The key identifier for selecting specific key to decrypt the
	 *            data
	 * @param wrappeKey
	 *            The wrapped key needs to be decrypted
	 * @param algorithm
	 *            The algorithm used to wrap the key
	 * @return The unwrapped symmetric key
	 * @throws TokenException
	 */
	public Key unwrap(byte[] keyId, byte[] wrappeKey, String algorithm) {
		// The wrapped key is always decrypted with PKCS#1 padding whatever algorithm names;
		// algorithm only decides how the plain bytes become a Key.
		byte[] decData = decryptByKeyId(keyId, wrappeKey, "RSA/ECB/PKCS1Padding");
		Key retVal = null;

		if (decData != null) {
			try {
				// indexOf is case-sensitive: "DES" and "DESede" go through SecretKeyFactory, while
				// "des" or "AES" fall through to SecretKeySpec, which takes the bytes as they are.
				if (algorithm.indexOf("DES") != -1) {
					SecretKeyFactory skf = SecretKeyFactory
							.getInstance(algorithm);
					// Only an exact, case-insensitive "DES" uses DESKeySpec, which reads the first
					// 8 bytes; any other name containing "DES", such as "DESede", uses
					// DESedeKeySpec, which reads the first 24 and throws InvalidKeyException when
					// fewer are supplied.
					if (algorithm.compareToIgnoreCase("DES") == 0) {
						retVal = skf.generateSecret(new DESKeySpec(decData));
					} else {
						retVal = skf.generateSecret(new DESedeKeySpec(decData));
					}
				} else {
					retVal = new SecretKeySpec(decData, algorithm);
				}
			} catch (NoSuchAlgorithmException e) {
				throw new TokenException(TokenException.HiSecureError.P11_DECRYPT_TRANS_FAIL);
			} catch (InvalidKeySpecException e) {
				throw new TokenException(TokenException.HiSecureError.P11_DECRYPT_TRANS_FAIL);
			} catch (InvalidKeyException e) {
				throw new TokenException(TokenException.HiSecureError.P11_DECRYPT_TRANS_FAIL);
			}
		}

		return retVal;
	}
	

	
	public PublicKey getPublicKey(String keyId) {
		return getPublicKey(keyId.getBytes());
	}
	
	/**
	 * Get PublicKey object by key identifier
	 * 
	 * @param keyId
	 *            Unique identifier to specify certain RSA public key stored in
	 *            the hardware token
	 * @return The public key object mathces the given key identifier
	 * @throws TokenException
	 */
	public PublicKey getPublicKey(byte[] keyId) {
		KeyFactory kf;
		try {
			// The RSA KeyFactory is obtained before anything is read from the token, so a JVM
			// without it fails with P11_PUBLICKEY_TRANS_FAIL without any native call.
			kf = KeyFactory.getInstance("RSA");
		} catch (NoSuchAlgorithmException e) {
			throw new TokenException(TokenException.HiSecureError.P11_PUBLICKEY_TRANS_FAIL);
		}

		// Public-key objects are read with the current sessionHandle and no login test, and only
		// the first handle with this id is used.
		int[] pubKeyObjHandles = findObject( sessionHandle, tokenIndex,
				Token$ObjectClassType.PUBLIC_KEY.getValue(), keyId);
		if ((pubKeyObjHandles == null) || (pubKeyObjHandles.length == 0)) {
			System.err.println("Cannot find Public Key object by keyId: "
					+ new String(keyId));
			throw new TokenException(TokenException.HiSecureError.P11_PUBLICKEY_PUBLICKEY_NOT_FOUND);
		}

		byte[] moduloData = getPublicKeyModulus(
				sessionHandle, tokenIndex,  pubKeyObjHandles[0]);
		// A zero byte is put in front of the modulus because BigInteger(byte[]) reads two's
		// complement: bytes C3 ... alone would give a negative number, while 00 C3 ... gives the
		// positive one; a modulus that already starts with 00 just gains a second zero, which does
		// not change its value.
		byte[] tmpMod = new byte[moduloData.length + 1];
		System.arraycopy(moduloData, 0, tmpMod, 1, moduloData.length);
		BigInteger bigintModuls = new BigInteger(tmpMod);

		// The exponent bytes are used without a leading zero; with a first byte below 0x80, as in
		// 01 00 01 = 65537, the value is already positive.
		BigInteger bigintPublicExpo = new BigInteger( getPublicKeyExponet(
				sessionHandle, tokenIndex,
				pubKeyObjHandles[0] ));

		// generatePublic rejects an unusable modulus and exponent pair with
		// InvalidKeySpecException, reported as P11_PUBLICKEY_TRANS_FAIL.
		RSAPublicKeySpec spec = new RSAPublicKeySpec(bigintModuls,
				bigintPublicExpo);

		try {
			return kf.generatePublic(spec);
		} catch (InvalidKeySpecException e) {
			throw new TokenException(TokenException.HiSecureError.P11_PUBLICKEY_TRANS_FAIL);
		}
	}
	
	private native byte[] getPublicKeyModulus(long sessionHandle,
			int tokenIndex, int pubKeyObjHandles);

	private native byte[] getPublicKeyExponet(long sessionHandle,
			int tokenIndex, int certObjHandles);
	
	public BigInteger getModulus(String keyId) {
		return getModulus(keyId.getBytes());
	}

	/**
	 * Get modulus of RSA public key by key identifier
	 * 
	 * @param keyId
	 *            Unique identifier to specify certain RSA public key stored in
	 *            the hardware token
	 * @return The big integer may be used in a RSA public key object
	 * @throws TokenException
	 */
	public BigInteger getModulus(byte[] keyId) {

		// Same lookup and zero-byte prefix as getPublicKey(byte[]), but no key is built, so no
		// KeyFactory is needed.
		int[] pubKeyObjHandles = findObject( sessionHandle, tokenIndex,
				Token$ObjectClassType.PUBLIC_KEY.getValue(), keyId);
		if ((pubKeyObjHandles == null) || (pubKeyObjHandles.length == 0)) {
			System.err.println("Cannot find Public Key object by keyId: "
					+ new String(keyId));
			throw new TokenException(TokenException.HiSecureError.P11_PUBLICKEY_PUBLICKEY_NOT_FOUND);
		}

		byte[] moduloData = getPublicKeyModulus(
				sessionHandle, tokenIndex, pubKeyObjHandles[0]);
		byte[] tmpMod = new byte[moduloData.length + 1];
		System.arraycopy(moduloData, 0, tmpMod, 1, moduloData.length);
		BigInteger bigintModuls = new BigInteger(tmpMod);

		return bigintModuls;
	}
	
	/**
	 * Unlock necessary resources of hardware token such as data storage
	 * 
	 * @param unlockPin
	 *            the password to unlock resources of hardware token.
	 * @throws TokenException
	 */
	public void unlock(String unlockPin) {
		unlock(unlockPin.getBytes());
	}

	/**
	 * Unlock necessary resources of hardware token such as data storage
	 * 
	 * @param unlockPin
	 *            the password to unlock resources of hardware token.
	 * @throws TokenException
	 */
	public void unlock(byte[] unlockPin) {

		// unlock needs an open session; unlock() further down opens one with soLogin first.
		if (sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}

		// The native unlock returns 0 on success; other codes are printed in hex and become
		// P11_UNLOCK_FAIL.
		long result = unlock(slotId, sessionHandle,
				unlockPin);
		if (0 != result) {
			System.err.println("unlock fail, ErrorCode = 0x "
					+ Long.toHexString(result));
			throw new TokenException(TokenException.HiSecureError.P11_UNLOCK_FAIL);
		}

		return;

	}
	
	private native long unlock(long slotId, long sessionHandle, byte[] data);

	/**
	 * Import data into hardware token and set a specific identifier
	 * 
	 * @param module
	 *            P11 module instance to control token info
	 * @param id
	 *            Unique identifier to specify certain data stored in the
	 *            hardware token
	 * @param data
	 *            data need to be imported into hardware token
	 * @return The result of the native call
	 * @throws TokenException
	 */
	public static int perso(Module module, int id, byte[] data) {
		return perso(id, data);
	}

	/**
	 * Static native import keyed by an int id; perso returns its result unchanged without checking
	 * it.
	 */
	static native int perso(int id, byte[] data);
	
	static native long revoke(int tokenIndex);
	
	/**
	 * true only when the native revoke for this tokenIndex returns 0; no session is involved.
	 */
	public boolean slotRevoke() {	
		return 0L == revoke(tokenIndex);	
	}
	
	/**
	 * Native search by object class and id returning matching handles; the index-based methods
	 * treat the list returned for an empty id as an ordered list they index into.
	 */
	private native int[] findObject(long sessionHandle,
				int tokenIndex, int ObjectClass, byte[] Id);

	/**
	 * Get X509Certificate object by certificate subscript
	 * 
	 * @param certIndex
	 *            The index of certificate stored in hardware token
	 * @return The X509certificate object matches given certIndex
	 * @throws TokenException
	 * 
	 * @see java.security.cert.X509Certificate
	 */
	public X509Certificate getCert(int certIndex) {

		// Certificates are not taken by position: the public key at certIndex is read first, then
		// every certificate is parsed in turn and the first whose public key equals it is
		// returned.
		int[] certObjHandles = findObject(
				this.sessionHandle, tokenIndex,
				Token$ObjectClassType.CERTIFICATE.getValue(), "".getBytes());

		// Because this runs before the certificate bound check, a missing public key at this index
		// throws P11_PUBLICKEY_PUBLICKEY_NOT_FOUND rather than the certificate error.
		PublicKey pubKey = getPublicKey(certIndex);

		// This bound compares certIndex with the certificate count, so index 2 with two
		// certificates throws here even if a third public key exists.
		if ((certObjHandles == null)
				|| (certIndex >= certObjHandles.length)) {
			System.err
					.println("Cannot find certificate object by certIndex: "
							+ certIndex);
			throw new TokenException(TokenException.HiSecureError.P11_CERT_NOT_FOUND);
		}

		X509Certificate x509cert = null;
		for (int i = 0; i < certObjHandles.length; ++i) {

			byte[] certVal = getCert(this.sessionHandle,
					tokenIndex, certObjHandles[i]);
			// Every certificate is read and parsed until one matches, so an unreadable or
			// malformed certificate earlier in the list ends the search with an exception even
			// when a later one would match.
			if (certVal == null) {
				throw new TokenException(TokenException.HiSecureError.P11_CERT_READ_FAIL);
			}

			InputStream inStream = new ByteArrayInputStream(certVal);
			CertificateFactory cf;
			try {
				cf = CertificateFactory.getInstance("X509");
				x509cert = (X509Certificate) cf.generateCertificate(inStream);
				// PublicKey equality decides the match; if nothing matches, the loop ends and
				// P11_CERT_NOT_FOUND is thrown although the index was in range.
				if (x509cert.getPublicKey().equals(pubKey))
					return x509cert;
			} catch (CertificateException e) {
				throw new TokenException(TokenException.HiSecureError.P11_CERT_FORAMT_TRANS_FAIL);
			}
		}
		throw new TokenException(TokenException.HiSecureError.P11_CERT_NOT_FOUND);
	}

	/**
	 * Unlike getCert(int), this takes the certificate at position certIndex in the handle list
	 * directly and returns its bytes unparsed.
	 */
	public byte[] getCert2(int certIndex) {

		int[] certObjHandles = findObject(sessionHandle,
				tokenIndex, Token$ObjectClassType.CERTIFICATE.getValue(),
				"".getBytes());

		if ( (certObjHandles == null)
				|| (certIndex >= certObjHandles.length) ) {
			System.err
					.println("Cannot find certificate object by certIndex: "
							+ certIndex);
			throw new TokenException(TokenException.HiSecureError.P11_CERT_NOT_FOUND);
		}

		byte[] certVal = getCert(sessionHandle, tokenIndex,
				certObjHandles[certIndex]);
		if (certVal == null) {
			throw new TokenException(TokenException.HiSecureError.P11_CERT_READ_FAIL);
		}

		return certVal;
	}
	
	/**
	 * Same mechanism choice and length limit as decryptByKeyId, but the key is the keyIndex-th
	 * entry of the private-key list instead of an id match.
	 */
	protected byte[] decryptByKeyIndex(int keyIndex, byte[] data,
			String transformation) {
		if (sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}

		int[] keyObjHandles = findObject(sessionHandle,
				tokenIndex, Token$ObjectClassType.PRIVATE_KEY.getValue(),
				"".getBytes());
		// keyIndex counts from 0 in the order the native search returns private keys; an index
		// equal to the list length throws.
		if ((keyObjHandles == null) || (keyIndex >= keyObjHandles.length)) {
			System.err.println("Cannot find Public Key object by keyIndex: "
					+ keyIndex);
			throw new TokenException(TokenException.HiSecureError.P11_DECRYPT_PRIVATEKEY_NOT_FOUND);
		}

		byte[] plainData = null;
		// Upper-casing makes the substring tests case-insensitive: "rsa/ecb/nopadding" and
		// "RSA/ECB/NoPadding" both pick CKM_RSA_X_509.
		transformation = Strings.toUpperCase(transformation);
		if (transformation.contains("PKCS1PADDING")) { // rsa/ecb/pkcs1padding
			plainData = decrypt( slotId, sessionHandle,
					data, keyObjHandles[keyIndex],	Token$CK_MECHANISM.CKM_RSA_PKCS.getValue());
		} else if (transformation.contains("NOPADDING")) { // rsa/ecb/nopaddng
			plainData = decrypt( slotId, sessionHandle,
					data, keyObjHandles[keyIndex],	Token$CK_MECHANISM.CKM_RSA_X_509.getValue());
		}
		else if (transformation.contains("OAEPPADDING")) { // rsa/ecb/oaepaddng
			plainData = decrypt( slotId, sessionHandle,
					data, keyObjHandles[keyIndex],	Token$CK_MECHANISM.CKM_RSA_PKCS_OAEP.getValue() );
		} else {
			throw new TokenException(TokenException.HiSecureError.P11_DECRYPT_ALGORITHM_NOT_SUPPORT);
		}

		// if data length bigger than max length 120bytes, it may error.
		if ((plainData == null)||(!transformation.contains("NOPADDING") && plainData.length>120)) {
			throw new TokenException(TokenException.HiSecureError.P11_DECRYPT_DECRYPT_FAIL);
		}
		return plainData;
	}

	/**
	 * Index form of signSHA1: the same 35-byte DigestInfo, with the key taken by position in the
	 * private-key list.
	 */
	public byte[] signSHA1(int keyIndex, byte[] content) {
		if (this.sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}

		byte[] digestInfo = null;

		try {
			digestInfo = digest2("SHA1", content);
		} catch (NoSuchAlgorithmException e) {
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SHA1_FAIL);
		}
		byte[] DERdigestInfo = new byte[35];
		System.arraycopy(digestInfo, 0, DERdigestInfo, DERdigestInfo.length
				- digestInfo.length, digestInfo.length);
		System.arraycopy(sha1DigestInfoPrefix, 0, DERdigestInfo, 0,
				sha1DigestInfoPrefix.length);

		int[] keyObjHandles = findObject( this.sessionHandle, tokenIndex,
				Token$ObjectClassType.PRIVATE_KEY.getValue(), "".getBytes());

		if ((keyObjHandles == null) || (keyIndex >= keyObjHandles.length)) {
			System.err
					.println("Cannot find Public Key object by keyIndex: "
							+ keyIndex);
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_PRIVATEKEY_NOT_FOUND);
		}

		byte[] signData = sign(slotId, sessionHandle,
				DERdigestInfo, keyObjHandles[keyIndex]);

		if (signData == null) {
			System.out.println("P11 sign fail@Token.java signSHA1");
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SIGN_FAIL);
		}

		return signData;
	}

	/**
	 * Index form of the verifying signSHA1; the check uses signerCert, so it has to be the
	 * certificate of the key at keyIndex or P11_SIGN_SIGN_VERIFY_FAIL is thrown.
	 */
	public byte[] signSHA1(int keyIndex, byte[] content,X509Certificate signerCert) {
		if (this.sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}

		byte[] digestInfo = null;

		try {
			digestInfo = digest2("SHA1", content);
		} catch (NoSuchAlgorithmException e) {
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SHA1_FAIL);
		}
		byte[] DERdigestInfo = new byte[35];
		System.arraycopy(digestInfo, 0, DERdigestInfo, DERdigestInfo.length
				- digestInfo.length, digestInfo.length);
		System.arraycopy(sha1DigestInfoPrefix, 0, DERdigestInfo, 0,
				sha1DigestInfoPrefix.length);

		int[] keyObjHandles = findObject( this.sessionHandle, tokenIndex,
				Token$ObjectClassType.PRIVATE_KEY.getValue(), "".getBytes());

		if ((keyObjHandles == null) || (keyIndex >= keyObjHandles.length)) {
			System.err
					.println("Cannot find Public Key object by keyIndex: "
							+ keyIndex);
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_PRIVATEKEY_NOT_FOUND);
		}

		byte[] signData = sign(slotId, sessionHandle,
				DERdigestInfo, keyObjHandles[keyIndex]);

		if (signData == null) {
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SIGN_FAIL);
		}
		
		if(!CryptoUtil.verifySHA1(signerCert, content, signData))
		{
			System.err.println("verify SHA1 error");
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SIGN_VERIFY_FAIL);		
		}
		else
		{
			System.out.println("verify OK");
		}

		return signData;
	}



	/**
	 * Index form of signMD5 with the 34-byte MD5 DigestInfo.
	 */
	public byte[] signMD5(int keyIndex, byte[] content) {
		if (this.sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}

		byte[] digestInfo = null;
		try {
			digestInfo = digest2("MD5", content);
		} catch (NoSuchAlgorithmException e) {
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_MD5_FAIL);
		}
		byte[] DERdigestInfo = new byte[34];
		System.arraycopy(digestInfo, 0, DERdigestInfo, DERdigestInfo.length
				- digestInfo.length, digestInfo.length);
		System.arraycopy(md5DigestInfoPrefix, 0, DERdigestInfo, 0,
				md5DigestInfoPrefix.length);

		byte[] signData = null;

		int[] keyObjHandles = findObject( this.sessionHandle, tokenIndex,
				Token$ObjectClassType.PRIVATE_KEY.getValue(), "".getBytes());
		if ((keyObjHandles == null) || (keyIndex >= keyObjHandles.length)) {
			System.err
					.println("Cannot find Public Key object by keyIndex: "
							+ keyIndex);
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_PRIVATEKEY_NOT_FOUND);
		}

		signData = sign(slotId, sessionHandle,
				DERdigestInfo, keyObjHandles[keyIndex]);

		if (signData == null) {
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SIGN_FAIL);
		}
		
		// getCert(keyIndex) matches on the public key at the same index, so the private key at
		// keyIndex is checked against the certificate for the public key at keyIndex; if the two
		// lists are ordered differently, P11_SIGN_SIGN_VERIFY_FAIL is thrown.
		if(!CryptoUtil.verifyMD5(getCert(keyIndex), content, signData))
		{
			System.err.println("verify MD-5 error");
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SIGN_VERIFY_FAIL);					
		}
		else
		{
			System.out.println("verify OK");
		}

		return signData;
	}
	
	/**
	 * Index form of signRAW: content is signed unchanged.
	 */
	public byte[] signRAW(int keyIndex, byte[] content) {
		if (sessionHandle == -1) {
			throw new TokenException(TokenException.HiSecureError.COMMON_USER_NOT_LOGIN);
		}

		byte[] signData = null;
		
		int[] keyObjHandles = findObject( sessionHandle, tokenIndex,
				Token$ObjectClassType.PRIVATE_KEY.getValue(), "".getBytes());
		if ((keyObjHandles == null) || (keyIndex >= keyObjHandles.length)) {
			System.err.println("Cannot find Public Key object by keyIndex: "
					+ keyIndex);
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_PRIVATEKEY_NOT_FOUND);
		}

		signData = sign(slotId, sessionHandle, content, keyObjHandles[keyIndex]);

		if (signData == null) {
			throw new TokenException(TokenException.HiSecureError.P11_SIGN_SIGN_FAIL);
		}

		return signData;
	}

	/**
	 * The short transformation "PKCS1Padding" upper-cases to contain PKCS1PADDING, so
	 * decryptByKeyIndex selects CKM_RSA_PKCS.
	 */
	public byte[] unwrap(int keyIndex, byte[] wrappedkey) {
		return decryptByKeyIndex(keyIndex, wrappedkey, "PKCS1Padding");
	}

	/**
	 * Same DES, DESede or SecretKeySpec choice as unwrap(byte[], byte[], String), with the private
	 * key chosen by index.
	 */
	public Key unwrap(int keyIndex, byte[] wrappedkey, String algorithm) {
		byte[] decData = decryptByKeyIndex(keyIndex, wrappedkey,
				"PKCS1Padding");
		Key retVal = null;

		if (decData == null) {
			retVal = null;
		} else {
			if (algorithm.indexOf("DES") != -1) {
				try {
					SecretKeyFactory skf = SecretKeyFactory
							.getInstance(algorithm);
					if (algorithm.compareToIgnoreCase("DES") == 0)
						retVal = skf.generateSecret(new DESKeySpec(decData));
					else
						retVal = skf.generateSecret(new DESedeKeySpec(decData));
				} catch (NoSuchAlgorithmException e) {
					throw new TokenException(TokenException.HiSecureError.P11_DECRYPT_TRANS_FAIL);
				} catch (InvalidKeySpecException e) {
					throw new TokenException(TokenException.HiSecureError.P11_DECRYPT_TRANS_FAIL);
				} catch (InvalidKeyException e) {
					throw new TokenException(TokenException.HiSecureError.P11_DECRYPT_TRANS_FAIL);
				}
			} else {
				retVal = new SecretKeySpec(decData, algorithm);
			}
		}

		return retVal;
	}

	/**
	 * Get PublicKey object by key subscript
	 * 
	 * @param keyIndex
	 *            The index of the public key stored in the hardware token
	 * @return The public key object mathces the given key subscript
	 * @throws TokenException
	 */
	public PublicKey getPublicKey(int keyIndex) {
		KeyFactory kf;
		try {
			kf = KeyFactory.getInstance("RSA");
		} catch (NoSuchAlgorithmException e) {
			throw new TokenException(TokenException.HiSecureError.P11_PUBLICKEY_TRANS_FAIL);
		}

		// Index form of getPublicKey: the keyIndex-th public-key handle supplies modulus and
		// exponent, with the same zero-byte prefix on the modulus.
		int[] pubKeyObjHandles = findObject( sessionHandle, tokenIndex,
				Token$ObjectClassType.PUBLIC_KEY.getValue(), "".getBytes());
		if ((pubKeyObjHandles == null)
				|| (keyIndex >= pubKeyObjHandles.length)) {
			System.err.println("Cannot find Public Key object by keyIndex: "
					+ keyIndex);
			throw new TokenException(TokenException.HiSecureError.P11_PUBLICKEY_PUBLICKEY_NOT_FOUND);
		}

		byte[] moduloData = getPublicKeyModulus(
				sessionHandle, tokenIndex,  pubKeyObjHandles[keyIndex]);
		byte[] tmpMod = new byte[moduloData.length + 1];
		System.arraycopy(moduloData, 0, tmpMod, 1, moduloData.length);
		BigInteger bigintModuls = new BigInteger(tmpMod);

		BigInteger bigintPublicExpo = new BigInteger( getPublicKeyExponet(
				sessionHandle, tokenIndex,
				pubKeyObjHandles[keyIndex]));

		RSAPublicKeySpec spec = new RSAPublicKeySpec(bigintModuls,
				bigintPublicExpo);

		try {
			return kf.generatePublic(spec);
		} catch (InvalidKeySpecException e) {
			throw new TokenException(TokenException.HiSecureError.P11_PUBLICKEY_TRANS_FAIL);
		}
	}

	/**
	 * Get modulus of RSA public key by key subscript
	 * 
	 * @param keyIndex
	 *            The index of the RSA public key stored in the hardware token
	 * @return The big integer may be used in a RSA public key object
	 * @throws TokenException
	 */
	public BigInteger getModulus(int keyIndex) {

		// Index form of getModulus; the zero-byte prefix keeps the returned value non-negative.
		int[] pubKeyObjHandles = findObject( sessionHandle, tokenIndex,
				Token$ObjectClassType.PUBLIC_KEY.getValue(), "".getBytes());
		if ((pubKeyObjHandles == null) || (keyIndex >= pubKeyObjHandles.length)) {
			System.err.println("Cannot find Public Key object by keyIndex: "
					+ keyIndex);
			throw new TokenException(TokenException.HiSecureError.P11_PUBLICKEY_PUBLICKEY_NOT_FOUND);
		}

		byte[] moduloData = getPublicKeyModulus(
				sessionHandle, tokenIndex,	pubKeyObjHandles[keyIndex]);
		byte[] tmpMod = new byte[moduloData.length + 1];
		System.arraycopy(moduloData, 0, tmpMod, 1, moduloData.length);
		BigInteger bigintModuls = new BigInteger(tmpMod);

		return bigintModuls;
	}

	/**
	 * Native signing with the given private-key handle over data exactly as passed; the SHA1 and
	 * MD5 methods hand it a DigestInfo block, signRAW the caller's bytes.
	 */
	private native byte[] sign(long slotId,long sessionHandle,
			byte[] data, int keyObjHandles);

	/**
	 * Static native library setup and teardown; main and unlock() go through Module.initialize
	 * instead of calling these here.
	 */
	static native long cfinalize();

	static native long initialize(String libraryPath);


	/**
	 * Demonstration run: loads the native library matching the JVM's bitness, takes the first
	 * token Module reports, logs in with a fixed PIN, signs a text with the key id "SIGN" and
	 * verifies it with the public key under the same id.
	 */
	public static void main(String[] args) {
		System.out.println( System.getProperty("java.library.path") );
		System.out.println( System.getProperty("user.dir") );
		// sun.arch.data.model is "32" on a 32-bit JVM; every other value, "64" included, chooses
		// the 64-bit library.
		if(System.getProperty("sun.arch.data.model").equals("32")){
			Module.initialize(".\\nativelib\\HiCOSPKCS11v32.dll");			
		} else {
			Module.initialize(".\\nativelib\\HiCOSPKCS11v64.dll");				
		}
			
		Module module = Module.getInstance();
		int tokens[] = module.getTokens();

		// An empty token list ends the demo with a message; a TokenException from login, signing
		// or key lookup is caught and only its message printed.
		if ( tokens.length == 0 ) {
			System.err.println( "there is no token present");
		} else {
			try {
				Token token = module.getToken(tokens[0]);
				if ( token.login("12345678") ) {
					System.out.println( "login success");
					byte[] sign = token.signSHA1( "SIGN", "This is Test".getBytes());
					System.out.println( "Verify SHA-1 Signature: " + 
							CryptoUtil.verifySHA1( token.getPublicKey("SIGN"), "This is Test".getBytes(), sign) );
				} else {
					System.out.println( "login fail");
				}
			} catch (TokenException e) {
				System.out.println(e.getMessage());
			}		
		}
	}
	/**
	 * Demonstration of PIN unlocking: initialises the library as main does, prints whether each
	 * listed token is present, then logs the first token in as SO and calls unlock(String) under
	 * that session.
	 */
	public static void unlock()
	{
		System.out.println( System.getProperty("java.library.path") );
		System.out.println( System.getProperty("user.dir") );
		if(System.getProperty("sun.arch.data.model").equals("32")){
			Module.initialize(".\\nativelib\\HiCOSPKCS11v32.dll");			
		} else {
			Module.initialize(".\\nativelib\\HiCOSPKCS11v64.dll");				
		}
			
		Module module = Module.getInstance();
		int tokens[] = module.getTokens();
		for(int i = 0 ; i < tokens.length;i ++)
		{
			Token token = module.getToken(tokens[i]);
			if ( token.isTokenPresent() )
			{
				System.out.println("["+i+"]th token present");
			}else
			{
				System.out.println("["+i+"]th token NOT present");
			}
		}
			
		Token token = module.getToken(tokens[0]);	
		if(!token.soLogin("<SO_PIN>") )
		{						
			System.err.println("SO login fail");	
		}
		else
		{
			System.out.println("SO login success");
			try
			{
				// unlock(String) needs the session just opened by soLogin; a TokenException from
				// it is reported on standard error.
				token.unlock("12345678");
			}
			catch(TokenException e)
			{
								
				System.err.println("unlock fail");
			}
			System.out.println("unlock successful");	
			
		}
		
		
		
	}



}
