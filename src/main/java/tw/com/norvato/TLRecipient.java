/*
 * Acts as a CMS key-transport recipient. Given the key-encryption and content-encryption algorithm
 * identifiers and the encrypted content key, it recovers the symmetric key through the supplied
 * ChtRsaPrivateKey and returns a RecipientOperator that decrypts content as a stream. Static
 * tables keyed by algorithm OID strings turn each identifier into the JCE names it needs: the key
 * algorithm for SecretKeySpec and the transformation for Cipher. The content cipher is built
 * eagerly when the operator is requested, so key or parameter errors show up there rather than
 * while reading.
 */
package tw.com.norvato;

import static org.spongycastle.cms.CMSAlgorithm.AES128_CBC;
import static org.spongycastle.cms.CMSAlgorithm.AES192_CBC;
import static org.spongycastle.cms.CMSAlgorithm.AES256_CBC;
import static org.spongycastle.cms.CMSAlgorithm.CAMELLIA128_CBC;
import static org.spongycastle.cms.CMSAlgorithm.CAMELLIA192_CBC;
import static org.spongycastle.cms.CMSAlgorithm.CAMELLIA256_CBC;
import static org.spongycastle.cms.CMSAlgorithm.CAST5_CBC;
import static org.spongycastle.cms.CMSAlgorithm.DES_EDE3_CBC;
import static org.spongycastle.cms.CMSAlgorithm.RC2_CBC;
import static org.spongycastle.cms.CMSAlgorithm.SEED_CBC;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.cms.KeyTransRecipient;
import org.spongycastle.cms.Recipient;
import org.spongycastle.cms.RecipientOperator;
import org.spongycastle.operator.InputDecryptor;

public class TLRecipient implements KeyTransRecipient, Recipient {

    /**
     * Key length in bits per content algorithm OID; triple DES is listed as 192 bits.
     */
    private static final Map<String, Integer> keySizes = new HashMap<String, Integer>();
    protected static final Map<String, String> keyAlgorithms = new HashMap<String, String>();
    /**
     * Transformation per OID, used for both lookups in createCipher: the RSA entry serves the
     * key-encryption algorithm, and the CBC entries serve content decryption, all with PKCS5
     * padding.
     */
    protected static final Map<String, String> cipherTransforms = new HashMap<String, String>();
    /**
     * JCE MAC names for the triple DES, AES and RC2 OIDs.
     */
    protected static final Map<String, String> macAlgorithms = new HashMap<String, String>();

    static {
        keySizes.put(DES_EDE3_CBC.getId(), Integer.valueOf(192));
        keySizes.put(AES128_CBC.getId(), Integer.valueOf(128));
        keySizes.put(AES192_CBC.getId(), Integer.valueOf(192));
        keySizes.put(AES256_CBC.getId(), Integer.valueOf(256));

        keyAlgorithms.put(DES_EDE3_CBC.getId(), "DESEDE");
        keyAlgorithms.put(AES128_CBC.getId(), "AES");
        keyAlgorithms.put(AES192_CBC.getId(), "AES");
        keyAlgorithms.put(AES256_CBC.getId(), "AES");
        keyAlgorithms.put(RC2_CBC.getId(), "RC2");
        keyAlgorithms.put(CAST5_CBC.getId(), "CAST5");
        keyAlgorithms.put(CAMELLIA128_CBC.getId(), "Camellia");
        keyAlgorithms.put(CAMELLIA192_CBC.getId(), "Camellia");
        keyAlgorithms.put(CAMELLIA256_CBC.getId(), "Camellia");
        keyAlgorithms.put(SEED_CBC.getId(), "SEED");

        cipherTransforms.put(DES_EDE3_CBC.getId(), "DESEDE/CBC/PKCS5Padding");
        cipherTransforms.put(AES128_CBC.getId(), "AES/CBC/PKCS5Padding");
        cipherTransforms.put(AES192_CBC.getId(), "AES/CBC/PKCS5Padding");
        cipherTransforms.put(AES256_CBC.getId(), "AES/CBC/PKCS5Padding");
        cipherTransforms.put(PKCSObjectIdentifiers.rsaEncryption.getId(), "RSA/ECB/PKCS1Padding");
        cipherTransforms.put(CAST5_CBC.getId(), "CAST5/CBC/PKCS5Padding");
        cipherTransforms.put(CAMELLIA128_CBC.getId(), "Camellia/CBC/PKCS5Padding");
        cipherTransforms.put(CAMELLIA192_CBC.getId(), "Camellia/CBC/PKCS5Padding");
        cipherTransforms.put(CAMELLIA256_CBC.getId(), "Camellia/CBC/PKCS5Padding");
        cipherTransforms.put(SEED_CBC.getId(), "SEED/CBC/PKCS5Padding");

        macAlgorithms.put(DES_EDE3_CBC.getId(), "DESEDEMac");
        macAlgorithms.put(AES128_CBC.getId(), "AESMac");
        macAlgorithms.put(AES192_CBC.getId(), "AESMac");
        macAlgorithms.put(AES256_CBC.getId(), "AESMac");
        macAlgorithms.put(RC2_CBC.getId(), "RC2Mac");
    }

    /**
     * Performs the RSA decryption of the encrypted content key; set once by the constructor.
     */
    ChtRsaPrivateKey privateKey;
    InputStream input;

    public TLRecipient(ChtRsaPrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    @Override
    public RecipientOperator getRecipientOperator(AlgorithmIdentifier keyEncryptionAlgorithm, final AlgorithmIdentifier contentEncryptionAlgorithm, byte[] encryptedKey) {
        // Creating the cipher here, rather than in getInputStream, means a wrong private key or an
        // unsupported algorithm fails at this call with IllegalStateException.
        final Cipher cipher = createCipher(keyEncryptionAlgorithm, contentEncryptionAlgorithm, encryptedKey);

        return new RecipientOperator(new InputDecryptor() {
            @Override
            public AlgorithmIdentifier getAlgorithmIdentifier() {
                return contentEncryptionAlgorithm;
            }

            @Override
            public InputStream getInputStream(InputStream input) {
                // Each call wraps the same initialised Cipher, so streams returned from one
                // operator share its CBC state.
                return new CipherInputStream(input, cipher);
            }
        });
    }

    private Cipher createCipher(AlgorithmIdentifier keyEncryptionAlgorithm, AlgorithmIdentifier contentEncryptionAlgorithm, byte[] encryptedKey) {
        Cipher contentEncryptionCipher = null;
        try {
            // The key-encryption OID selects the transformation passed to decryptPKCS1, e.g.
            // rsaEncryption gives "RSA/ECB/PKCS1Padding"; the result is the raw content-encryption
            // key bytes.
            byte[] symmetricKey = privateKey.decryptPKCS1(encryptedKey, cipherTransforms.get(keyEncryptionAlgorithm.getAlgorithm().getId()));
            SecretKeySpec secretKey = new SecretKeySpec(symmetricKey, keyAlgorithms.get(contentEncryptionAlgorithm.getAlgorithm().getId()));
            // For the CBC algorithms the identifier's parameters hold the IV as an ASN.1 OCTET
            // STRING, e.g. 16 bytes for AES.
            ASN1OctetString iv = ASN1OctetString.getInstance(contentEncryptionAlgorithm.getParameters());
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getOctets());
            contentEncryptionCipher = Cipher.getInstance(cipherTransforms.get(contentEncryptionAlgorithm.getAlgorithm().getId()));
            contentEncryptionCipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        } catch (Exception ex) {
            throw new IllegalStateException("content cipher could not be created", ex);
        }
        return contentEncryptionCipher;
    }
}
