package com.miterio.jpki.pkcs7;

import java.util.List;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.cms.SignerIdentifier;

import com.miterio.jpki.x509.AlgorithmIdentifier;

/**
 * One signer of signed data: its certificate, the digest and signature algorithms, the signature,
 * and optional signed and unsigned attributes (null for none).
 */
public class SignerInfo {
    private final org.spongycastle.asn1.cms.SignerInfo info;

    public SignerInfo(int version, IssuerSerial signer, List<ASN1Encodable> signedAttributes, AlgorithmIdentifier digestAlgorithm,
            AlgorithmIdentifier signatureAlgorithm, byte[] signature, List<ASN1Encodable> unsignedAttributes) {
        info = new org.spongycastle.asn1.cms.SignerInfo(new SignerIdentifier(signer.toAsn1()), digestAlgorithm.toAsn1(),
                toSet(signedAttributes), signatureAlgorithm.toAsn1(), new DEROctetString(signature), toSet(unsignedAttributes));
    }

    private static ASN1Set toSet(List<ASN1Encodable> items) {
        if (items == null) {
            return null;
        }
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (ASN1Encodable item : items) {
            v.add(item);
        }
        return new DERSet(v);
    }

    public org.spongycastle.asn1.cms.SignerInfo toAsn1() {
        return info;
    }
}
