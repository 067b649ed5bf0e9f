package com.drateto.securities;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

/** Key pairs and self-signed certificates that the tests make for themselves. */
public final class TestKeys {
    private TestKeys() {
    }

    public static KeyPair rsa() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        return gen.generateKeyPair();
    }

    public static X509Certificate selfSigned(KeyPair pair, String dn) throws Exception {
        X500Name name = new X500Name(dn);
        Date now = new Date();
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                BigInteger.valueOf(4711), new Date(now.getTime() - 60000L), new Date(now.getTime() + 86400000L),
                name, pair.getPublic()).build(new JcaContentSignerBuilder("SHA1withRSA").build(pair.getPrivate())));
    }
}
