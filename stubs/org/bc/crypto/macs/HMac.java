/*
 * Stand-in for org.bc.crypto.macs.HMac, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils uses, handing the work on to the served org.spongycastle.
 */
package org.bc.crypto.macs;

import org.bc.crypto.CipherParameters;
import org.spongycastle.crypto.Digest;

public class HMac {
    private final org.spongycastle.crypto.macs.HMac mac;

    public HMac(Digest digest) {
        mac = new org.spongycastle.crypto.macs.HMac(digest);
    }

    public void init(CipherParameters params) {
        mac.init(params.unwrap());
    }

    public void update(byte[] in, int off, int len) {
        mac.update(in, off, len);
    }

    public int doFinal(byte[] out, int outOff) {
        return mac.doFinal(out, outOff);
    }
}
