/*
 * Stand-in for org.bc.asn1.pkcs.MacData, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.pkcs;

import java.math.BigInteger;

import org.spongycastle.asn1.x509.DigestInfo;

public class MacData {
    private final org.spongycastle.asn1.pkcs.MacData data;

    MacData(org.spongycastle.asn1.pkcs.MacData data) {
        this.data = data;
    }

    public DigestInfo getMac() {
        return data.getMac();
    }

    public byte[] getSalt() {
        return data.getSalt();
    }

    public BigInteger getIterationCount() {
        return data.getIterationCount();
    }
}
