package com.miterio.jpki.rsa;

import java.io.IOException;
import java.math.BigInteger;

import org.spongycastle.asn1.pkcs.RSAPrivateKey;

import com.miterio.jpki.asn1.KeyStoreParseException;

/** An RSA private key with its CRT values, read from and written as DER RSAPrivateKey (PKCS#1). */
public class OrderFragment {
    private final RSAPrivateKey key;

    public OrderFragment(byte[] der) throws KeyStoreParseException, IOException {
        try {
            key = RSAPrivateKey.getInstance(der);
        } catch (IllegalArgumentException e) {
            throw new KeyStoreParseException("not an RSA private key", e);
        }
    }

    public OrderFragment(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger primeP,
            BigInteger primeQ, BigInteger primeExponentP, BigInteger primeExponentQ, BigInteger crtCoefficient) {
        key = new RSAPrivateKey(modulus, publicExponent, privateExponent, primeP, primeQ, primeExponentP,
                primeExponentQ, crtCoefficient);
    }

    public BigInteger getModulus() {
        return key.getModulus();
    }

    public BigInteger getPublicExponent() {
        return key.getPublicExponent();
    }

    public BigInteger getPrivateExponent() {
        return key.getPrivateExponent();
    }

    public BigInteger getPrimeP() {
        return key.getPrime1();
    }

    public BigInteger getPrimeQ() {
        return key.getPrime2();
    }

    public BigInteger getPrimeExponentP() {
        return key.getExponent1();
    }

    public BigInteger getPrimeExponentQ() {
        return key.getExponent2();
    }

    public BigInteger getCrtCoefficient() {
        return key.getCoefficient();
    }

    public byte[] getEncoded() throws IOException {
        return key.getEncoded("DER");
    }
}
