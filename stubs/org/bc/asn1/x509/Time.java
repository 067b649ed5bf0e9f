/*
 * Stand-in for org.bc.asn1.x509.Time, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.x509;

import org.spongycastle.asn1.ASN1Primitive;

public class Time extends org.spongycastle.asn1.x509.Time {
    public Time(ASN1Primitive time) {
        super(time);
    }

    public static Time getInstance(Object obj) {
        return new Time(org.spongycastle.asn1.x509.Time.getInstance(obj).toASN1Primitive());
    }
}
