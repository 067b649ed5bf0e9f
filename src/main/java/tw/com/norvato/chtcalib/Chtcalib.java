/*
 * Wraps a PKCS#12 key store in an object that serves as an RSA private key, and also runs a
 * two-step key-enrollment flow. Each instance is fixed at construction to one Mode. The PFX-taking
 * constructors enter signing mode and the no-argument constructor enters CSR/PFX mode; nearly
 * every public method checks the mode first and throws TokenException when called in the other
 * one. In signing mode, construction loads the key store and records the first key entry's alias,
 * login pulls that key into the inherited privateKey field, and the signing, certificate and
 * key-property methods read from that state. In CSR/PFX mode, generateCSR creates a key pair,
 * saves it with a temporary self-signed certificate into a PFX file, and returns a CSR;
 * generatePFX later reopens that file with the same password and joins the key with the CA-issued
 * certificate into a new base64 PFX. Static helpers build PFX strings and the temporary
 * certificate, and two private demos run both flows from the console.
 */
package tw.com.norvato.chtcalib;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Scanner;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.X500NameBuilder;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x509.X509Extension;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.x509.extension.SubjectKeyIdentifierStructure;

import tw.com.norvato.Base64;
import tw.com.norvato.CertUtil;
import tw.com.norvato.P7Utility;
import tw.com.norvato.PKCS10.P10Utility;
import tw.com.norvato.TokenException;
import tw.com.norvato.provider.ChungHwaProvider;

/**
 * 以PFX(PKCS#12)中的私鑰進行簽章, 或產生CSR與PFX
 */
