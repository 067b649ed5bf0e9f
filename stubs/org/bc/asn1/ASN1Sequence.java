/*
 * Stand-in for org.bc.asn1.ASN1Sequence, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;

public class ASN1Sequence extends org.spongycastle.asn1.DERSequence {
    public ASN1Sequence(ASN1EncodableVector v) {
        super(v);
    }

    /** The element at index, in this package's types. */
    public ASN1Encodable getObjectAt(int index) {
        return ASN1InputStream.toBc(super.getObjectAt(index));
    }
}
