package com.miterio.jpki.cms;

import java.util.List;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.x509.Certificate;

import com.miterio.jpki.x509.X509Cert;

/** The certificates carried in signed data. */
public class CertificateSet {
    private final List<X509Cert> certs;

    public CertificateSet(List<X509Cert> certs) {
        this.certs = certs;
    }

    public ASN1Set toAsn1() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (X509Cert cert : certs) {
            v.add(Certificate.getInstance(cert.getEncoded()));
        }
        return new DERSet(v);
    }
}
