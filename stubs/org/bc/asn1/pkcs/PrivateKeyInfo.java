/*
 * Stand-in for org.bc.asn1.pkcs.PrivateKeyInfo, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.pkcs;

import java.io.IOException;

import org.bc.asn1.ASN1InputStream;
import org.bc.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1Primitive;

public class PrivateKeyInfo {
    private final org.spongycastle.asn1.pkcs.PrivateKeyInfo info;

    public PrivateKeyInfo(ASN1Sequence seq) {
        info = org.spongycastle.asn1.pkcs.PrivateKeyInfo.getInstance(seq);
    }

    /** The key structure inside the info (for RSA, the RSAPrivateKey sequence). */
    public ASN1Primitive getPrivateKey() {
        try {
            return ASN1InputStream.toBc(info.parsePrivateKey());
        } catch (IOException e) {
            throw new IllegalArgumentException("unreadable private key", e);
        }
    }
}
