/*
 * Adapts an RSA private key to the library's ContentSigner interface. The caller writes the data
 * into the stream from getOutputStream, then getSignature signs the buffered bytes with
 * SHA1withRSA from the "CHT" provider. The reported algorithm identifier always names SHA1withRSA.
 */
package tw.com.norvato;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.Signature;

import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;

class RsaContentSigner implements ContentSigner {

	private ByteArrayOutputStream buffer;
	private ChtRsaPrivateKey privateKey;

	public RsaContentSigner(ChtRsaPrivateKey privateKey) {
		// Construction fails with the shared TokenException instance whenever this check reports
		// expiry.
		if (IntegrityCheck.isLicenseExpired())
			throw TokenException.licenseExpiredException;

		this.buffer = new ByteArrayOutputStream();
		this.privateKey = privateKey;
	}

	@Override
	public AlgorithmIdentifier getAlgorithmIdentifier() {
		return new DefaultSignatureAlgorithmIdentifierFinder()
				.find("SHA1withRSA");
	}

	@Override
	public OutputStream getOutputStream() {
		return buffer;
	}

	@Override
	public byte[] getSignature() {
		byte[] sig = null;

		try {
			byte[] contents = buffer.toByteArray();

			// Failures are printed and swallowed, so a null return is the only sign that signing
			// failed.
			Signature sr = Signature.getInstance("SHA1withRSA", "CHT");
			sr.initSign(privateKey);
			sr.update(contents);

			sig = sr.sign();
			// The buffer is reset on both paths, so each signature covers only the bytes written
			// since the previous getSignature call.
			buffer = new ByteArrayOutputStream();

		} catch (Exception e) {
			printException(e);
			buffer = new ByteArrayOutputStream();
		}

		return sig;
	}

	public void printException(Exception e) {
		StringWriter errors = new StringWriter();
		e.printStackTrace(new PrintWriter(errors));

		System.out.println("exception: " + errors.toString());
	}
}
