package com.fs.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateCrtKey;

import org.junit.Test;
import org.spongycastle.jce.provider.BouncyCastleProvider;

import com.drateto.securities.TestKeys;

public class PKCS12UtilsTest {
    private static final char[] PASSWORD = "12345678".toCharArray();

    /** A PFX as the certificate servers hand it out: 3DES-wrapped key, RC2-40 encrypted certificate, SHA-1 MAC. */
    private static byte[] pfx(KeyPair pair, X509Certificate cert) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12", new BouncyCastleProvider());
        store.load(null, null);
        store.setKeyEntry("user", pair.getPrivate(), PASSWORD, new Certificate[] {cert});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        store.store(out, PASSWORD);
        return out.toByteArray();
    }

    @Test
    public void keyStoreIsRead() throws Exception {
        KeyPair pair = TestKeys.rsa();
        X509Certificate cert = TestKeys.selfSigned(pair, "CN=Test User, C=TW");

        PKCS12Utils p12 = new PKCS12Utils(new ByteArrayInputStream(pfx(pair, cert)), PASSWORD, PKCS12Utils.FLAG_PWD_KEY_CERT);

        assertEquals(((RSAPrivateCrtKey) pair.getPrivate()).getPrivateExponent(), p12.getPrivateKey().getPrivateExponent());
        assertArrayEquals(cert.getEncoded(), p12.getCertificate());
        assertTrue(PKCS12Utils.getX509Cert_Subject(p12.getCertificate()).contains("CN=Test User"));
        assertArrayEquals(cert.getSerialNumber().toByteArray(), PKCS12Utils.getX509Cert_Serial(p12.getCertificate()));
    }
}
