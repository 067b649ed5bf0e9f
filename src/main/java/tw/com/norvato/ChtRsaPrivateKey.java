package tw.com.norvato;

import java.security.Key;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAKey;

/**
 * An RSA private key held in a PKCS#12 file (P12PrivateKey) or on a token (P11PrivateKey): the
 * "CHT" provider signs and decrypts with it, after login.
 */
public interface ChtRsaPrivateKey extends PrivateKey, RSAKey {
    byte[] decryptPKCS1(byte[] input, String transformation);

    Key unwrapPKCS1(byte[] input, String transformation, String algorithm);

    X509Certificate getSignCertificate();

    X509Certificate getEncCertificate();

    boolean login(String pin);

    void logout();
}
