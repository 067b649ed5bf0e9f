package com.miterio.jpki.pkcs8;

import java.io.IOException;

/** A PKCS#8 PrivateKeyInfo: the algorithm and the key inside (RSAPrivateKey for RSA). */
public class PrivateKeyInfo {
    private final org.spongycastle.asn1.pkcs.PrivateKeyInfo info;

    public PrivateKeyInfo(byte[] der) {
        info = org.spongycastle.asn1.pkcs.PrivateKeyInfo.getInstance(der);
    }

    /** The DER PrivateKeyInfo. */
    public byte[] getEncoded() throws IOException {
        return info.getEncoded("DER");
    }

    /** The DER of the key inside, or null if it cannot be read. */
    public byte[] getPrivateKeyBytes() {
        try {
            return info.parsePrivateKey().toASN1Primitive().getEncoded("DER");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
