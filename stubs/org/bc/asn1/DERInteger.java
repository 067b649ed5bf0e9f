/*
 * Stand-in for org.bc.asn1.DERInteger, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1;

import java.math.BigInteger;

public class DERInteger extends org.spongycastle.asn1.DERInteger {
    public DERInteger(BigInteger value) {
        super(value);
    }

    public static DERInteger getInstance(Object obj) {
        if (obj instanceof DERInteger) {
            return (DERInteger) obj;
        }
        return new DERInteger(org.spongycastle.asn1.ASN1Integer.getInstance(obj).getValue());
    }

    /** The two's-complement bytes of the value. */
    public byte[] getBigIntegerBytes() {
        return getValue().toByteArray();
    }
}
