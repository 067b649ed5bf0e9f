/*
 * Stand-in for org.bc.asn1.pkcs.ContentInfo, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.pkcs;

import org.bc.asn1.ASN1InputStream;
import org.bc.asn1.ASN1Sequence;
import org.bc.asn1.DERObjectIdentifier;
import org.spongycastle.asn1.ASN1Encodable;

public class ContentInfo {
    private final org.spongycastle.asn1.pkcs.ContentInfo info;

    public ContentInfo(ASN1Sequence seq) {
        info = org.spongycastle.asn1.pkcs.ContentInfo.getInstance(seq);
    }

    public DERObjectIdentifier getContentType() {
        return (DERObjectIdentifier) ASN1InputStream.toBc(info.getContentType());
    }

    public ASN1Encodable getContent() {
        return ASN1InputStream.toBc(info.getContent());
    }
}
