package com.miterio.jpki.algorithm;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

/** An algorithm's object identifier and its name. */
public class AlgorithmId {
    private final ASN1ObjectIdentifier oid;
    private final String name;

    public AlgorithmId(ASN1ObjectIdentifier oid, String name) {
        this.oid = oid;
        this.name = name;
    }

    public ASN1ObjectIdentifier getOid() {
        return oid;
    }

    public String getName() {
        return name;
    }
}
