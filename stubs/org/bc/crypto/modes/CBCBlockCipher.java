/*
 * Stand-in for org.bc.crypto.modes.CBCBlockCipher, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils uses, handing the work on to the served org.spongycastle.
 */
package org.bc.crypto.modes;

import org.spongycastle.crypto.BlockCipher;

public class CBCBlockCipher extends org.spongycastle.crypto.modes.CBCBlockCipher {
    public CBCBlockCipher(BlockCipher cipher) {
        super(cipher);
    }
}
