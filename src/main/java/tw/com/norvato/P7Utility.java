/*
 * Builds and checks PKCS#7 (CMS) messages with the spongycastle library: attached or detached RSA
 * signatures, signature verification, and Triple-DES enveloping and decryption. Every public
 * operation except the parser-building verifyData overloads first checks IntegrityCheck.isExpired
 * and throws the shared license exception. Signing hands the private key to the "CHT" provider,
 * while digests, verification and encryption use the library's own provider held in bcProvider.
 * The static block registers both providers, and every later lookup by name depends on it.
 */
package tw.com.norvato;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.spongycastle.cert.CertIOException;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.jcajce.JcaCertStore;
import org.spongycastle.cms.CMSAlgorithm;
import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.CMSEnvelopedDataGenerator;
import org.spongycastle.cms.CMSEnvelopedDataParser;
import org.spongycastle.cms.CMSException;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.CMSSignedData;
import org.spongycastle.cms.CMSSignedDataGenerator;
import org.spongycastle.cms.CMSSignedDataParser;
import org.spongycastle.cms.CMSTypedStream;
import org.spongycastle.cms.RecipientInformation;
import org.spongycastle.cms.RecipientInformationStore;
import org.spongycastle.cms.SignerInfoGeneratorBuilder;
import org.spongycastle.cms.SignerInformation;
import org.spongycastle.cms.SignerInformationStore;
import org.spongycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.spongycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.spongycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.bc.BcDigestCalculatorProvider;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.spongycastle.util.Store;

import tw.com.norvato.TokenException.HiSecureError;
import tw.com.norvato.provider.ChungHwaProvider;

/**
 * P7Utility is one class of PKCS#7 standard API. P7Utility is fully
 * dependent on BouncyCastle.
 */

public class P7Utility {

	/**
	 * A separate library provider instance, passed directly to the builders so that they do not
	 * depend on which provider is registered under a name. Its version must be exactly 1.47 for
	 * verification.
	 */
	public static Provider bcProvider = null;
	
