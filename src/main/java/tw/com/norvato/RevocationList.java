/*
 * Parses a DER-encoded X.509 CRL with the platform CertificateFactory and indexes its revoked
 * entries by serial number in revokedRecords. Both constructors end in the stream constructor,
 * which fills the table once. After that, every method only reads the parsed CRL or that table.
 * Signature checks and update dates come straight from the CRL. Numeric and URL extensions are
 * pulled out by skipping a fixed number of DER header bytes rather than by decoding the ASN.1.
 */
package tw.com.norvato;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

class RevocationList {

	private X509CRL crl;
	/**
	 * Keys are BigInteger serial numbers and values are RevokedRecord objects. An entry whose
	 * serial repeats replaces the earlier one, so the table can hold fewer records than the CRL
	 * has entries.
	 */
	Hashtable revokedRecords;

	public RevocationList(byte[] crl) throws CertificateEncodingException {

		this(new ByteArrayInputStream(crl));
	}

	public RevocationList(InputStream crlStream)
			throws CertificateEncodingException {

		try {

			// Any failure while parsing or indexing, including a reason-code extension shorter
			// than five bytes, is caught below and rethrown as a CertificateEncodingException that
			// carries only a fixed message.
			crl = (X509CRL) CertificateFactory.getInstance("X509").generateCRL(
					crlStream);

			Set revokedCertificates = crl.getRevokedCertificates();
			X509CRLEntry entry;
			BigInteger sn;
			Date date;
			byte rcByte;
			byte[] rawEntry;

			// The table is created before the null check, so a CRL without entries still leaves an
			// empty table for the lookup methods.
			revokedRecords = new Hashtable();

			// A CRL without revoked entries has no set at all
			if (revokedCertificates == null) return;

			Iterator revokedCertificateIterator = revokedCertificates.iterator();

			for (int i = 0; i < revokedCertificates.size(); i++) {

				entry = (X509CRLEntry) revokedCertificateIterator.next();

				sn = entry.getSerialNumber();

				date = entry.getRevocationDate();

				rawEntry = entry.getExtensionValue("2.5.29.21");

				// Reason code byte follows the OCTET STRING and ENUMERATED headers; -1 if absent
				rcByte = (rawEntry == null) ? (byte) 0xff : rawEntry[4];

				revokedRecords.put(sn, new RevokedRecord(sn, date,rcByte));
			}

		}
		catch (Exception exception) {
			throw new CertificateEncodingException("Bad CRL encoding");
		}
	}

	/**
	 * Returns false only when verify throws SignatureException. A key of the wrong type, or a
	 * missing algorithm or provider, propagates as one of the declared exceptions instead.
	 */
	public boolean isSignedBy(PublicKey key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, CRLException {

		boolean isCorrect = false;

		try {

			crl.verify(key);

			isCorrect = true;
		}
		catch (SignatureException exception) {
		}

		return isCorrect;
	}

	/**
	 * Runs the same check as the key overload but uses only the certificate's public key; the
	 * certificate's own validity dates are not consulted.
	 */
	public boolean isSignedBy(X509Certificate cert)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, CRLException {

		boolean isCorrect = false;

		try {

			crl.verify(cert.getPublicKey());

			isCorrect = true;
		}
		catch (SignatureException exception) {
		}

		return isCorrect;
	}

	public Date getThisUpdate() {

		return crl.getThisUpdate();
	}

	public Date getNextUpdate() {

		return crl.getNextUpdate();
	}

	public BigInteger getCrlNumber() {

		byte[] crlNumber = crl.getExtensionValue("2.5.29.20");

		if (crlNumber==null) return null;
		
		// Skip the OCTET STRING wrapper and the INTEGER tag and length
		byte[] rawCrlNumber = new byte[crlNumber.length - 4];

		// For an extension value of 7 bytes, the first 4 header bytes are dropped and the
		// remaining 3 are copied. BigInteger reads those 3 bytes as a signed, big-endian
		// two's-complement number.
		System.arraycopy(crlNumber, 4, rawCrlNumber, 0, rawCrlNumber.length);

		return new BigInteger(rawCrlNumber);
	}

	public BigInteger getDeltaCrlIndicator() {

		byte[] deltaCrlIndicator = crl.getExtensionValue("2.5.29.27");

		if (deltaCrlIndicator==null) return null;
		
		// Skip the OCTET STRING wrapper and the INTEGER tag and length
		byte[] rawDeltaCrlIndicator = new byte[deltaCrlIndicator.length - 4];

		System.arraycopy(deltaCrlIndicator, 4, rawDeltaCrlIndicator, 0,
				rawDeltaCrlIndicator.length);

		BigInteger result = new BigInteger(rawDeltaCrlIndicator);

		return result;
	}

	public String getFreshestCrlUrl() {

		// Returns null when the extension is absent. Otherwise the bytes after offset 12 become a
		// String in the platform default charset. A value shorter than 12 bytes makes the String
		// constructor throw.
		byte[] deltaCrlIndicator = crl.getExtensionValue("2.5.29.46");

		// The URI starts after 12 bytes of DER headers
		return ((deltaCrlIndicator == null) ? null : new String(deltaCrlIndicator,
				12, deltaCrlIndicator.length - 12));
	}

	/**
	 * The lookup relies on BigInteger equality, so only a numerically equal serial matches; an
	 * unlisted serial gives null.
	 */
	public RevokedRecord getRevokedRecord(BigInteger serialNumber) {

		return (RevokedRecord) revokedRecords.get(serialNumber);
	}

	public RevokedRecord[] getRevokedRecords() {

		RevokedRecord[] result;

		// Returns null rather than an empty array when nothing was indexed, so callers must check
		// before reading length.
		if (revokedRecords.size() == 0) result = null;
		else {

			result = new RevokedRecord[revokedRecords.size()];

			revokedRecords.values().toArray(result);
		}

		return result;
	}

	public static void main(String[] args) {

		try {

			// Reads the CRL file from the working directory. Any failure, including a null result
			// from getRevokedRecords, ends in the printed stack trace.
			RevocationList crl = new RevocationList(new FileInputStream("moica.crl"));

			System.out.println(crl.getCrlNumber());
			System.out.println(crl.getFreshestCrlUrl());

			System.out.println("Record count=" + crl.getRevokedRecords().length);

		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
