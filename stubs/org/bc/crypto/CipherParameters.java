/*
 * Stand-in for org.bc.crypto.CipherParameters, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils uses, handing the work on to the served org.spongycastle.
 */
package org.bc.crypto;

/** Key (and IV) parameters made by a generator, handed to a cipher or a MAC. */
public class CipherParameters {
    private final org.spongycastle.crypto.CipherParameters params;

    public CipherParameters(org.spongycastle.crypto.CipherParameters params) {
        this.params = params;
    }

    public org.spongycastle.crypto.CipherParameters unwrap() {
        return params;
    }
}
