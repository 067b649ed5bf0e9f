/*
 * Stand-in for org.bc.asn1.pkcs.EncryptedData, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.pkcs;

import org.bc.asn1.ASN1OctetString;
import org.bc.asn1.ASN1Sequence;
import org.bc.asn1.x509.AlgorithmIdentifier;

public class EncryptedData {
    private final org.spongycastle.asn1.pkcs.EncryptedData data;

    public EncryptedData(ASN1Sequence seq) {
        data = org.spongycastle.asn1.pkcs.EncryptedData.getInstance(seq);
    }

    public AlgorithmIdentifier getEncryptionAlgorithm() {
        return new AlgorithmIdentifier(data.getEncryptionAlgorithm());
    }

    public ASN1OctetString getContent() {
        return new ASN1OctetString(data.getContent().getOctets());
    }
}
