package com.miterio.jpki.pkcs7;

import java.util.List;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.DERSet;

/** The SET OF SignerInfo of signed data. */
public class LanguageUtil {
    private final List<SignerInfo> signers;

    public LanguageUtil(List<SignerInfo> signers) {
        this.signers = signers;
    }

    public ASN1Set toAsn1() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (SignerInfo signer : signers) {
            v.add(signer.toAsn1());
        }
        return new DERSet(v);
    }
}
