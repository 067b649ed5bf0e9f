/*
 * Reads fields out of X.509 certificates: issuer and subject-type labels from fixed lookup tables,
 * values held in the subject directory attributes and authority information access extensions, CRL
 * URLs, key usage, a SHA-1 thumbprint and subject name parts, plus a check on one kind of
 * certificate. Most extension getters fetch the raw extension bytes, find a DER-encoded OID with
 * indexOfBytes, step a fixed number of bytes past it and let readLength take the length byte just
 * before that point. The only shared state is the two lookup tables filled once at class load;
 * every method is static and no call order is needed.
 */
package tw.com.norvato;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x509.Attribute;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.cert.jcajce.JcaX509CertificateHolder;

import tw.com.norvato.TokenException.HiSecureError;

public class CertUtil {
	/**
	 * Upper-case hex alphabet indexed by a nibble value 0..15 when getSHA1 builds its hex string.
	 */
	static final String HEX_DIGITS = "0123456789ABCDEF";
	/**
	 * Maps a subject-type OID string, as produced by getOidFromDer, to a display label;
	 * getSubjectType falls back to "UNKNOWN" when a key is absent.
	 */
	private static Hashtable subjectTypeNames = new Hashtable();
	static {
		subjectTypeNames.put("2.16.886.1.100.3.2.1.1",    "政府機關");
		subjectTypeNames.put("2.16.886.1.100.3.2.1.2",    "政府單位");
		subjectTypeNames.put("2.16.886.1.100.3.2.2.1.1",  "公司");
		subjectTypeNames.put("2.16.886.1.100.3.2.3.3.1",  "分公司");
		subjectTypeNames.put("2.16.886.1.100.3.2.3.1",    "商號");
		subjectTypeNames.put("2.16.886.1.100.3.2.2.2.1",  "社團法人");
		subjectTypeNames.put("2.16.886.1.100.3.2.2.2.2",  "財團法人");
		subjectTypeNames.put("2.16.886.1.100.3.2.11",     "學校");
		subjectTypeNames.put("2.16.886.1.100.3.2.3.4",    "自由職業事務所");
		subjectTypeNames.put("2.16.886.1.100.3.2.49",     "其他組織或團體");

		subjectTypeNames.put("2.16.886.1.100.3.1.1",      "國民");
		subjectTypeNames.put("2.16.886.1.100.3.3.1",      "Server AP");
	}
	
	/**
	 * Keys are issuer DNs with all whitespace removed, so they match the form getCertType builds
	 * before lookup.
	 */
	private static Hashtable issuerCertTypes = new Hashtable();
	static {
		issuerCertTypes.put("OU=工商憑證管理中心,O=行政院,C=TW", "MOEACA");
		issuerCertTypes.put("OU=內政部憑證管理中心,O=行政院,C=TW", "MOICA");
		issuerCertTypes.put("OU=政府憑證管理中心,O=行政院,C=TW", "GCA");
		issuerCertTypes.put("OU=組織及團體憑證管理中心,O=行政院,C=TW", "XCA");
		issuerCertTypes.put("OU=政府測試憑證管理中心,O=行政院,C=TW", "GTESTCA");
	}
	
	/**
	 * Protected, so no instance is created here, but subclasses stay possible.
	 */
	protected CertUtil() {
	}

	public static String getCertType(X509Certificate cert) {
		String ct = null;
		if (cert == null)
			return "NULL Certificate";

		// Stripping whitespace lets an issuer rendered as "OU=x, O=y, C=TW" match the stored key
		// "OU=x,O=y,C=TW".
		String issuerName = cert.getIssuerDN().getName().replaceAll("\\s", "");
		ct = (String) issuerCertTypes.get(issuerName);

		if (ct == null) {
			ct = "UNKNOWN";
		}
		return ct;
	}
	
	public static void printCertTypeOid(X509Certificate cert) throws IOException{
		// getExtensionValue returns the extension as a DER OCTET STRING, so the value is parsed
		// twice: once to unwrap the octets, then to read the SEQUENCE of attributes inside.
		byte[] oids = cert.getExtensionValue(Extension.subjectDirectoryAttributes.getId());
		if(oids != null){
			ASN1OctetString octo = (ASN1OctetString)new ASN1InputStream(new ByteArrayInputStream(oids)).readObject();
			ASN1Sequence as = (ASN1Sequence) new ASN1InputStream(new ByteArrayInputStream(octo.getOctets())).readObject();
			for(int i=0;i<as.size();i++){
				Attribute att = Attribute.getInstance(as.getObjectAt(i));
				// Prints only the first value of each attribute's value set.
				System.out.println("(att, value) = (" + att.getAttrType().getId() + ", " + att.getAttrValues().getObjectAt(0) + ")");
			}
		}
	}

