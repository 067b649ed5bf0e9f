/*
 * Stand-in for org.bc.asn1.ASN1OctetString, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1;

public class ASN1OctetString extends org.spongycastle.asn1.DEROctetString {
    public ASN1OctetString(byte[] octets) {
        super(octets);
    }
}
