package com.miterio.jpki.pkcs7;

import java.math.BigInteger;

import org.spongycastle.asn1.cms.IssuerAndSerialNumber;

import com.miterio.jpki.x500.DistinguishedName;

/** IssuerAndSerialNumber: names the signer's certificate. */
public class IssuerSerial {
    private final IssuerAndSerialNumber value;

    public IssuerSerial(DistinguishedName issuer, BigInteger serialNumber) {
        value = new IssuerAndSerialNumber(issuer.toX500Name(), serialNumber);
    }

    public IssuerAndSerialNumber toAsn1() {
        return value;
    }
}
