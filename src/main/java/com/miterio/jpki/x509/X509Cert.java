package com.miterio.jpki.x509;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.spongycastle.asn1.x509.Certificate;

import com.miterio.jpki.x500.DistinguishedName;

/** An X.509 certificate read from DER. */
public class X509Cert {
    private final byte[] encoded;
    private final Certificate structure;
    private final X509Certificate certificate;

    public X509Cert(byte[] der) throws CertificateException {
        encoded = der.clone();
        structure = Certificate.getInstance(der);
        certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));
    }

    public DistinguishedName getIssuer() {
        return new DistinguishedName(structure.getIssuer());
    }

    public DistinguishedName getSubject() {
        return new DistinguishedName(structure.getSubject());
    }

    public BigInteger getSerialNumber() {
        return structure.getSerialNumber().getValue();
    }

    public Date getNotBefore() {
        return certificate.getNotBefore();
    }

    public Date getNotAfter() {
        return certificate.getNotAfter();
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return new AlgorithmIdentifier(structure.getSignatureAlgorithm());
    }

    public PublicKey getPublicKey() {
        return certificate.getPublicKey();
    }

    public X509Certificate toX509Certificate() {
        return certificate;
    }

    public TbsCertificate getTbsCertificate() {
        return new TbsCertificate();
    }

    public byte[] getEncoded() {
        return encoded.clone();
    }

    /** The to-be-signed part; here only its public key info is read. */
    public class TbsCertificate {
        public PublicKeyInfo getSubjectPublicKeyInfo() {
            return new PublicKeyInfo();
        }
    }

    /** The subject public key info; getKeyBytes is the key's DER (RSAPublicKey for RSA). */
    public class PublicKeyInfo {
        public byte[] getKeyBytes() {
            return structure.getSubjectPublicKeyInfo().getPublicKeyData().getBytes();
        }
    }
}