	public static String getSubjectTypeOID(X509Certificate cert) throws IOException {
		String oid = null;

		if (cert == null)
			return "NULL Certificate";

		byte[] subjectDerBytes = cert.getExtensionValue(Extension.subjectDirectoryAttributes.getId());

		if (subjectDerBytes != null) {
			// The value sits after the OID inside the attribute, behind a SET tag and SET length;
			// stepping two bytes past the OID lands on the inner element's tag, and the length
			// byte before it (the SET length) covers the whole encoded inner element, which
			// getOidFromDer then parses.
			byte[] targetbytes = getDerFromOid("2.16.886.1.100.2.1");
			int index = indexOfBytes(subjectDerBytes, targetbytes);
			if (index != -1) {
				index += targetbytes.length + 2;
				int len = readLength(subjectDerBytes, index);
				if (len >= 0) {
					byte[] data = new byte[len];
					System.arraycopy(subjectDerBytes, index, data, 0, len);
					oid = getOidFromDer(data);
				}
			}
		}

		return oid;
	}

	public static String getSubjectType(X509Certificate cert) throws IOException {
		String ct = null;

		if (cert == null)
			return "NULL Certificate";

		byte[] subjectDerBytes = cert.getExtensionValue(Extension.subjectDirectoryAttributes.getId());

		if (subjectDerBytes != null) {
			byte[] targetbytes = getDerFromOid("2.16.886.1.100.2.1");
			int index = indexOfBytes(subjectDerBytes, targetbytes);
			if (index != -1) {
				// Same offset as in getSubjectTypeOID: the copied bytes are a complete DER element
				// whose OID string is then looked up in subjectTypeNames.
				index += targetbytes.length + 2;
				int len = readLength(subjectDerBytes, index);
				if (len >= 0) {
					byte[] data = new byte[len];
					System.arraycopy(subjectDerBytes, index, data, 0, len);
					String s = getOidFromDer(data);
					ct = (String) subjectTypeNames.get(s);
					if (ct == null) {
						// Reached only when the attribute was found and parsed; if it is absent
						// the method returns null, not "UNKNOWN".
						ct = "UNKNOWN";
					}
				}
			}
		}

		return ct;
	}

	public static String getCardType(X509Certificate cert) {
		String ci = null;

		if (cert == null)
			return "NULL Certificate";

		byte[] subjectDerBytes = cert.getExtensionValue(Extension.subjectDirectoryAttributes.getId());

		if (subjectDerBytes != null) {
			byte[] targetbytes = getDerFromOid("2.16.886.1.100.2.2");
			int index = indexOfBytes(subjectDerBytes, targetbytes);
			if (index != -1) {
				// Four bytes past the OID skips the SET tag, SET length, value tag and value
				// length, so index points at the string content and readLength reads the value's
				// own length byte; for example a 16-byte value whose length byte is 0x10 gives a
				// 16-character string.
				index += targetbytes.length + 4;
				int len = readLength(subjectDerBytes, index);
				if (len >= 0) {
					// Decoded with the platform default charset.
					ci = new String(subjectDerBytes, index, len);
				}
			}
		}

		return ci;
	}

	public static String getOrgOID(X509Certificate cert) {
		String oid = null;

		if (cert == null)
			return "NULL Certificate";

		byte[] subjectDerBytes = cert.getExtensionValue(Extension.subjectDirectoryAttributes.getId());

		if (subjectDerBytes != null) {
			byte[] targetbytes = getDerFromOid("2.16.886.1.100.2.102");
			int index = indexOfBytes(subjectDerBytes, targetbytes);
			if (index != -1) {
				index += targetbytes.length + 2;
				int len = readLength(subjectDerBytes, index);
				if (len >= 0) {
					byte[] data = new byte[len];
					System.arraycopy(subjectDerBytes, index, data, 0, len);
					// Uses the two-byte offset, so data holds a complete encoded OID element (tag,
					// length, content) for the parser.
					oid = ASN1ObjectIdentifier.getInstance(data).toString();
				}
			}
		}

		return oid;
	}

