/*
 * Stand-in for org.bc.asn1.x509.X509Name, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.x509;

import org.spongycastle.asn1.ASN1Sequence;

public class X509Name extends org.spongycastle.asn1.x509.X509Name {
    public X509Name(ASN1Sequence seq) {
        super(seq);
    }

    public static X509Name getInstance(Object obj) {
        return new X509Name(ASN1Sequence.getInstance(obj));
    }
}
