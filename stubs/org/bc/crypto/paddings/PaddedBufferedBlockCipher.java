/*
 * Stand-in for org.bc.crypto.paddings.PaddedBufferedBlockCipher, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils uses, handing the work on to the served org.spongycastle.
 */
package org.bc.crypto.paddings;

import org.bc.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.BlockCipher;

/** PKCS#7 padding around a block cipher. */
public class PaddedBufferedBlockCipher extends BufferedBlockCipher {
    public PaddedBufferedBlockCipher(BlockCipher cipher) {
        super(new org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher(cipher));
    }
}