	public static String getEnterpriseId(X509Certificate cert) {
		String id = null;

		if (cert == null)
			return "NULL Certificate";

		byte[] subjectDerBytes = cert.getExtensionValue(Extension.subjectDirectoryAttributes.getId());

		if (subjectDerBytes != null) {
			byte[] targetbytes = getDerFromOid("2.16.886.1.100.2.101");
			int index = indexOfBytes(subjectDerBytes, targetbytes);
			if (index != -1) {
				// Same four-byte offset as getCardType: the string is the raw content of the
				// attribute's single value.
				index += targetbytes.length + 4;
				int len = readLength(subjectDerBytes, index);
				if (len >= 0) {
					id = new String(subjectDerBytes, index, len);
				}
			}
		}

		return id;
	}

	public static String getPersonId(X509Certificate cert) {
		String id = null;

		if (cert == null)
			return "NULL Certificate";

		byte[] subjectDerBytes = cert.getExtensionValue(Extension.subjectDirectoryAttributes.getId());

		if (subjectDerBytes != null) {
			byte[] targetbytes = getDerFromOid("2.16.886.1.100.2.51");
			int index = indexOfBytes(subjectDerBytes, targetbytes);
			if (index != -1) {
				index += targetbytes.length + 4;
				int len = readLength(subjectDerBytes, index);
				if (len >= 0) {
					id = new String(subjectDerBytes, index, len);
				}
			}
		}

		return id;
	}

	public static String getCRLDistributionPoint(X509Certificate cert) {
		Vector dps = getCRLDistributionPoints(cert);
		if (dps == null) {
			return null;
		}
		// Returns only the first URL found.
		return (String) dps.get(0);
	}

	public static Vector getCRLDistributionPoints(X509Certificate cert) {
		Vector dps = null;
		final String targetstring = "http";
		int index = 0;
		String allStr = null;

		byte[] crlDistributionPointsBytes = cert.getExtensionValue(Extension.cRLDistributionPoints.getId());

		if (crlDistributionPointsBytes != null) {
			try {
				// ISO-8859-1 maps each byte to exactly one char, so positions in allStr are the
				// same as positions in the byte array, and a match index can be used on the bytes.
				allStr = new String(crlDistributionPointsBytes, "ISO-8859-1");
			} catch (UnsupportedEncodingException ue) {
			}

			Vector found = new Vector();
			if (allStr.indexOf(targetstring) != -1) {
				// each URL is preceded by its length byte
				while (true) {
					// Each URL is taken as starting at an occurrence of "http"; readLength reads
					// the byte just before it as the URL length.
					index = allStr.indexOf(targetstring, index);
					if (index == -1) {
						return found;
					}
					int len = readLength(crlDistributionPointsBytes, index);
					if (len >= 0) {
						found.add(new String(crlDistributionPointsBytes, index, len));
					}
					// Advancing by one restarts the search just past the current match, so the
					// next URL is found even if it follows directly.
					index += 1;
				}
			}
		}

		// Still null here when the extension is absent or holds no "http" text; a found list is
		// returned only from inside the loop.
		return dps;
	}

	public static String getOCSP(X509Certificate cert) {
		String ocsp = null;
		byte[] ocspBytes = cert.getExtensionValue(Extension.authorityInfoAccess.getId());

		if (ocspBytes != null) {
			// The access description holds this method OID followed by its location; for a URI
			// location the next two bytes are the tag and the length, so the two-byte step puts
			// index at the URI text.
			byte[] targetbytes = getDerFromOid("1.3.6.1.5.5.7.48.1");
			int index = indexOfBytes(ocspBytes, targetbytes);
			if (index != -1) {
				index += targetbytes.length + 2;
				int len = readLength(ocspBytes, index);
				if (len >= 0) {
					ocsp = new String(ocspBytes, index, len);
				}
			}
		}

		return ocsp;
	}

	public static String getIssuerURL(X509Certificate cert) {
		String issuer = null;
		byte[] ocspBytes = cert.getExtensionValue(Extension.authorityInfoAccess.getId());

		if (ocspBytes != null) {
			// Same byte layout as getOCSP, differing only in the access-method OID searched for.
			byte[] targetbytes = getDerFromOid("1.3.6.1.5.5.7.48.2");
			int index = indexOfBytes(ocspBytes, targetbytes);
			if (index != -1) {
				index += targetbytes.length + 2;
				int len = readLength(ocspBytes, index);
				if (len >= 0) {
					issuer = new String(ocspBytes, index, len);
				}
			}
		}

		return issuer;
	}

