package com.miterio.jpki.crypto;

import java.security.PrivateKey;
import java.util.Collection;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.cms.CMSAlgorithm;
import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.CMSEnvelopedDataGenerator;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.RecipientInformation;
import org.spongycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.spongycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.spongycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;

import com.miterio.jpki.cert.EncryptionCert;
import com.miterio.jpki.pkcs7.ContentInfo;

/** PKCS#7 enveloped data: encrypts for a recipient's certificate and decrypts with its private key. */
public class ItemClickListener {

    /** data enveloped for cert with the named content cipher ("DES-EDE3-CBC" or "DES-CBC"). */
    public ContentInfo encrypt(byte[] data, EncryptionCert cert, String cipherName) throws Exception {
        ASN1ObjectIdentifier cipher = "DES-CBC".equalsIgnoreCase(cipherName) ? CMSAlgorithm.DES_CBC : CMSAlgorithm.DES_EDE3_CBC;
        CMSEnvelopedDataGenerator generator = new CMSEnvelopedDataGenerator();
        generator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(cert.getCertificate()));
        CMSEnvelopedData enveloped = generator.generate(new CMSProcessableByteArray(data),
                new JceCMSContentEncryptorBuilder(cipher).build());
        return new ContentInfo(enveloped.toASN1Structure());
    }

    /** The content of enveloped data, decrypted with the first recipient's key. */
    public byte[] decrypt(ContentInfo envelope, PrivateKey key) throws Exception {
        CMSEnvelopedData enveloped = new CMSEnvelopedData(envelope.toAsn1());
        Collection<RecipientInformation> recipients = enveloped.getRecipientInfos().getRecipients();
        RecipientInformation recipient = recipients.iterator().next();
        return recipient.getContent(new JceKeyTransEnvelopedRecipient(key));
    }
}
