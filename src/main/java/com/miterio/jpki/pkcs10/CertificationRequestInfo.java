package com.miterio.jpki.pkcs10;

import java.security.PrivateKey;
import java.security.PublicKey;

import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import com.miterio.jpki.x500.DistinguishedName;

/** The subject and public key of a certificate request, before it is signed. */
public class CertificationRequestInfo {
    private final DistinguishedName subject;
    private final PublicKey publicKey;

    public CertificationRequestInfo(DistinguishedName subject, PublicKey publicKey) {
        this.subject = subject;
        this.publicKey = publicKey;
    }

    /** Signs the request with the subject's private key under the named signature algorithm ("SHA256withRSA"). */
    public CertificationRequest sign(PrivateKey privateKey, String signatureAlgorithm) throws OperatorCreationException {
        return new CertificationRequest(new JcaPKCS10CertificationRequestBuilder(subject.toX500Name(), publicKey)
                .build(new JcaContentSignerBuilder(signatureAlgorithm).build(privateKey)));
    }
}