	public static X509Certificate generateCert(InputStream is) throws CertificateException {
		CertificateFactory cf;
		X509Certificate cert;

		// Uses the JCA certificate factory; the stream must hold one certificate in a form that
		// factory accepts.
		cf = CertificateFactory.getInstance("X509");
		cert = (X509Certificate) cf.generateCertificate(is);

		return cert;
	}

	public static X509Certificate generateCert(byte[] certByte) throws CertificateException {
		InputStream is = new ByteArrayInputStream(certByte);
		return generateCert(is);
	}

	public static boolean verifyCert(X509Certificate cert, X509Certificate caCert) {
		boolean isCertOK = false;
		try {
			// Any failure, including a wrong signature, an unsupported algorithm or a null caCert,
			// ends up in the catch block and yields false.
			cert.verify(caCert.getPublicKey());
			isCertOK = true;
		} catch (Exception ex) {

		}
		return isCertOK;
	}

	/**
	 * reads the length byte preceding index; returns -1 if it does not fit the data
	 */
	private static int readLength(byte[] bytes, int index) {
		// Index 0 has no preceding byte, and index beyond the array end leaves no content to
		// measure.
		if (index < 1 || index > bytes.length) {
			return -1;
		}
		// Java bytes are signed, so a byte of 0x80 or above reads as negative and is rejected;
		// only single-byte lengths of 0..127 pass.
		int len = bytes[index - 1];
		// Example: bytes.length 20, index 10, length byte 5 returns 5; a length byte of 11 would
		// run past the end and returns -1.
		if (len < 0 || len > bytes.length - index) {
			return -1;
		}
		return len;
	}

	private static int indexOfBytes(byte bytes1[], byte bytes2[]) {
		boolean found = false;
		int index = 0;
		// Naive scan that returns the first position where every byte of bytes2 matches, or -1.
		for (index = 0; index < bytes1.length - bytes2.length; index++) {
			int j = 0;

			for (j = 0; j < bytes2.length; j++) {
				if (bytes1[index + j] != bytes2[j]) {
					break;
				}
			}

			if (j == bytes2.length) {
				found = true;
				break;
			}
		}

		if (found == true)
			return index;
		else
			return -1;
	}

	/**
	 * translate oid string to der bytes
	 */
	public static byte[] getDerFromOid(String oid) {
		ASN1ObjectIdentifier identifier = new ASN1ObjectIdentifier(oid);
		byte[] bytes;
		try {
			// Produces the full DER element (tag, length, content) so it can be searched for as a
			// byte pattern inside raw extension bytes.
			bytes = identifier.getEncoded("DER");
		} catch (IOException e1) {
			e1.printStackTrace();
			bytes = null;
		}

		return bytes;
	}

	/**
	 * translate der bytes to oid string
	 */
	public static String getOidFromDer(byte[] bytes) throws IOException {
		ASN1InputStream aIn = new ASN1InputStream(bytes);
		// Reads only the first ASN.1 object in the bytes; returns its string form, which for an
		// OID is the dotted notation used as subjectTypeNames keys.
		ASN1Primitive oid = aIn.readObject().toASN1Primitive();
		return oid.toString();
	}

	public static String getKeyUsage(X509Certificate cert) {
		// Order follows the positions of the boolean array returned by getKeyUsage, so index i
		// names bit i.
		String keyUsageStrings[] = { "digitalSignature", "nonRepudiation", "keyEncipherment", "dataEncipherment",
				"keyAgreement", "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly" };
		String usage = "";
		if (cert == null) {
			return "NULL Certificate";
		}
		for (int i = 0; i < keyUsageStrings.length; i++) {
			// When the certificate has no key usage extension the loop adds nothing and the result
			// is an empty string.
			if (cert.getKeyUsage() != null && cert.getKeyUsage()[i]) {
				if (usage.equals("")) {
					usage = keyUsageStrings[i];
					continue;
				}
				// Example: bits 0 and 2 set gives "digitalSignature|keyEncipherment".
				usage += "|" + keyUsageStrings[i];
			}
		}
		return usage;
	}

	public static String getSHA1(X509Certificate cert)
			throws NoSuchAlgorithmException, CertificateEncodingException {
		byte[] digest;
		MessageDigest md = null;
		String sha1 = null;
		if (cert != null) {
			md = MessageDigest.getInstance("SHA-1");
			md.update(cert.getEncoded());
			digest = md.digest();
			StringBuilder sb = new StringBuilder(2 * digest.length);
			for (byte b : digest) {
				// High nibble first, then low nibble: a digest byte 0xA7 becomes "A7"; the 20-byte
				// SHA-1 digest yields 40 hex characters.
				sb.append(HEX_DIGITS.charAt((b & 0xf0) >> 4)).append(HEX_DIGITS.charAt(b & 0x0F));
			}
			sha1 = sb.toString();
			return sha1;
		} else {
			return "NULL Certificate";
		}
	}

