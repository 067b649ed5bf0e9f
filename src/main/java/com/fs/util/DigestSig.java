package com.fs.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.RSAPrivateCrtKeySpec;

import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.BERSet;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.cms.CMSObjectIdentifiers;
import org.spongycastle.asn1.cms.ContentInfo;
import org.spongycastle.asn1.cms.IssuerAndSerialNumber;
import org.spongycastle.asn1.cms.SignedData;
import org.spongycastle.asn1.cms.SignerIdentifier;
import org.spongycastle.asn1.cms.SignerInfo;
import org.spongycastle.asn1.oiw.OIWObjectIdentifiers;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.pkcs.RSAPrivateKeyStructure;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.Certificate;
import org.spongycastle.asn1.DERNull;

/**
 * RSA with SHA-1 signatures made with a raw RSA private key, and the PKCS#7 signed data that
 * carries such a signature.
 */
public final class DigestSig {
    private DigestSig() {
    }

    /** The PKCS#1 v1.5 SHA1withRSA signature of data. */
    public static byte[] enginePureSign_RSAwithSHA1(byte[] data, RSAPrivateKeyStructure key) throws GeneralSecurityException {
        RSAPrivateCrtKeySpec spec = new RSAPrivateCrtKeySpec(key.getModulus(), key.getPublicExponent(),
                key.getPrivateExponent(), key.getPrime1(), key.getPrime2(), key.getExponent1(),
                key.getExponent2(), key.getCoefficient());
        PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(spec);
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(privateKey);
        signature.update(data);
        return signature.sign();
    }

    /**
     * A DER PKCS#7 SignedData around a SHA1withRSA signature of data made by the holder of cert
     * (without signed attributes). detached leaves the data out of the message.
     */
    public static byte[] composePKCS7(byte[] data, byte[] cert, byte[] sign, boolean detached) throws IOException {
        Certificate certificate = Certificate.getInstance(new org.spongycastle.asn1.ASN1InputStream(
                new ByteArrayInputStream(cert)).readObject());
        AlgorithmIdentifier sha1 = new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1, DERNull.INSTANCE);
        AlgorithmIdentifier rsa = new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE);
        SignerInfo signerInfo = new SignerInfo(
                new SignerIdentifier(new IssuerAndSerialNumber(certificate.getIssuer(), certificate.getSerialNumber().getValue())),
                sha1, (ASN1Set) null, rsa, new DEROctetString(sign), null);
        ContentInfo content = new ContentInfo(CMSObjectIdentifiers.data, detached ? null : new DEROctetString(data));
        SignedData signedData = new SignedData(new DERSet(sha1), content, new BERSet(certificate), null,
                new DERSet(signerInfo));
        return new ContentInfo(CMSObjectIdentifiers.signedData, signedData).getEncoded("DER");
    }
}
