package com.miterio.jpki.rsa;

import java.math.BigInteger;

import org.spongycastle.asn1.pkcs.RSAPublicKey;

/** An RSA public key read from DER RSAPublicKey (PKCS#1). */
public class RsaPublicKey {
    private final RSAPublicKey key;

    public RsaPublicKey(byte[] der) {
        key = RSAPublicKey.getInstance(der);
    }

    public BigInteger getModulus() {
        return key.getModulus();
    }

    public BigInteger getPublicExponent() {
        return key.getPublicExponent();
    }
}
