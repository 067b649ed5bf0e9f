/*
 * Stand-in for org.bc.asn1.ASN1InputStream, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1;

import java.io.IOException;
import java.io.InputStream;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1TaggedObject;

public class ASN1InputStream extends org.spongycastle.asn1.ASN1InputStream {
    public ASN1InputStream(InputStream in) {
        super(in);
    }

    public ASN1InputStream(byte[] data) {
        super(data);
    }

    /** Reads the next object, with sequences, octet strings, tags, OIDs and integers in this package's types. */
    public ASN1Primitive readObject() throws IOException {
        return toBc(super.readObject());
    }

    /** Turns a parsed spongycastle object into the org.bc types the callers cast to. */
    public static ASN1Primitive toBc(ASN1Encodable obj) {
        if (obj == null) {
            return null;
        }
        ASN1Primitive p = obj.toASN1Primitive();
        if (p instanceof ASN1Sequence || p instanceof ASN1OctetString || p instanceof DERTaggedObject
                || p instanceof DERObjectIdentifier || p instanceof DERInteger) {
            return p;
        }
        if (p instanceof org.spongycastle.asn1.ASN1Sequence) {
            org.spongycastle.asn1.ASN1Sequence s = (org.spongycastle.asn1.ASN1Sequence) p;
            ASN1EncodableVector v = new ASN1EncodableVector();
            for (int i = 0; i < s.size(); i++) {
                v.add(toBc(s.getObjectAt(i)));
            }
            return new ASN1Sequence(v);
        }
        if (p instanceof org.spongycastle.asn1.ASN1OctetString) {
            return new ASN1OctetString(((org.spongycastle.asn1.ASN1OctetString) p).getOctets());
        }
        if (p instanceof ASN1TaggedObject) {
            ASN1TaggedObject t = (ASN1TaggedObject) p;
            return new DERTaggedObject(t.isExplicit(), t.getTagNo(), toBc(t.getObject()));
        }
        if (p instanceof ASN1ObjectIdentifier) {
            return new DERObjectIdentifier(((ASN1ObjectIdentifier) p).getId());
        }
        if (p instanceof ASN1Integer) {
            return new DERInteger(((ASN1Integer) p).getValue());
        }
        return p;
    }
}
