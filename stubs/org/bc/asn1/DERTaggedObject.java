/*
 * Stand-in for org.bc.asn1.DERTaggedObject, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1Primitive;

public class DERTaggedObject extends org.spongycastle.asn1.DERTaggedObject {
    public DERTaggedObject(boolean explicit, int tagNo, ASN1Encodable obj) {
        super(explicit, tagNo, obj);
    }

    /** The tagged object, in this package's types. */
    public ASN1Primitive getObject() {
        return ASN1InputStream.toBc(super.getObject());
    }
}
