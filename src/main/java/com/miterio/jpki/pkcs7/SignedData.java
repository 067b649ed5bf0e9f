package com.miterio.jpki.pkcs7;

import java.util.List;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.DERSet;

import com.miterio.jpki.cms.CertificateSet;
import com.miterio.jpki.x509.ViewClickListener;

/** PKCS#7 SignedData: digest algorithms, the content, certificates, CRLs (null for none) and signers. */
public class SignedData {
    private final org.spongycastle.asn1.cms.SignedData data;

    public SignedData(int version, ViewClickListener digestAlgorithms, ContentInfo content, CertificateSet certificates,
            List<ASN1Encodable> crls, LanguageUtil signers) {
        ASN1EncodableVector crlVector = new ASN1EncodableVector();
        if (crls != null) {
            for (ASN1Encodable crl : crls) {
                crlVector.add(crl);
            }
        }
        data = new org.spongycastle.asn1.cms.SignedData(digestAlgorithms.toAsn1(), content.toAsn1(),
                certificates == null ? null : certificates.toAsn1(), crls == null ? null : new DERSet(crlVector),
                signers.toAsn1());
    }

    public org.spongycastle.asn1.cms.SignedData toAsn1() {
        return data;
    }
}
