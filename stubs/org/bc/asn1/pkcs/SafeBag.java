/*
 * Stand-in for org.bc.asn1.pkcs.SafeBag, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1.pkcs;

import org.bc.asn1.ASN1InputStream;
import org.bc.asn1.ASN1Sequence;
import org.bc.asn1.DERObjectIdentifier;
import org.spongycastle.asn1.ASN1Encodable;

public class SafeBag {
    private final org.spongycastle.asn1.pkcs.SafeBag bag;

    public SafeBag(ASN1Sequence seq) {
        bag = org.spongycastle.asn1.pkcs.SafeBag.getInstance(seq);
    }

    public DERObjectIdentifier getBagId() {
        return (DERObjectIdentifier) ASN1InputStream.toBc(bag.getBagId());
    }

    public ASN1Encodable getBagValue() {
        return ASN1InputStream.toBc(bag.getBagValue());
    }
}
