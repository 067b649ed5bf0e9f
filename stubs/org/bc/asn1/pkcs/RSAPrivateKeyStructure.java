/*
 * Stand-in for org.bc.asn1.pkcs.RSAPrivateKeyStructure, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.drateto.securities.utility.CertManager and CertificateHelper use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.pkcs;

import org.spongycastle.asn1.ASN1Sequence;

public class RSAPrivateKeyStructure extends org.spongycastle.asn1.pkcs.RSAPrivateKeyStructure {
    public RSAPrivateKeyStructure(ASN1Sequence seq) {
        super(seq);
    }

    /** From a structure, a sequence or its DER bytes. */
    public static RSAPrivateKeyStructure getInstance(Object obj) {
        if (obj instanceof RSAPrivateKeyStructure) {
            return (RSAPrivateKeyStructure) obj;
        }
        return new RSAPrivateKeyStructure(ASN1Sequence.getInstance(obj));
    }
}