	public static String[] getSubjectOU(X509Certificate cert) {
		X500Name x500name;
		List<String> OUs = new ArrayList<>();

		try {
			x500name = new JcaX509CertificateHolder(cert).getSubject();
		} catch (CertificateEncodingException e) {
			// An encoding failure is rethrown as an unchecked TokenException, the same way in
			// getSubjectO and getSubjectCNs.
			throw new TokenException(HiSecureError.PARSE_CERT_GET_X509NAME_FAIL);
		}
		for (int i = 0; i < x500name.getRDNs(BCStyle.OU).length; i++) {
			// Takes the first attribute value of each OU RDN, in the order the subject name lists
			// them.
			OUs.add(x500name.getRDNs(BCStyle.OU)[i].getFirst().getValue().toString());
		}
		return OUs.toArray(new String[0]);
	}

	public static String[] getSubjectO(X509Certificate cert) {
		X500Name x500name;
		List<String> Os = new ArrayList<>();

		try {
			x500name = new JcaX509CertificateHolder(cert).getSubject();
		} catch (CertificateEncodingException e) {
			throw new TokenException(HiSecureError.PARSE_CERT_GET_X509NAME_FAIL);
		}
		for (int i = 0; i < x500name.getRDNs(BCStyle.O).length; i++) {
			Os.add(x500name.getRDNs(BCStyle.O)[i].getFirst().getValue().toString());
		}
		return Os.toArray(new String[0]);
	}

	private static String[] getSubjectCNs(X509Certificate cert) {
		X500Name x500name;
		List<String> CNs = new ArrayList<>();

		try {
			x500name = new JcaX509CertificateHolder(cert).getSubject();
		} catch (CertificateEncodingException e) {
			throw new TokenException(HiSecureError.PARSE_CERT_GET_X509NAME_FAIL);
		}
		for (int i = 0; i < x500name.getRDNs(BCStyle.CN).length; i++) {
			CNs.add(x500name.getRDNs(BCStyle.CN)[i].getFirst().getValue().toString());
		}
		return CNs.toArray(new String[0]);
	}

	public static String getSubjectCN(X509Certificate cert) {
		String[] CNs = getSubjectCNs(cert);
		// Returns the first CN in subject order, or null when the subject has none.
		if (CNs.length == 0) {
			return null;
		}
		return CNs[0];
	}
	
	/**
	 * Checks run in order and the first failure throws a TokenException: the subject CN must
	 * contain masterCardSn, certTypeId must be a key of the local map, some subject OU must
	 * contain the mapped text, and some subject O must equal CHT_ISSUER_STRING exactly.
	 */
	public static void checkTaxCert(X509Certificate cert, String masterCardSn, String certTypeId){
		boolean isOk = false;
		final String CHT_ISSUER_STRING = "Public Certification Authority";
		
		
		Map<String, String> CertTypeMap = new HashMap<String, String>();
		CertTypeMap.put("101401", "YUANTA");
		
		String subjectCN = getSubjectCN(cert);
		if(subjectCN.contains(masterCardSn) == false){
			throw new TokenException(HiSecureError.TAX_WRONG_SN);
		}		
		
		String certTypeString = null;
		String[] subjectOU = CertUtil.getSubjectOU(cert);
		// Only ids present in CertTypeMap are accepted; any other id fails before the OU check.
		certTypeString = CertTypeMap.get(certTypeId);

		if(certTypeString == null){
			throw new TokenException(HiSecureError.TAX_UNDEFINED_CERT_TYPE_ID);
		}
		
		for(int i=0; i<subjectOU.length; i++){
			if(subjectOU[i].contains(certTypeString)){
				isOk = true;
				break;
			}
		}
		
		if(isOk == false){
			throw new TokenException(HiSecureError.TAX_WRONG_CERT_TYPE_ID);
		}
		
		// Reset so the O check does not inherit the result of the OU check.
		isOk = false;
		String[] subjectO = CertUtil.getSubjectO(cert);
		for(int i=0; i<subjectO.length; i++){
			if(subjectO[i].equals(CHT_ISSUER_STRING)){
				isOk = true;
				break;
			}
		}
		if(isOk == false){
			throw new TokenException(HiSecureError.TAX_NOT_CHT_ISSUER);
		}
		
		return;		
	}
}
