package com.fs.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.cert.X509Certificate;

import org.junit.Test;
import org.spongycastle.asn1.pkcs.RSAPrivateKeyStructure;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.CMSSignedData;
import org.spongycastle.cms.SignerInformation;
import org.spongycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;

import com.drateto.securities.TestKeys;

public class DigestSigTest {
    @Test
    public void pkcs7IsSignedAndVerified() throws Exception {
        KeyPair pair = TestKeys.rsa();
        X509Certificate cert = TestKeys.selfSigned(pair, "CN=Signer, C=TW");
        byte[] data = "ORDER|2330|BUY|1000".getBytes("UTF-8");
        RSAPrivateKeyStructure key = RSAPrivateKeyStructure.getInstance(
                org.spongycastle.asn1.pkcs.PrivateKeyInfo.getInstance(pair.getPrivate().getEncoded()).parsePrivateKey());

        byte[] p7 = DigestSig.composePKCS7(data, cert.getEncoded(), DigestSig.enginePureSign_RSAwithSHA1(data, key), false);

        CMSSignedData signed = new CMSSignedData(p7);
        assertArrayEquals(data, (byte[]) signed.getSignedContent().getContent());
        SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert)));

        CMSSignedData forged = new CMSSignedData(new CMSProcessableByteArray("ORDER|2330|BUY|9000".getBytes("UTF-8")),
                DigestSig.composePKCS7(data, cert.getEncoded(), DigestSig.enginePureSign_RSAwithSHA1(data, key), true));
        assertFalse(forged.getSignerInfos().getSigners().iterator().next()
                .verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert)));
    }
}
