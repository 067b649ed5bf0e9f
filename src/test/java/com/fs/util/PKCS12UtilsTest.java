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
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.pkcs.AuthenticatedSafe;
import org.spongycastle.asn1.pkcs.ContentInfo;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.pkcs.Pfx;
import org.spongycastle.crypto.engines.DESedeEngine;
import org.spongycastle.crypto.engines.RC2Engine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.pkcs.PKCS12PfxPduBuilder;
import org.spongycastle.pkcs.PKCS12SafeBag;
import org.spongycastle.pkcs.bc.BcPKCS12MacCalculatorBuilder;
import org.spongycastle.pkcs.bc.BcPKCS12PBEOutputEncryptorBuilder;
import org.spongycastle.pkcs.jcajce.JcaPKCS12SafeBagBuilder;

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

    private static PKCS12SafeBag keyBag(KeyPair pair, boolean tripleDes) throws Exception {
        return new JcaPKCS12SafeBagBuilder(pair.getPrivate(), new BcPKCS12PBEOutputEncryptorBuilder(tripleDes
                ? PKCSObjectIdentifiers.pbeWithSHAAnd3_KeyTripleDES_CBC : PKCSObjectIdentifiers.pbeWithSHAAnd128BitRC2_CBC,
                new CBCBlockCipher(tripleDes ? new DESedeEngine() : new RC2Engine())).build(PASSWORD)).build();
    }

    @Test
    public void certificateAfterTheKeyInOnePlainSafeIsRead() throws Exception {
        KeyPair pair = TestKeys.rsa();
        X509Certificate cert = TestKeys.selfSigned(pair, "CN=Test User, C=TW");
        ASN1EncodableVector safe = new ASN1EncodableVector();
        safe.add(keyBag(pair, true).toASN1Structure());
        safe.add(new JcaPKCS12SafeBagBuilder(cert).build().toASN1Structure());
        ContentInfo data = new ContentInfo(PKCSObjectIdentifiers.data, new DEROctetString(new DERSequence(safe).getEncoded()));
        byte[] pfx = new Pfx(new ContentInfo(PKCSObjectIdentifiers.data, new DEROctetString(
                new AuthenticatedSafe(new ContentInfo[] {data}).getEncoded())), null).getEncoded();

        PKCS12Utils p12 = new PKCS12Utils(new ByteArrayInputStream(pfx), PASSWORD, PKCS12Utils.FLAG_PWD_KEY_CERT);

        assertArrayEquals(cert.getEncoded(), p12.getCertificate());
    }

    @Test
    public void tripleDesCertificateAndRc2KeyAreRead() throws Exception {
        KeyPair pair = TestKeys.rsa();
        X509Certificate cert = TestKeys.selfSigned(pair, "CN=Test User, C=TW");
        byte[] pfx = new PKCS12PfxPduBuilder().addEncryptedData(new BcPKCS12PBEOutputEncryptorBuilder(
                PKCSObjectIdentifiers.pbeWithSHAAnd3_KeyTripleDES_CBC, new CBCBlockCipher(new DESedeEngine())).build(PASSWORD),
                new JcaPKCS12SafeBagBuilder(cert).build()).addData(keyBag(pair, false))
                .build(new BcPKCS12MacCalculatorBuilder(), PASSWORD).getEncoded();

        PKCS12Utils p12 = new PKCS12Utils(new ByteArrayInputStream(pfx), PASSWORD, PKCS12Utils.FLAG_PWD_KEY_CERT);

        assertArrayEquals(cert.getEncoded(), p12.getCertificate());
        assertEquals(((RSAPrivateCrtKey) pair.getPrivate()).getPrivateExponent(), p12.getPrivateKey().getPrivateExponent());
    }
}
