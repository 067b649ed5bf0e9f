/*
 * Stand-in for org.bc.crypto.generators.PKCS12ParametersGenerator, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils uses, handing the work on to the served org.spongycastle.
 */
package org.bc.crypto.generators;

import org.bc.crypto.CipherParameters;
import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.PBEParametersGenerator;

/** PKCS#12 key, IV and MAC key derivation from a password. */
public class PKCS12ParametersGenerator {
    private final org.spongycastle.crypto.generators.PKCS12ParametersGenerator gen;

    public PKCS12ParametersGenerator(Digest digest) {
        gen = new org.spongycastle.crypto.generators.PKCS12ParametersGenerator(digest);
    }

    public static byte[] PKCS12PasswordToBytes(char[] password) {
        return PBEParametersGenerator.PKCS12PasswordToBytes(password);
    }

    public void init(byte[] password, byte[] salt, int iterationCount) {
        gen.init(password, salt, iterationCount);
    }

    public CipherParameters generateDerivedParameters(int keySize, int ivSize) {
        return new CipherParameters(gen.generateDerivedParameters(keySize, ivSize));
    }

    public CipherParameters generateDerivedMacParameters(int keySize) {
        return new CipherParameters(gen.generateDerivedMacParameters(keySize));
    }
}
