package com.miterio.jpki.cert;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/** The certificate of a recipient that data is encrypted for. */
public class EncryptionCert {
    private final X509Certificate certificate;

    public EncryptionCert(byte[] der) throws CertificateException {
        certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));
    }

    public X509Certificate getCertificate() {
        return certificate;
    }
}
