/*
 * Stand-in for org.bc.asn1.x509.AlgorithmIdentifier, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.x509;

import org.bc.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1ObjectIdentifier;

public class AlgorithmIdentifier {
    private final org.spongycastle.asn1.x509.AlgorithmIdentifier algId;

    public AlgorithmIdentifier(org.spongycastle.asn1.x509.AlgorithmIdentifier algId) {
        this.algId = algId;
    }

    public ASN1ObjectIdentifier getAlgorithm() {
        return algId.getAlgorithm();
    }

    public ASN1Encodable getParameters() {
        return ASN1InputStream.toBc(algId.getParameters());
    }
}
