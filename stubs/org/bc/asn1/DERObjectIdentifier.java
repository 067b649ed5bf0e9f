/*
 * Stand-in for org.bc.asn1.DERObjectIdentifier, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils and its callers use, handing the work on to the served org.spongycastle.
 */
package org.bc.asn1;

public class DERObjectIdentifier extends org.spongycastle.asn1.DERObjectIdentifier {
    public DERObjectIdentifier(String identifier) {
        super(identifier);
    }
}
