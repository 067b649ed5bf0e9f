package com.miterio.jpki.x509;

import java.util.List;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.DERSet;

/** A SET OF AlgorithmIdentifier (the digest algorithms of signed data). */
public class ViewClickListener {
    private final List<AlgorithmIdentifier> ids;

    public ViewClickListener(List<AlgorithmIdentifier> ids) {
        this.ids = ids;
    }

    public ASN1Set toAsn1() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (AlgorithmIdentifier id : ids) {
            v.add(id.toAsn1());
        }
        return new DERSet(v);
    }
}