	static {
		// Adds a library provider to Security only when none is registered under "SC", avoiding a
		// second registration.
		if (Security.getProvider("SC") == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
		bcProvider = new BouncyCastleProvider();
		
		// Registers the provider behind the "CHT" name that signedData asks for when it builds the
		// content signer.
		Security.addProvider(new ChungHwaProvider());
	}

	
	/**
	 * To generate signed data
	 * 
	 * @param key Signing private key
	 * @param signCert Signer's certificate
	 * @param plainData Message that should been signed
	 * @return Signed data in DER format
	 */
	public static byte[] signedData(ChtRsaPrivateKey key,
			X509Certificate signCert, byte[] plainData) throws CertificateEncodingException, IOException, CMSException, OperatorCreationException {
		// The license check repeats in the five-argument overload; this form embeds signCert as
		// the only certificate in the message.
		if(IntegrityCheck.isExpired()) throw TokenException.licenseExpiredException;
		return signedData(key, new X509Certificate[] { signCert }, signCert, plainData);
	}
	
	/**
	 * To generate signed data
	 * 
	 * @param key Signing private key
	 * @param signCert Signer's certificate
	 * @param plainData Message that should been signed
	 * @param hasData Does it include signed data
	 * @return Signed data in DER format
	 */
	public static byte[] signedData(ChtRsaPrivateKey key,
			X509Certificate signCert, byte[] plainData, boolean hasData) throws CertificateEncodingException, IOException, CMSException, OperatorCreationException {
		if(IntegrityCheck.isExpired()) throw TokenException.licenseExpiredException;
		// Like the three-argument form, but hasData false yields a detached signature without the
		// content.
		return signedData(key, new X509Certificate[] { signCert }, signCert, plainData, hasData);
	}
	
	/**
	 * To generate signed data
	 * 
	 * @param key Signing private key
	 * @param allCerts All certificates that the signing certificate depended 
	 * @param signCert Signer's certificate
	 * @param plainData Message that should been signed
	 * @return Signed data in DER format
	 */
	public static byte[] signedData(ChtRsaPrivateKey key,
			X509Certificate[] allCerts, X509Certificate signCert, byte[] plainData) throws CertificateEncodingException, IOException, CMSException, OperatorCreationException {
		// Always encapsulates the content; this overload adds no license check of its own and
		// relies on the one it delegates to.
		return signedData(key, allCerts, signCert, plainData, true);
	}

	/**
	 * To generate signed data
	 * 
	 * @param key Signing private key
	 * @param allCerts All certificates that the signing certificate depended 
	 * @param signCert Signer's certificate
	 * @param plainData Message that should been signed
	 * @param hasData Does it include signed data
	 * @return Signed data in DER format
	 */
	public static byte[] signedData(ChtRsaPrivateKey key,
			X509Certificate[] allCerts, X509Certificate signCert, byte[] plainData, boolean hasData) throws CertificateEncodingException, IOException, CMSException, OperatorCreationException {		
		if(IntegrityCheck.isExpired()) throw TokenException.licenseExpiredException;
		
		List<X509Certificate> certificateList = new ArrayList<X509Certificate>();
		// Wraps the bytes so the generator can both digest them and, when hasData is true, embed
		// them.
		CMSProcessableByteArray plainText_pBytes = new CMSProcessableByteArray(
				plainData);
		// Every certificate in allCerts is embedded in array order; signCert is not added
		// automatically, so a chain passed here should include it.
		for (int i = 0; i < allCerts.length; i++) {
			certificateList.add(allCerts[i]);
		}

		JcaCertStore x509CertList = new JcaCertStore(certificateList);
		CMSSignedDataGenerator dataGen = new CMSSignedDataGenerator();
		// The signer uses SHA1withRSA, signing through the "CHT" provider with the given key, and
		// is identified by signCert's encoding; the digests come from the library's own
		// calculator.
		dataGen.addSignerInfoGenerator(new SignerInfoGeneratorBuilder(
				new BcDigestCalculatorProvider())
				.build(new JcaContentSignerBuilder("SHA1withRSA").setProvider("CHT").build(key),
						new X509CertificateHolder(signCert.getEncoded())));
		dataGen.addCertificates(x509CertList);
		// hasData true puts the content inside the message; false leaves it out, and verification
		// then needs verifyData(plainData, signedData).
		CMSSignedData csd = dataGen.generate(plainText_pBytes, hasData);

		// DER encoding gives a single canonical byte form of the ContentInfo.
		return csd.toASN1Structure().getEncoded("DER");
	}

	/**
	 * To verify signed data
	 * @param signedData Signed data in DER format
	 * @return Whether all signatures verify; a failed license check or a wrong BC version throws TokenException
	 */
	public static boolean verifyData(byte[] signedData) {
		CMSSignedDataParser sp = null;
		try {
			// Parses a message that carries its own content; malformed input is reported as false
			// rather than thrown.
			sp = new CMSSignedDataParser(new JcaDigestCalculatorProviderBuilder().setProvider(bcProvider)
					.build(), signedData);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return verifyData(sp);
	}
	
	public static boolean verifyData(byte[] plainData, byte[] signedData) {
		CMSSignedDataParser sp = null;
		try {
			// For detached signatures, the separately held content is supplied as the stream whose
			// digest is compared.
			sp = new CMSSignedDataParser(
					new JcaDigestCalculatorProviderBuilder().setProvider(bcProvider).build(),
					new CMSTypedStream(new ByteArrayInputStream(plainData)),
					signedData);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return verifyData(sp);
	}
	
	public static boolean verifyData(CMSSignedDataParser sp) {
		if(IntegrityCheck.isExpired()) throw TokenException.licenseExpiredException;
		
		// Requires the library provider's reported version to equal 1.47 exactly; any other
		// version throws COMMON_WRONG_BC_JCE_VERSION with the found version in the message.
		if(!( new Double(1.47).equals( bcProvider.getVersion() ) ) ) {
			throw new TokenException(HiSecureError.COMMON_WRONG_BC_JCE_VERSION,""," BC version = "+bcProvider.getVersion());
		}
		try {
			// The parser streams its input: the content must be read to the end before the signer
			// infos are available, because the digests are computed while draining.
			sp.getSignedContent().drain();
		} catch (Exception e2) {
			e2.printStackTrace();
			return false;
		}
		

		Store certStore = null;
		SignerInformationStore signersStore = null;
		try {
			certStore = sp.getCertificates();
			signersStore = sp.getSignerInfos();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		Collection<?> signers = signersStore.getSigners();
		// A message with no signers counts as unverified.
		if (signers.isEmpty()) {
			return false;
		}

		Iterator<?> it = signers.iterator();
		while (it.hasNext()) {
			SignerInformation signer = (SignerInformation) it.next();
			// Looks up the signer's certificate by its identifier among the certificates embedded
			// in the message and uses only the first match, so a message must carry the signer's
			// certificate.
			Collection<?> certCollection = certStore.getMatches(signer
					.getSID());

			Iterator<?> certIt = certCollection.iterator();
			X509CertificateHolder cert = (X509CertificateHolder) certIt.next();
			try {
				// Returns false at the first signer that fails or throws, and true only after
				// every signer verifies. For example, with two signers where the second fails, the
				// result is false even though the first passed.
				if (signer.verify(new JcaSimpleSignerInfoVerifierBuilder()
						.setProvider(bcProvider).build(cert))) {
					continue;
				} else {
					return false;
				}
			} catch (Exception erro) {
				erro.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * To generate enveloped data
	 * 
	 * @param X509v3encCert Certificate used as encryption certificate
	 * @param plainData Plain data that should been enveloped and it's can't be
	 *         null
	 * @return Enveloped data in DER format
	 */
	public static byte[] envelopedData(X509Certificate X509v3encCert,
			String plainData) throws CertificateEncodingException, CMSException, IOException {
		if(IntegrityCheck.isExpired()) throw TokenException.licenseExpiredException;
		
		// The string is converted with the platform default charset, so the decrypted bytes must
		// be decoded the same way to compare equal.
		CMSProcessableByteArray msg = new CMSProcessableByteArray(
				plainData.getBytes());
		CMSEnvelopedDataGenerator edGen = new CMSEnvelopedDataGenerator();
		// Adds a key-transport recipient: the content key is encrypted to the certificate's public
		// key.
		edGen.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(
				X509v3encCert).setProvider(bcProvider));
		// The content is encrypted with Triple-DES in CBC mode under a freshly generated key.
		CMSEnvelopedData ed = edGen.generate(msg,
				new JceCMSContentEncryptorBuilder(CMSAlgorithm.DES_EDE3_CBC)
						.setProvider(bcProvider).build());
		return ed.toASN1Structure().getEncoded("DER");
	}

	/**
	 * To decrypt enveloped data 
	 * @param key Decryption private key
	 * @param encCert Encryption certificate
	 * @param envData Enveloped data in DER format
	 * @return Plain data of enveloped data, or null if there is no recipient
	 */
	public static byte[] decryptData(ChtRsaPrivateKey key,
			X509Certificate encCert, byte[] envData) throws IOException, CMSException {
		if(IntegrityCheck.isExpired()) throw TokenException.licenseExpiredException;
		
		// Parses a DER enveloped message such as the one envelopedData produces.
		CMSEnvelopedDataParser cmsData = new CMSEnvelopedDataParser(envData);
		RecipientInformationStore recipientInfos = cmsData.getRecipientInfos();
		Collection<RecipientInformation> recipients = recipientInfos.getRecipients();

		// only the first recipient is used
		RecipientInformation recInfo = null;
		for (Iterator<RecipientInformation> it = recipients.iterator(); it.hasNext();) {
			recInfo = (RecipientInformation) it.next();
			break;
		}
		// The recipient's content key is unwrapped through a TLRecipient built from the private
		// key, which then yields the plain bytes.
		if (recInfo != null)
			return recInfo.getContent(new TLRecipient(key));
		else
			return null;
	}

	// Test code
	public static void main(String[] args) throws IOException,
			CertificateEncodingException, CMSException,
			OperatorCreationException {
		int[] slots;
		// Picks the 32- or 64-bit PKCS#11 library to match the JVM's data model; on Linux it
		// stops, since only Windows libraries are loaded here.
		if (System.getProperty("os.name").startsWith("Windows")) {
			if (System.getProperty("sun.arch.data.model").equals("32")) {
				Module.initialize(".\\nativelib\\HiCOSPKCS11v32.dll");
			} else {
				Module.initialize(".\\nativelib\\HiCOSPKCS11v64.dll");
			}
		} else if (System.getProperty("os.name").startsWith("Linux")) {
			System.err.println("only run in Windows system");
			return;
		}

		Module m = Module.getInstance();
		slots = m.getTokens();
		// Without a present token there is no slot to open, so the test ends.
		if (slots.length == 0) {
			System.err.println("there is no token present");
			return;
		}

		// Opens a token key on the first slot and a file-based key, then runs the same PKCS#7
		// round trip on both.
		P11PrivateKey t = new P11PrivateKey(m, slots[0], "SIGN", "KEYX");
		P12PrivateKey key12 = new P12PrivateKey("D:\\temp\\test.pfx", "12345678");
		testPKCS7(t,t.getSignCertificate(),t.getEncCertificate());
		testPKCS7(key12, key12.getCertificate(), key12.getCertificate());
	}

	/**
	 * Round trip on one key: log in, sign an attached message, verify it, envelope text to
	 * encCert, decrypt it with the key and compare it with the original text; each step prints a
	 * numbered result.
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
			
			// Decoding with the default charset mirrors envelopedData's encoding, so the strings
			// compare equal only if decryption returned the exact bytes.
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
}