public final class Chtcalib extends tw.com.norvato.PrivateKeyRetrievable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -8360674388032620390L;

	/**
	 *  使用CHT provider..
	 */
	static {
		// Registers the provider once, when the class is loaded; addProvider appends it at the end
		// of the provider list and ignores a provider whose name is already registered.
		Security.addProvider(new ChungHwaProvider());
	}
	
	/**
	 * Mode (CHTCA-lib在此版本有兩種模式, Signature 為使用簽章用途, GenCSR_PFX 為先產生CSR,再以證書產生pfx備份的工作模式, 
	 * 此變數用意為每個函式於實作前,先確定是目前模式符不符合該函式用於該模式, 該模式不符合該控制,直接拋出例外)
	 */
	private int mode;
	
	/**
	 * 檔案是否載入成功
	 */
	private boolean loaded = false;
	
	/**
	 * 記錄憑證、私鑰的別名
	 */
	StringBuffer alias;
	
	/**
	 * 記錄暫存於 keystore 的憑證與私鑰
	 */
	KeyStore keyStore;
	
	/**
	 * KeyPair (mode為GenCSR_PFX時使用來產生私鑰、公鑰,用以產生CSR)
	 */
	KeyPair keyPair;
	
	/**
	 * 產生未載入PFX字串的類別, 以進入GenCSR_PFX模式
	 */
	public Chtcalib(){
		// Only mode is set here; keyStore, alias and loaded stay unset, so every signing-mode
		// method is stopped by its mode check before it could touch that state.
		mode = Mode.GenCSR_PFX.getCode();
	}

	/**
	 * 傳入憑證pfx的InputStream與憑證的密碼，從中獲得用於簽章的私鑰。
	 */
	private Chtcalib(InputStream stream, String password) {
		// Used by generatePFX(String, String, Context) to reopen the temporary PFX file; mode must
		// be Signature before loadKeyStore runs, because loadKeyStore itself rejects CSR/PFX mode.
		mode =Mode.Signature.getCode();
		/*
		 * 
		 * 若有login(password)，代表金鑰格式正確，（沒有login()也不會發生錯誤）
		 * 讀取私鑰時 若出現 mac check(password) fail 及代表密碼錯誤，其會直接丟出 TokenException物件。
		 */
		loaded = true;
		try{
			// loadKeyStore appends the chosen key entry's name to this shared buffer, which is how
			// the alias gets back to the instance.
			alias = new StringBuffer();
			keyStore = loadKeyStore(stream, password, alias);
		} catch (TokenException e) {
			// A wrong password is not rethrown; it leaves loaded false so that login later returns
			// false, while any other load failure (bad format, no key entry) propagates out of the
			// constructor.
			if (e.getCode() == TokenException.HiSecureError.P12_KEYSTORE_WRONG_PASSWORD.getCode()){
				loaded = false;// 代表解密時出現問題 => 密碼錯誤!
			} else {
				throw e;
			}
		}
	}

	/**
	 * 傳入pfx(base64)與憑證的密碼，從中獲得用於簽章的私鑰
	 */
	public Chtcalib(String base64Pfx, String password) {
		mode =Mode.Signature.getCode();
		/*
		 * 
		 * 若有login(password)，代表金鑰格式正確，（沒有login()也不會發生錯誤）
		 * 讀取私鑰時 若出現 mac check(password) fail 及代表密碼錯誤，其會直接丟出 TokenException物件。
		 */
		loaded = true;
		try{
			alias = new StringBuffer();
			// The base64 text is decoded to the raw PKCS#12 bytes before loading; from there it
			// follows the same path as the stream constructor.
			keyStore = loadKeyStore(new ByteArrayInputStream(Base64.decode(base64Pfx)), password, alias);
		} catch (TokenException e) {
			if (e.getCode() == TokenException.HiSecureError.P12_KEYSTORE_WRONG_PASSWORD.getCode()){
				loaded = false;// 代表解密時出現問題 => 密碼錯誤!
			} else {
				throw e;
			}
		}
	}
	
	/**
	 * 獲得PrivateKey物件,用於簽章
	 */
	@Override
	public PrivateKey getPrivateKey(){
		// In this class the field is assigned only by login, so a key is returned only after a
		// successful login.
		return privateKey;
	}

	/**
	 * 登入：以密碼從 keystore 取出私鑰   < 常用 >
	 */
	@Override
	public boolean login(String password) {
		// login only makes sense on an instance built from a PFX.
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		// loaded is false after a wrong-password load, so login returns false without touching
		// keyStore.
		if(loaded == false){
			return false;
		} else {
			char[] passwordChar = null;
			// Blank or whitespace-only passwords become null, for example "  " gives null,
			// matching how loadKeyStore opened the store.
			if (password == null || password.trim().equals("")){
				passwordChar = null;
			} else {
				passwordChar = password.toCharArray();
			}
			boolean bRet = false;
			try {
				// A wrong key password shows up as UnrecoverableKeyException and gives false; the
				// key is cast to RSAPrivateKey, which is what getModulus and getPrivateExponent
				// below depend on.
				privateKey = (RSAPrivateKey) keyStore.getKey(alias.toString(), passwordChar);
				bRet = true;
			} catch (UnrecoverableKeyException e) {
				bRet = false;
			} catch (KeyStoreException e) {
				e.printStackTrace();
				bRet = false;
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				bRet = false;
			}
			return bRet; 
		}
	}

	/**
	 * 登出（僅檢查模式）   < 常用 >
	 */
	@Override
	public void logout() {
		// No session state is held, so the mode check is the only effect of logout.
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		
	}

	/**
	 * 取得憑證，交給軟體自行驗證憑證
	 */
	public X509Certificate getCertificate() {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}		
		try {
			// Returns the certificate stored under the recorded key alias; a KeyStoreException is
			// reported with the get-certificate failure code.
			return (X509Certificate) keyStore.getCertificate(alias.toString());
		} catch (KeyStoreException e) {
			throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_GETCERT_FAIL);
		}
		
	}
	
	/**
	 * 取得完整的憑證鏈
	 * @throws KeyStoreException 
	 */
	public X509Certificate[] getCertificateChain() throws KeyStoreException {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		// The chain comes back as Certificate[] and is copied element by element into a typed
		// X509Certificate array.
		Certificate[] certs = keyStore.getCertificateChain(alias.toString());
		X509Certificate[] certsX509 = new X509Certificate[certs.length];
		for(int i = 0; i < certs.length; i++){
			certsX509[i] = (X509Certificate) certs[i];
		}
		return certsX509;
	}

	
	/**
	 * 從憑證pfx讀取產生 KeyStore
	 */
	private KeyStore loadKeyStore(InputStream is, String password, StringBuffer alias) {
		// On the constructor path mode has already been set to Signature, so this check passes
		// there.
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		KeyStore keyStore = null;
		
		try {
			keyStore = KeyStore.getInstance("PKCS12");
		} catch (KeyStoreException e) {
			throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_NAME_NOT_EXIST);
		}
		
		char[] passwordChar = null;
		
		// Same blank-to-null rule as login, so the store password and the key password are read
		// alike.
		if (password == null || password.trim().equals("")){
			passwordChar = null;
		} else {
			passwordChar = password.toCharArray();
		}
		
		try {
		    keyStore.load(is, passwordChar);
		    is.close();
		} catch (NoSuchAlgorithmException e) {
			throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_WRONG_FORMAT);
		} catch (CertificateException e) {
			throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_WRONG_FORMAT);
		} catch (IOException e) {
			// Wrong-password failures are told apart from format errors only by the text of the
			// exception message; a message worded any other way is reported as a wrong format.
			if(e.getMessage().contains("failed to decrypt safe contents entry")){
				throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_WRONG_PASSWORD);
			} else if(e.getMessage().contains("PKCS12 key store mac invalid - wrong password or corrupted file.")){
				throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_WRONG_PASSWORD);
			} else {
				throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_WRONG_FORMAT);
			}
		}
 
		// 找出第一個私鑰項目，並記錄其別名
		Enumeration<String> aliases = null;
		try {
			aliases = keyStore.aliases();
		} catch (KeyStoreException e) {
			throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_WRONG_FORMAT);
		}
		boolean found = false;
		// Aliases are scanned in the store's enumeration order and the first key entry wins;
		// certificate-only entries and any later key entries are passed over.
		while (aliases.hasMoreElements()) {
			String alias2 = aliases.nextElement();
			try {
				if (keyStore.isKeyEntry(alias2)) {
					found = true;
					alias.append(alias2);
					break;
				} else {
					found = false;
				}
			} catch (KeyStoreException e) {
				throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_WRONG_FORMAT);
			}
		}
		// A store holding only certificates leaves found false and is rejected with the
		// key-not-found code.
		if(found == false){
			throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_KEY_NOT_FOUND);
		}
		
		return keyStore;
	}
	
	/**
	 * 取得發行者憑證
	 * @throws KeyStoreException 
	 */
	public X509Certificate getIssuer() throws KeyStoreException {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}

		// The issuer is found by matching this certificate's issuer DN against each chain member's
		// subject DN; the first match is returned, which for a self-signed certificate is the
		// certificate itself, and null when nothing matches.
		X509Certificate cert = this.getCertificate();
		X509Certificate[] certs = this.getCertificateChain();
		for(int i = 0; i < certs.length; i++){
			if (cert.getIssuerDN().equals(certs[i].getSubjectDN())){
				return certs[i];
			}
		}
		return null;
	}
	
	
	/**
	 * 取得演算法   < 選用 >
	 */
	@Override
	public String getAlgorithm() {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}		
		// These key-property methods read privateKey, so they depend on a prior successful login.
		return this.privateKey.getAlgorithm();
	}

	/**
	 * 取得私鑰  < 選用 >
	 */
	@Override
	public byte[] getEncoded() {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}		
		return this.privateKey.getEncoded();
	}
	
	/**
	 * 取得格式  < 選用 >
	 */
	@Override
	public String getFormat() {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}		
		return this.privateKey.getFormat();
	}

	/**
	 * 取得模數  < 選用 >
	 */
	@Override
	public BigInteger getModulus() {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}		
		return this.privateKey.getModulus();
	}

	/**
	 * 取得私鑰指數  < 選用 >
	 */
	@Override
	public BigInteger getPrivateExponent() {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}		
		return this.privateKey.getPrivateExponent();
	}

	/**
	 * 取得加密用公鑰憑證  < 選用 >
	 */
	@Override
	public X509Certificate getEncCertificate() {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}		
		// The encryption and signing getters both return the one certificate of the single key
		// entry.
		return getCertificate();
	}

	/**
	 * 取得簽章用公鑰憑證  < 選用 >
	 */
	@Override
	public X509Certificate getSignCertificate() {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}		
		return getCertificate();
	}

	
	/**
	 * 產生PKCS12格式的結構，這裡的用法是將PrivateKey + Certificates產生P12格式
	 * 
	 * @param cert  要用來產生pfx的憑證
	 * @param keyPair  傳入的公私鑰
	 * @param password pfx 的密碼
	 * @return pfx 的 base64 字串
	 */
	public static String generatePFX(X509Certificate cert, KeyPair keyPair, String password){
		// A single certificate is wrapped in a one-element array; a null certificate becomes a
		// null array.
		return generatePFX(cert == null ? null : new X509Certificate[]{cert}, keyPair, password);
	}
	
	/**
	 * 產生PKCS12格式的結構，這裡的用法是將PrivateKey + Certificates產生P12格式
	 * 
	 * @param certs 要用來產生pfx的憑證們
	 * @param keyPair 傳入的公私鑰
	 * @param password pfx 的密碼
	 * @return pfx 的 base64 字串
	 */
	public static String generatePFX(X509Certificate[] certs, KeyPair keyPair, String password){
		// 確認是否與公私鑰吻合
		boolean contains = false;
		// At least one certificate must carry the key pair's public key. For example, a chain of
		// an end-entity certificate and its CA passes when the end-entity certificate matches,
		// while a certificate issued for another key is rejected.
		for(int i = 0; i < certs.length; i++) {
			if(certs[i].getPublicKey().equals(keyPair.getPublic())) {
				contains = true;
				break;
			}
		}
		if(contains == false) {
			throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_GENPFX_CERTS_KEY_NOT_MATCH);
		}
		
		KeyStore keyStore;
		try {
			keyStore = KeyStore.getInstance("PKCS12");
			// Loading from a null stream creates an empty store that is ready for entries.
			keyStore.load(null, password == null ? null : password.toCharArray());
		} catch (Exception e) {
			e.printStackTrace();
			throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_GENPFX_INIT_KEYSTORE_FAIL);
		}
		
		String alias = null;
			try {
				alias = "chtKeyAlias";
				// The private key goes under a fixed alias, protected by the same password as the
				// store, with the certificates as its chain in array order.
				keyStore.setKeyEntry(alias, keyPair == null ? null : keyPair.getPrivate(),  password == null ? null : password.toCharArray(), certs);
			} catch (Exception e) {
				e.printStackTrace();
				throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_GENPFX_IMPORT_KEY_CERTS_PWD_FAIL);
			}
		
		try{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The store is serialized into memory and returned as base64 with every line break
				// removed, giving one unbroken string.
				keyStore.store(baos, password == null ? null : password.toCharArray());
				// Base64 編碼的字串
				return Base64.encodeLines(baos.toByteArray()).replace("\r\n", "").replace("\n", "");
			
		}catch(Exception e){
			throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_GENPFX_STORE_KEYSTORE_FAIL);
		}
	}
	
	/**
	 * 產生PKCS12格式的結構，這裡的用法是將PrivateKey + 自簽的暫時憑證產生P12格式
	 * 
	 * @param keyPair 傳入的公私鑰
	 * @param password pfx 的密碼
	 * @return pfx 的 base64 字串
	 */
	public static String generatePFX(KeyPair keyPair, String password) {
		
		
		KeyStore keyStore;
		try {
			keyStore = KeyStore.getInstance("PKCS12");
			keyStore.load(null, password == null ? null : password.toCharArray());
		} catch (Exception e) {
			e.printStackTrace();
			throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_GENPFX_INIT_KEYSTORE_FAIL);
		}
		
		String alias = null;
			try {
				alias = "chtKeyAlias";
				// A private-key entry needs a certificate chain, so a self-signed certificate from
				// genCert fills that role until a real one exists.
				keyStore.setKeyEntry(alias, keyPair == null ? null : keyPair.getPrivate(), password == null ? null : password.toCharArray() , new X509Certificate[]{genCert(keyPair)});
			} catch (Exception e) {
				e.printStackTrace();
				throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_GENPFX_IMPORT_KEY_CERTS_PWD_FAIL);
			}
		
		try{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Serialized and base64-encoded exactly as in the certificate-chain overload.
			keyStore.store(baos, password != null ? password.toCharArray() : null);
			// Base64 編碼的字串
			return Base64.encodeLines(baos.toByteArray()).replace("\r\n", "").replace("\n", "");
		}catch(Exception e){
			throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_GENPFX_STORE_KEYSTORE_FAIL);
		}
	
	}
	
	/**
	 * 以傳入的公私鑰產生一張自簽的暫時憑證(效期10年)
	 * 
	 * @param keyPair 傳入的公私鑰
	 * @return 自簽憑證, 失敗時回傳null
	 */
	public static X509Certificate genCert(KeyPair keyPair) {
		X509Certificate cert = null;
		try {
			// BouncyCastle is registered at call time so that the "BC" provider name used by the
			// signer builder below can be resolved.
			Security.addProvider(new BouncyCastleProvider());
			X500NameBuilder nameBuilder = new X500NameBuilder(BCStyle.INSTANCE);
			nameBuilder.addRDN(BCStyle.OU, "TmpCertOU");
			nameBuilder.addRDN(BCStyle.O, "TmpCertO");
			nameBuilder.addRDN(BCStyle.CN, "TmpCertCN");
			// Validity runs from the current moment to the same moment ten years later.
			Calendar calendar = Calendar.getInstance();
			Date notBefore = calendar.getTime();
			calendar.add(Calendar.YEAR, 10);
			Date notAfter = calendar.getTime();
			// The serial is the current time in milliseconds, so two certificates created in the
			// same millisecond would share a serial.
			BigInteger serial = BigInteger.valueOf(System.currentTimeMillis());
			// Subject and issuer come from the same name builder, making the certificate
			// self-issued.
			X509v3CertificateBuilder certBuilder = new JcaX509v3CertificateBuilder(nameBuilder.build(), serial, notBefore, notAfter, nameBuilder.build(), keyPair.getPublic());
			certBuilder.addExtension(X509Extension.subjectKeyIdentifier, false, new SubjectKeyIdentifierStructure(keyPair.getPublic()));
			// Signed with the key pair's own private key, so the certificate is self-signed.
			ContentSigner signer = new JcaContentSignerBuilder("SHA256WithRSAEncryption").setProvider("BC").build(keyPair.getPrivate());
			cert = new JcaX509CertificateConverter().setProvider("SC").getCertificate(certBuilder.build(signer));
			// The finished certificate must be valid now and must verify under its own public key;
			// any Throwable on the way makes the method return null instead of throwing.
			cert.checkValidity(new Date());
			cert.verify(cert.getPublicKey());
		} catch (Throwable e) {
			e.printStackTrace();
			cert = null;
		}
		return cert;
	}
	
	/**
	 * 使用PKCS#1, 產生簽章
	 * 
	 * @param data 要被簽章的位元陣列型式之資料
	 * @return 以位元陣列型式表示的簽章
	 */
	public byte[] PKCS1Sign(byte[] data) {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		try{
			// SHA1withRSA hashes the data with SHA-1 and signs the digest in PKCS#1 v1.5 form.
			Signature storesig = Signature.getInstance("SHA1withRSA");
			// This object itself is passed as the private key, so the signature uses the key that
			// login recovered.
			storesig.initSign(this);
			storesig.update(data);
			return storesig.sign();
		}catch(Exception e){
			e.printStackTrace();
			throw new TokenException(TokenException.HiSecureError.DRATETO_PKCS1_SIG_FAIL);
		}
	}
	
	public byte[] PKCS1Sign(String data) {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		byte[] signData = null;
		try {
			// The text is encoded as UTF-8 before signing; UTF-8 is a charset every Java platform
			// must support.
			signData = PKCS1Sign(data.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return signData;
	}
	
	/**
	 *  針對data進行PKCS#7格式的簽章結構
	 * @param data 需要進行PKCS#7格式的資料
	 * @return byte[] data 透過PKCS#7簽章後的結構
	 */
	public byte[] PKCS7Sign(byte[] data) {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		try{
			// The PKCS#7 structure is built with this object as the signing key and the PFX
			// certificate as the signer certificate; any failure is reported with the PKCS#7
			// failure code.
			return P7Utility.signedData(this, this.getCertificate(), data);
		}catch(Exception e){
			e.printStackTrace();
			throw new TokenException(TokenException.HiSecureError.DRATETO_PKCS7_SIG_FAIL);
		}
	}
	
	/**
	 *  針對data進行PKCS#7格式的簽章結構
	 * @param data 需要進行PKCS#7格式的資料
	 * @return byte[] data 透過PKCS#7簽章後的結構
	 */
	public byte[] PKCS7Sign(String data) {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		byte[] p7Data = null;
		try {
			p7Data = PKCS7Sign(data.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return p7Data;
	}
	
	/**
	 * 憑證的Common Name
	 */
	public String getCN() {
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		X509Certificate cert = getCertificate();
		// The CN is read by CertUtil from the certificate loaded from the PFX.
		return CertUtil.getSubjectCN(cert);
	}
	
	/**
	 * 憑證TBSCertificate的SerialNumber (16進位字串)
	 */
	public String getSN(){
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		// toString(16) gives lowercase hex without leading zeros; for example, serial 255 gives
		// "ff".
		return ((X509Certificate)getCertificate()).getSerialNumber().toString(16);
	}
	
	/**
	 * 憑證的開始時間字串
	 */
	public String getStartTime(){
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		X509Certificate cert = (X509Certificate)getCertificate();
		// notBefore is formatted as 14 digits, from year to second, in the default time zone.
		return (new SimpleDateFormat("yyyyMMddHHmmss")).format(cert.getNotBefore());
	}
	
	/**
	 * 憑證的結束時間字串
	 */
	public String getEndTime(){
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		X509Certificate cert = (X509Certificate)getCertificate();
		return (new SimpleDateFormat("yyyyMMddHHmmss")).format(cert.getNotAfter());
	}
	
	/**
	 * 憑證的 base64 字串(不含換行)
	 */
	public String getCert(){
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		X509Certificate cert = getCertificate();
		String certBase64 = null;
		try {
			// The DER encoding is base64-encoded with all line breaks removed; if encoding fails,
			// null is returned.
			certBase64 = Base64.encodeLines(cert.getEncoded()).replace("\r\n", "").replace("\n", "");
		} catch (CertificateEncodingException e) {
			e.printStackTrace();
		}
		return certBase64;
	}
	
	/**
	 * 計算data的MD5摘要
	 * @param data 要計算摘要的位元陣列型式資料
	 * @return byte[] data的MD5位元陣列副本 (128個位元)
	 */
	public byte[] md5(byte [] data){
		if(Mode.GenCSR_PFX.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_SIGNATURE);
		}
		try{
			// The MD5 digest of the whole array is always 16 bytes.
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte [] digest = md.digest(data);
			return digest;
		}catch(Exception e){
			e.printStackTrace();
			throw new TokenException(TokenException.HiSecureError.DRATETO_MD5_DIGEST_FAIL);
		}
	}	
	
	/**
	 * 此函式代表要使用此裝置的API去生成CSR, 並將私鑰以pfx暫存於檔案
	 * @param keySize 要生成的RSA key長度
	 * @param dn 申請X509 憑證的distinguish name (ex:"CN=A123456789-00")
	 * @param pfxPassword 暫存pfx的密碼
	 * @param context 傳入目前的Activity(或小程式使用者所在的context)
	 * @param pkcs10 若為true則以 generateCSR 產生, 若為false則以 generateRawCSR 產生
	 * @return String(PKCS#10 base64 形式) 產生CSR後, base 64過後的字串,
	 */
	public String generateCSR(final int keySize, final String dn, final String pfxPassword, final Context context, final boolean pkcs10){
		// Only an instance built with the no-argument constructor may generate a CSR.
		if(Mode.Signature.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_GEN_CSR_PFX);
		}

		
		// The new key pair is also kept in the keyPair field, but generatePFX later reads the key
		// back from the file, not from this field.
		keyPair = P10Utility.generateKeyPair(keySize);
		// The temporary file sits in the app's files directory, or under a fixed storage path when
		// context is null; a file left by an earlier call at this path is overwritten.
		String fileName = new StringBuilder(context == null ? "/mnt/sdcard" : context.getFilesDir().getAbsolutePath()).append(File.separator).append("tempPrivatekey.pfx").toString();
		FileOutputStream fos = null;
		
		// 將 privatekey 存到端末機
		try {
			// The file is opened before any PFX is built, so an unwritable location fails before
			// key wrapping starts.
			fos = new FileOutputStream(fileName);
		} catch (FileNotFoundException e) {
			throw new TokenException(TokenException.HiSecureError.DRATETO_STORE_PRIVATEKEY_FAIL, "", ", Open InputStream Fail path:" + fileName);
		}
		
		// The private key is wrapped with a temporary self-signed certificate and protected by
		// pfxPassword; generatePFX must later be given this same password to reopen it.
		String pfx = generatePFX(keyPair, pfxPassword);
		try{
			// The single-line base64 PFX is turned back into raw PKCS#12 bytes for the file.
			byte [] decodePfx = Base64.decodeLines(pfx);// base64字串形式的pfx轉成byte[]
			fos.write(decodePfx);
			fos.close();
		}catch(Exception e){
			throw new TokenException(TokenException.HiSecureError.DRATETO_STORE_PRIVATEKEY_FAIL, "", ", PFX base64 decode or InputStream write(close) fail:" + e.getMessage());
		}
		
		// The DN string is parsed into an X500Name; for example "CN=A123456789-00" gives a subject
		// with a single CN.
		X500Name gdn = new X500Name(dn);// 將Subject的dn字串 轉成符合BouncyCastle 規格的類別
		
		// PKCS#10 帶簽章
		if(pkcs10)
			return P10Utility.generateCSR(keyPair, gdn);
		// PKCS#10 不帶簽章
		else
			return P10Utility.generateRawCSR(keyPair, gdn);
		
	}
	
	
	/**
	 * 此函式代表要使用此裝置的API取得憑證並產生一組PKCS12格式的結構，
	 * 這裡的用法是將PrivateKey + Certificates產生P12格式(請緊接著前一次的方法[generateCSR]產出的私鑰)
	 * @param certBase64 CA核發的憑證(base64)
	 * @param password pfx 的密碼
	 * @param context 傳入目前的Activity(或小程式使用者所在的context)
	 * @return pfx 的 base64 字串
	 */
	public String generatePFX(String certBase64, String password, Context context){
		if(Mode.Signature.getCode() == mode){
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_MODE_SHOULD_GEN_CSR_PFX);
		}
		
		// 產生PFX 必須要先呼叫過 generateCSR 方法，產生暫存檔案
		// 從 檔案來源上取出privatekey
		String fileName = new StringBuilder(context == null ? "/mnt/sdcard" : context.getFilesDir().getAbsolutePath()).append(File.separator).append("tempPrivatekey.pfx").toString();
		FileInputStream fis = null;
		try {
			// A missing file means generateCSR was not run first at this location.
			fis = new FileInputStream(fileName);
		} catch (FileNotFoundException e) {
			throw new TokenException(TokenException.HiSecureError.DRATETO_GEN_PRIVATEKEY_BEFORE_GEN_PFX);// 使用者在呼叫 generatePFX 前,必須先產生 privatekey
		}
		
		// The temporary file is loaded by a separate signing-mode instance, so this instance stays
		// in CSR/PFX mode.
		Chtcalib p = new Chtcalib(fis, password);
		boolean retVal = false;
		if (p != null){
			// The same password opens the store and recovers the key; a false result is reported
			// as a wrong password.
			retVal = p.login(password);
			if(retVal == false){
				throw new TokenException(TokenException.HiSecureError.P12_KEYSTORE_WRONG_PASSWORD, "", ", Load PrivateKey password wrong.");
			}
		}
		PrivateKey pky = p.getPrivateKey();
		// The PFX stores no separate public key, so it is taken from the temporary certificate
		// stored with the key.
		PublicKey pk = p.getCertificate().getPublicKey();
		KeyPair keyPair = new KeyPair(pk, pky);				// 將 privatekey 跟 publickey 合併為 keyPair

		
		// 2. 依照CA送來的 Cert 產生PFX必要憑證檔
		Certificate cert = null;
		try {
			// The CA certificate arrives as base64 and is decoded before it is parsed into a
			// certificate.
			cert = CertUtil.generateCert(Base64.decode(certBase64));// 透過base64後的字串形式，轉換為X509Certificate
		} catch (Exception e) {
			e.printStackTrace();
			throw new TokenException(TokenException.HiSecureError.DRATETO_WRONG_CERT_FORMAT);
		}
			
		// 3. 透過上述 privatekey + cert 產出pfx 的base64 字串
		String pfx = generatePFX(new X509Certificate[]{(X509Certificate) cert}, keyPair, password);
		
		return pfx;
	}

	private static void runDemo(String args[]){
		// Runs the signing demo and then the CSR/PFX demo.
		runSignatureDemo();
		runCsrPfxDemo();
	}

	private static void runCsrPfxDemo() {
		// 1. 產生csr
		Chtcalib chtCalib = new Chtcalib();
		// Creates a 1024-bit key and a raw CSR without a signature; a null context makes the
		// fallback file path apply.
		String csr = chtCalib.generateCSR(1024, "CN=A123456789-00", "12345678", null, false);//pkcs10 false 不帶簽章		
		System.out.println("CSR:\n" + csr);
		
		// 2. 取得證書
		Scanner in = new Scanner(System.in);
		System.out.println("Enter certificate: ");
		// Scanner.next stops at the first whitespace, so the certificate must be pasted as one
		// unbroken base64 token.
		String certificate = in.next();
		
		// 3. 透過CA送回來的證書產生 pfx 方便日後加密使用
		// 由於是跨頁面, 所以必須以相同的 temp路徑下 才可以使用pfx 產生器
		String pfx;
		// Uses the same password as the CSR step, which is required to reopen the temporary file.
		pfx = chtCalib.generatePFX(certificate, "12345678", null);
		System.out.println("PFX:\n" + pfx);
	}

	private static void runSignatureDemo() {
		String password = "12345678";
		try{
			password = "12345678";	
			// Sample PFX in base64, used as input for the demo.
			String pfxBase64 = "MIIIigIBAzCCCEQGCSqGSIb3DQEHAaCCCDUEgggxMIIILTCCAyoGCSqGSIb3DQEHAaCCAxsEggMXMIIDEzCCAw8GCyqGSIb3DQEMCgECoIICsjCCAq4wKAYKKoZIhvcNAQwBAzAaBBS9r01p/1EuYmyfmJOCnW/4Pc06XAICBAAEggKAcpdNCbA/Jpf3TeaGulq5yP/NAuFiv7IjZsNkDBEHbA4La6B+vF8GeXuZiHEESSKRIegIc140Qj1yq2M+H0/gP0DIJenGAxO2YYHNzCh3in6/YaphrG4e2pIsn6z8IxwO0lI1uoKJ9jfPah0wjyHgUken8Jdxf4ngfS235SVvzMpBHAE+uNDw/r4jCkUaqHbKXYFORbRlkVuuTNPlWFPOfCTvjqKtdHMsLw9FW/J4lC4KKnMJiPJimJmwhpmOim1VI777KHkE1wvq3KUInSSP/bJn0JJegDBtQ3y3JgsctrDbW5xv1OdVdDxnvuf+J7bCFB8HVjAqFKL1RJrPT6aDgqpQL0w2/L/vYUXXgWK3SnfdsD5CRrdv+Tf1rmNW942AHFQODqLqS9ImIQSyfq2z36UMzoxTe3xHF13Vk6KbaB0cKyviLl3CHmz/YAUWUysfJroDwT9n9P2SUR1n0fxsG31fSQZV1GWIJgVMrFMLklg4GurT7XfspADrmX+UV7brb4/RWyvaNSNZ41NAn8Z290VBrkfNGzj+dp3jh1lF/IQ81cqOttKeMdEbjurkyVM8CL1UhhK71H7QWnocpfFXNgMrgHGFvZyjifDfW5bMqMi3gzpYwIyBWqZMX8rIbaCbLehdK424FWNrEIbDgeV3XAVAIMvPWEyYTfqnQ7F9ZZTbdRxRlYBNDaDIandMx185PWUP6tasIidpsp5IvHOQZA0Jmxb5orUcISNr4ZOLwLv1fXW0ZvZ7I3c+mJZZ8gk1sLYv42oUNIUP4P6UcI4gt4qxk2/fCb5FD2xZ4MKkdV9tbwjqQ53pySx0qzw0zmq+K12CFaMS2FzeYoCE2tmZYTFKMCUGCSqGSIb3DQEJFDEYHhYAYwBoAHQAawBlAHkAYQBsAGkAYQBzMCEGCSqGSIb3DQEJFTEUBBJUaW1lIDEzOTA1MzI2NjkzOTIwggT7BgkqhkiG9w0BBwagggTsMIIE6AIBADCCBOEGCSqGSIb3DQEHATAoBgoqhkiG9w0BDAEGMBoEFHo/xIX1rgIV6jwCM82qnHCx1YLfAgIEAICCBKiNUmF4CROYZzOp1kKrY5KcEvcpPdooVYKfJ9GHHwkR1GLHXyMWgPFAP8FGfna9XpnVhV0tkPLtt99fgGSfSpYBqY7nP7CgtU3Dmb7awYJfnLbZPeRCxrv2XjQcF81AqtJwiY1bZqgRE0E5rK/OslK2Og9PmfRj5850pEUdanpSegmf4PpohmjO8BQ0bCuDnPIxJR19k0/ieRrDwMwxh6rErw59vbcA7txDeIXn0t2kwOAZS+sqrAp6shvIu7miDAp89JFAopHtFXQeCAvBdT7zKk9zRcI8RHHk4b1NTYdw29yI0O0QFgnoGT+BIfJtnpwkuGLEK3FJth4kI9quIuTnSqOQpUAeNyosEn2I4pLScv41X32aovU0uLodZ58Zl/LYXqUvDyLU3ZYDhBKmH72xmlN6KhHyhpVfSDxRYksNOJHwldd6YRb1Xyz76DMozuqrq57f8YJ+E/CRKHEsweDaYVoiw/wmnc7X3JGaGw1XP/YkSGl/ENiOehJICd29n0NVNTH5qZTFjdsQoHwiUmJERz/N2x1HsdbLcnBJ4UWwk/PTyDApkZtDSknRcgfj7yzZa2oqB/oXw0CCKDT0j0iwSBIAAndSEVX8C/zSp/vln4R2k4hZPeXMikDlSw3RRbrFZ7PAlYj9DulVegZTKCVY6VrndWDfFbBVVLL+HaK3HyDUxCtQqDVLDLguUQIzAL75njXlzas0vVtQMZs7JHQJEFeXhytfr2YJv9LpV/E7BL/GvBLjcWuTLqAjaD/ClRUKCjVEHUu8Pcrv97w8dUyKd6wsK7foXJaChPFX6I1O/hgmZGRmoHE/nVKUaZ6Su775kMYM7Y93O40lAazHiKmpjd6TcvOKSvnVXNGxPRK/C2hOG2unMLhvQ80c/kIGl7EeYL585XCSYBiMNP2yAZXLKEZOAnmMLbz/9VMW3xtEpERILZVangrjQSfYIYex60bCsiv9akyEtikoGu+zrE2SUE8lgn1VxM76Pt7lE86c41+Hxw5nO9qOSIpm85BuFSW2dyuc6QD6G1WlXfVfBiG+igdSUU0MN5BkvwcTKRcYjuCqbJr349j0fM7D2n2U6A32E8xHVno/ZWdMSAsJJrbmFKEeK9TK7wn5Iz4ZgVxN8wrsoswdCNmYLlMg8RS00nbnaGWeMdX/QX6Oll/8vjG95sSdL3KXEF7kaw/Kan1D5MTAl7xtV74xhj14mtv6XS888dGwq6woGUa8xiT6w3g3QjkS37YF5qvWOde9xpLZ6nLZ/VxFYw0oOfg1q/PvOYZnaoqWSsIAlotXwa1ADm0IBc5ynD2FrmHGG7pY9AdlgKErlCFq1VUFQJdCu9iaCes2ORqILiK7LwcL1gxQKnvEWEtlRWfM5goIqqoTJGaVKLsTuxNhglZuMfjtm6MS/gGZ6pR1wdWe76zijhqbHbtFCepJueQqeYtbqlRudtE+PRmi9PcmeZYot6OEXYVXeVFdLFS3T3N/KDxzJAFNJ6gl4ZqOmlSlqU23Fhr+kyXFtLyRu9e/U2hEAkKbHc1V0SbhkEXidnrxa1gWajVIDWH3IpPVZ1AFGLkTXfRVNvFPjEHxGYVDjhHnMD0wITAJBgUrDgMCGgUABBR6bzh1jh17lFKMHXQpVPat6R3vXgQUZwjy0eekdCOmqL4KAoro9LuxRHYCAgQA";
 
			/**
			 * 在 Chtcalib 中第一個參數為 pfx(base64) 轉穩 byte[] 透過 InputStream 傳入
			 */
			Chtcalib p = new Chtcalib(pfxBase64, password);
			boolean retVal = false;
			if (p != null){
				// The password that opened the store is also used to recover the key.
				retVal = p.login(password);
			}
			if (!retVal){
				System.err.println("Wrong password");
				return;
			}
			Certificate cert = p.getCertificate();
			System.out.println("CN:" + p.getCN());
			System.out.println("SN:" + p.getSN());

			System.out.println("castarttime:"+p.getStartTime());
			System.out.println("caendtime:"+p.getEndTime());
			System.out.println("Cert:"+p.getCert());

			String signData = "Test Text (to be signed)";
			byte [] signature = p.PKCS1Sign(signData.getBytes());
			try{
				Signature storesig = Signature.getInstance("SHA1withRSA");
				// Checks the signature separately, with the certificate's public key and the same
				// algorithm used to sign.
				storesig.initVerify(cert);
				storesig.update(signData.getBytes());
				boolean verif = storesig.verify(signature);
				if (verif)
					System.out.println("PKCS#1 signature verify(through Certificate) ok");
				else
					System.err.println("PKCS#1 signature verify(through Certificate) fail");
			}catch(Exception e){
				e.printStackTrace();
			}
			// The 16-byte digest is printed as single-line base64.
			byte [] md5 = p.md5(signData.getBytes());
			System.out.println("MD5 digest:" + Base64.encodeLines(md5).replace("\r\n", "").replace("\n", ""));
			byte [] p7Data = p.PKCS7Sign(signData.getBytes());
			try{
				// P7Utility checks the PKCS#7 structure that was just produced.
				if (P7Utility.verifyData(p7Data)){
					System.out.println("PKCS#7 signature verify ok");
				}else{
					System.err.println("PKCS#7 signature verify fail");
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}catch(TokenException e){
			// TokenException codes are printed in hex next to their message.
			System.err.println("(ErrorCode, ErrorMessage) = ("+e.getCodeInHexString()+", "+e.getMessage()+")");
		}
	}
}
