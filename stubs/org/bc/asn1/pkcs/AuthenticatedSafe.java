/*
 * Stand-in for org.bc.asn1.pkcs.AuthenticatedSafe, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.pkcs;

import org.bc.asn1.ASN1Sequence;

public class AuthenticatedSafe {
    private final ASN1Sequence seq;

    public AuthenticatedSafe(ASN1Sequence seq) {
        this.seq = seq;
    }

    public ContentInfo[] getContentInfo() {
        ContentInfo[] infos = new ContentInfo[seq.size()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new ContentInfo((ASN1Sequence) seq.getObjectAt(i));
        }
        return infos;
    }
}
