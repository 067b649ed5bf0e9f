/*
 * Stand-in for org.bc.crypto.BufferedBlockCipher, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils uses, handing the work on to the served org.spongycastle.
 */
package org.bc.crypto;

import org.spongycastle.crypto.InvalidCipherTextException;

public class BufferedBlockCipher {
    private final org.spongycastle.crypto.BufferedBlockCipher cipher;

    protected BufferedBlockCipher(org.spongycastle.crypto.BufferedBlockCipher cipher) {
        this.cipher = cipher;
    }

    public void init(boolean forEncryption, CipherParameters params) {
        cipher.init(forEncryption, params.unwrap());
    }

    public int getOutputSize(int len) {
        return cipher.getOutputSize(len);
    }

    public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) {
        return cipher.processBytes(in, inOff, len, out, outOff);
    }

    /** Throws IllegalStateException when the padding is wrong (a wrong password). */
    public int doFinal(byte[] out, int outOff) {
        try {
            return cipher.doFinal(out, outOff);
        } catch (InvalidCipherTextException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
