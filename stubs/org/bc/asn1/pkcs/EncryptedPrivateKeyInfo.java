/*
 * Stand-in for org.bc.asn1.pkcs.EncryptedPrivateKeyInfo, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.pkcs;

import org.bc.asn1.ASN1Sequence;
import org.bc.asn1.x509.AlgorithmIdentifier;

public class EncryptedPrivateKeyInfo {
    private final org.spongycastle.asn1.pkcs.EncryptedPrivateKeyInfo info;

    public EncryptedPrivateKeyInfo(ASN1Sequence seq) {
        info = org.spongycastle.asn1.pkcs.EncryptedPrivateKeyInfo.getInstance(seq);
    }

    public AlgorithmIdentifier getEncryptionAlgorithm() {
        return new AlgorithmIdentifier(info.getEncryptionAlgorithm());
    }

    public byte[] getEncryptedData() {
        return info.getEncryptedData();
    }
}
