/*
 * Stand-in for org.bc.asn1.pkcs.Pfx, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.pkcs;

import org.bc.asn1.ASN1InputStream;
import org.bc.asn1.ASN1Sequence;

public class Pfx {
    private final org.spongycastle.asn1.pkcs.Pfx pfx;

    public Pfx(ASN1Sequence seq) {
        pfx = org.spongycastle.asn1.pkcs.Pfx.getInstance(seq);
    }

    public ContentInfo getAuthSafe() {
        return new ContentInfo((ASN1Sequence) ASN1InputStream.toBc(pfx.getAuthSafe()));
    }

    /** null when the file carries no MAC. */
    public MacData getMacData() {
        return pfx.getMacData() == null ? null : new MacData(pfx.getMacData());
    }
}
