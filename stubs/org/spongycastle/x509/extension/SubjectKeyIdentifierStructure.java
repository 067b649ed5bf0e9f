/*
 * Stand-in for org.spongycastle.x509.extension.SubjectKeyIdentifierStructure, which the served
 * spongycastle 1.58 jars do not hold: the subject key identifier of a public key (SHA-1 of its
 * subjectPublicKey bits, RFC 5280 method 1), built on the served SubjectKeyIdentifier.
 */
package org.spongycastle.x509.extension;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import org.spongycastle.asn1.x509.SubjectKeyIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;

public class SubjectKeyIdentifierStructure extends SubjectKeyIdentifier {
    public SubjectKeyIdentifierStructure(PublicKey publicKey) throws NoSuchAlgorithmException {
        super(MessageDigest.getInstance("SHA-1").digest(
                SubjectPublicKeyInfo.getInstance(publicKey.getEncoded()).getPublicKeyData().getBytes()));
    }
}
