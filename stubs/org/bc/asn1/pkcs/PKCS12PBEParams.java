/*
 * Stand-in for org.bc.asn1.pkcs.PKCS12PBEParams, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.pkcs;

import java.math.BigInteger;

import org.bc.asn1.ASN1Sequence;

public class PKCS12PBEParams {
    private final org.spongycastle.asn1.pkcs.PKCS12PBEParams params;

    public PKCS12PBEParams(ASN1Sequence seq) {
        params = org.spongycastle.asn1.pkcs.PKCS12PBEParams.getInstance(seq);
    }

    public byte[] getIV() {
        return params.getIV();
    }

    public BigInteger getIterations() {
        return params.getIterations();
    }
}
