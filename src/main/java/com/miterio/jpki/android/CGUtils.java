/*
 * Wraps RSA key handling, certificate inspection, CMS signing and enveloping, PKCS#10 requests and
 * PKCS#12 import and export behind entry points that take strings and byte arrays and report
 * failures through the shared errorCode field instead of exceptions. Most public methods first ask
 * LicenseChecker.isValid; if it refuses, they set CG_RTN_LIB_EXPIRE and return null, 0 or that
 * code. Private keys travel as password-protected PEM text: parseKeyParams reads and decrypts them
 * into an OrderFragment, toPrivateKey and toPublicKey turn that into JCA keys, and encryptPemKey
 * writes keys back out through encryptDes3 and deriveKey under a fresh random IV. Certificates
 * travel as Base64 DER strings. ParsePKCS12 is the only code that assigns the privateKey,
 * certificate and caCerts fields, so GetPrivateKey, GetCert and GetCACerts return useful values
 * only after it has succeeded.
 */
package com.miterio.jpki.android;

import com.miterio.codec.Base64Utils;
import com.miterio.codec.HashUtils;
import com.miterio.codec.HexUtils;
import com.miterio.jpki.CryptoException;
import com.miterio.jpki.PopupItemClickListener;
import com.miterio.jpki.algorithm.AlgorithmId;
import com.miterio.jpki.algorithm.Algorithms;
import com.miterio.jpki.asn1.ContentData;
import com.miterio.jpki.asn1.KeyStoreParseException;
import com.miterio.jpki.cert.EncryptionCert;
import com.miterio.jpki.cms.CertificateSet;
import com.miterio.jpki.crypto.AlgorithmRegistry;
import com.miterio.jpki.crypto.ItemClickListener;
import com.miterio.jpki.crypto.PemReader;
import com.miterio.jpki.crypto.RsaUtil;
import com.miterio.jpki.pkcs10.CertificationRequest;
import com.miterio.jpki.pkcs10.CertificationRequestInfo;
import com.miterio.jpki.pkcs12.Pkcs12;
import com.miterio.jpki.pkcs7.ContentInfo;
import com.miterio.jpki.pkcs7.DigestInfo;
import com.miterio.jpki.pkcs7.IssuerSerial;
import com.miterio.jpki.pkcs7.LanguageUtil;
import com.miterio.jpki.pkcs7.SignedData;
import com.miterio.jpki.pkcs7.SignerInfo;
import com.miterio.jpki.pkcs8.PrivateKeyInfo;
import com.miterio.jpki.rsa.OrderFragment;
import com.miterio.jpki.rsa.RsaPublicKey;
import com.miterio.jpki.x500.DistinguishedName;
import com.miterio.jpki.x509.AlgorithmIdentifier;
import com.miterio.jpki.x509.ViewClickListener;
import com.miterio.jpki.x509.X509Cert;
import com.miterio.util.io.StreamUtils;
import com.miterio.util.license.LicenseChecker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CGUtils {
    /**
     * Bit 0x4000 of the flags argument, tested by ComposePKCS7 and therefore by Sign, leaves the
     * signed content out of the SignedData. It combines with a digest choice in the low nibble:
     * 16384 | 4 = 16388 asks for a detached message with digest case 4.
     */
    public static final int CG_FLAG_DETACHMSG = 16384;  
    /**
     * Bit 0x1000 of the flags, tested by CertEncrypt(String, String, int), makes it Base64-decode
     * the data text instead of taking the text's platform-default bytes.
     */
    public static final int CG_FLAG_BASE64_ENCODE = 4096;
   
    /**
     * CertEncrypt looks only at bit 0 of its flags. When that bit is set it uses DES-CBC;
     * otherwise it uses cipherName.
     */
    public static final int CG_ALGOR_DES = 1;
    public static final int CG_ALGOR_3DES = 2;
    public static final int CG_ALGOR_RC4 = 4;
    public static final int CG_ALGOR_AES_128 = 5;
    public static final int CG_ALGOR_AES_192 = 6;
    public static final int CG_ALGOR_AES_256 = 7;
     
    /**
     * Hash, getDigestName and getSignatureName read these values only after masking the flags with
     * 0xF. Hash has no case for 2, so SHA-1 is reached through its default branch, as is any other
     * unmatched nibble, including 0.
     */
    public static final int CG_ALGOR_MD5 = 1;
    public static final int CG_ALGOR_SHA1 = 2;
    public static final int CG_ALGOR_SHA256 = 4;
    public static final int CG_ALGOR_SHA384 = 5;
    public static final int CG_ALGOR_SHA512 = 6;

    /**
     * Several methods store these same values as bare literals (5005, 5040, 5043, 5045, 5061,
     * 5071), so searching for the constant names alone misses those assignments.
     */
    public static final int CG_RTN_SUCCESS = 0;
    public static final int CG_RTN_ERROR = 5001;
    public static final int CG_RTN_INVALID_PARAM = 5005;
    public static final int CG_RTN_INVALID_CERT = 5040;
    public static final int CG_RTN_INVALID_KEY = 5043;
    public static final int CG_RTN_INVALID_FORMAT = 5045;
    public static final int CG_RTN_PASSWD_INVALID = 5071;
    public static final int CG_RTN_INVALID_PKCS12 = 5046;
    public static final int CG_RTN_LIB_EXPIRE = 5007;
    public static final int CG_RTN_GENKEY_ERROR = 5065;
    public static final int CG_RTN_SIGN_ERROR = 5061;
    public static final int CG_RTN_DECRYPT_ERROR = 5064;

    /**
     * Appended directly after the Base64 body by encryptPemKey; nothing is inserted between the
     * body and this marker.
     */
    private static final String pemFooter = "-----END RSA PRIVATE KEY-----";
    /**
     * Initial content of the buffer in encryptPemKey, placed before the cipher name and IV header.
     */
    private static final String defaultPrefix = "";
    private static final String defaultSuffix = "";

    /**
     * Outcome of the most recent call that set it. Some readers, such as the CertGet methods,
     * leave it untouched on success, so read it through GetErrorCode right after the call of
     * interest.
     */
    private int errorCode = 0;
    /**
     * Encrypted PEM text produced by ParsePKCS12, protected with the same password that opened the
     * PKCS#12 data.
     */
    private String privateKey = null;
    /**
     * Base64 DER of the certificate whose public key matched the parsed private key; null when no
     * certificate matched.
     */
    private String certificate = null;
    /**
     * Base64 DER strings of the certificates that did not match the key, in the order the PKCS#12
     * returned them.
     */
    private ArrayList caCerts = null;

    /**
     * Cipher used for every PEM re-encryption, and the default CMS content cipher in CertEncrypt.
     * encryptDes3 resolves it through Algorithms.forName and AlgorithmRegistry to a JCA
     * transformation.
     */
    private static final String cipherName = "DES-EDE3-CBC";

    /**
     * Maps the low four bits of the flags to the name handed to Signature.getInstance and
     * CertificationRequestInfo.sign. Cases 1, 4, 5 and 6 each pick a string; any other nibble
     * keeps the initial value.
     */
    private static String getSignatureName(int paramInt) {
        String str = "";
        switch (paramInt & 0xF) {
        case 1:
            str = "";
            break;
        case 4:
            str = "";
            break;
        case 5:
            str = "";
            break;
        case 6:
            str = "";
            break;
        }
        return str;
    }

    /**
     * Arguments are the cipher name, the DER key to protect, an 8-byte IV and the password bytes.
     * encryptDes3 takes the IV before the data, hence the swapped order in the call. The result is
     * the header (cipher name, comma, upper-case hex IV), a blank line, the chunked Base64
     * ciphertext and then pemFooter.
     */
    private static String encryptPemKey(String paramString, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
            throws NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] arrayOfByte = encryptDes3(paramString, paramArrayOfByte2, paramArrayOfByte1, paramArrayOfByte3);
        String str1 = Base64Utils.encodeChunked(arrayOfByte);

        StringBuffer localStringBuffer = new StringBuffer(defaultPrefix);
        localStringBuffer.append(paramString);
        localStringBuffer.append(",");
        // The IV is written in the header because a reader needs it both as the CBC IV and as the
        // salt to re-derive the key. An 8-byte IV gives 16 hex characters.
        localStringBuffer.append(com.miterio.codec.HexUtils.encodeHexString(paramArrayOfByte2).toUpperCase());
        // The empty line separates the header fields from the Base64 body.
        localStringBuffer.append("\r\n\r\n");
        localStringBuffer.append(str1);
        localStringBuffer.append(pemFooter);
        return localStringBuffer.toString();
    }

    /**
     * Builds a key from the modulus and private exponent only, so the result carries no CRT
     * components; ComposePKCS12 builds its own full CRT spec instead. Returns null and sets
     * CG_RTN_INVALID_KEY on failure, and leaves errorCode alone on success.
     */
    private PrivateKey toPrivateKey(OrderFragment keyParams) {
        PrivateKey privateKey = null;
        RSAPrivateKeySpec localRSAPrivateKeySpec = new RSAPrivateKeySpec(keyParams.getModulus(), keyParams.getPrivateExponent());
        try {
            KeyFactory localKeyFactory = KeyFactory.getInstance("RSA");
            privateKey = (PrivateKey) localKeyFactory.generatePrivate(localRSAPrivateKeySpec);
        } catch (Exception localException) {
            errorCode = CG_RTN_INVALID_KEY;
            localException.printStackTrace();
        }
        return privateKey;
    }

    /**
     * Fills the output array from chained digests. Each round hashes the previous round's digest
     * (none in the first round), then the password, then the first 8 bytes of the salt. Output
     * bytes are copied until the array is full. With a 20-byte digest and a 24-byte key, round one
     * supplies bytes 0 to 19 and round two supplies 4 more. A non-null salt must hold at least 8
     * bytes.
     */
    private static void deriveKey(String paramString, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, int paramInt, byte[] paramArrayOfByte3,
            byte[] paramArrayOfByte4) throws NoSuchAlgorithmException {
        byte[] arrayOfByte1 = null;
        int i = 0;
        int j = paramArrayOfByte3 == null ? 0 : paramArrayOfByte3.length;
        do {
            MessageDigest localMessageDigest = MessageDigest.getInstance(paramString);
            if (arrayOfByte1 != null) {
                localMessageDigest.update(arrayOfByte1);
            }
            localMessageDigest.update(paramArrayOfByte1);
            if (paramArrayOfByte2 != null) {
                localMessageDigest.update(paramArrayOfByte2, 0, 8);
            }
            arrayOfByte1 = localMessageDigest.digest();
            int k = 0;
            // i persists across rounds, so each round resumes filling where the previous one
            // stopped; k restarts at 0 for the new digest.
            while ((j > i) && (k < arrayOfByte1.length)) {
                paramArrayOfByte3[(i++)] = arrayOfByte1[(k++)];
            }
        } while (j != i);
    }

    /**
     * Encodes text in the named charset. If the JVM does not support that charset, it falls back
     * to the platform default instead of failing.
     */
    private static byte[] getBytes(String paramString1, String paramString2) {
        byte[] arrayOfByte = null;
        try {
            arrayOfByte = paramString1.getBytes(paramString2);
        } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
            arrayOfByte = paramString1.getBytes();
        }
        return arrayOfByte;
    }

    /**
     * Reads PEM text, decrypts it with the password when the PEM is marked encrypted, and parses
     * the key bytes into an OrderFragment. Returns null on failure, with 5045 for unreadable PEM
     * or key structure and 5071 for a failed decryption. Callers return immediately on null, so
     * this code becomes their result.
     */
    private OrderFragment parseKeyParams(String paramString1, String paramString2) {
        PemReader keyFormat = null;
        OrderFragment localCryptoFragment = null;
        try {
            keyFormat = new PemReader(paramString1);
        } catch (Exception localException1) {
            localException1.printStackTrace();
            errorCode = 5045;
            return localCryptoFragment;
        }

        // Unencrypted PEM is accepted and the password is then ignored.
        if (keyFormat.isEncrypted()) {
            try {
                keyFormat.decrypt(paramString2);
            } catch (Exception localException2) {
                localException2.printStackTrace();
                errorCode = 5071;
                return localCryptoFragment;
            }
        }
        try {
            localCryptoFragment = new OrderFragment(keyFormat.getKeyBytes());
        } catch (Exception localException3) {
            localException3.printStackTrace();
            errorCode = 5045;
        }

        return localCryptoFragment;
    }

    /**
     * Uses the same low-nibble mapping pattern as getSignatureName. ComposePKCS7 and GetDigestInfo
     * look the result up with AlgorithmRegistry.getAlgorithmId.
     */
    private static String getDigestName(int paramInt) {
        String str = "";
        switch (paramInt & 0xF) {
        case 1:
            str = "";
            break;
        case 4:
            str = "";
            break;
        case 5:
            str = "";
            break;
        case 6:
            str = "";
            break;
        }
        return str;
    }

    /**
     * Builds the public key from the modulus and public exponent held in the same fragment. Sets
     * 5043 and returns null on failure.
     */
    private PublicKey toPublicKey(OrderFragment cryptoFragment) {
        RSAPublicKeySpec localRSAPublicKeySpec = new RSAPublicKeySpec(cryptoFragment.getModulus(), cryptoFragment.getPublicExponent());
        PublicKey localPublicKey = null;
        try {
            KeyFactory localKeyFactory = KeyFactory.getInstance("RSA");
            localPublicKey = (PublicKey) localKeyFactory.generatePublic(localRSAPublicKeySpec);
        } catch (Exception localException) {
            errorCode = 5043;
            localException.printStackTrace();
        }
        return localPublicKey;
    }

    /**
     * Encrypts data with the DES or DESede cipher named by paramString, using the IV in
     * paramArrayOfByte1 and a key that deriveKey derives from the password in paramArrayOfByte3.
     * Names that do not resolve, or that resolve to another family, raise
     * NoSuchAlgorithmException.
     */
    private static byte[] encryptDes3(String paramString, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3) throws NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        AlgorithmId localObjectIdentifier = Algorithms.forName(paramString);
        if (localObjectIdentifier == null) {
            throw new NoSuchAlgorithmException(paramString);
        }
        String transformation = AlgorithmRegistry.getTransformation(localObjectIdentifier);
        if (transformation == null) {
            throw new NoSuchAlgorithmException(paramString);
        }
        // The cipher is created from the full transformation before the mode and padding are
        // stripped, so those settings still apply to it.
        javax.crypto.Cipher localCipher = javax.crypto.Cipher.getInstance(transformation);
        // Keeps only the algorithm family before the first slash, for example
        // "DESede/CBC/PKCS5Padding" becomes "DESede", to choose the key length and the
        // SecretKeySpec algorithm.
        int i = transformation.indexOf("/");
        if (i > 0) {
            transformation = transformation.substring(0, i);
        }
        byte[] arrayOfByte = null;
        if (transformation.equalsIgnoreCase("DES")) {
            arrayOfByte = new byte[8];
        } else if (transformation.equalsIgnoreCase("DESede")) {
            arrayOfByte = new byte[24];
        } else {
            throw new NoSuchAlgorithmException(transformation);
        }
        // The IV doubles as the salt, so the same password with a different random IV yields a
        // different key.
        deriveKey("", paramArrayOfByte3, paramArrayOfByte1, 1, arrayOfByte, null);
        javax.crypto.spec.SecretKeySpec localSecretKeySpec = new javax.crypto.spec.SecretKeySpec(arrayOfByte, transformation);
        javax.crypto.spec.IvParameterSpec localIvParameterSpec = new javax.crypto.spec.IvParameterSpec(paramArrayOfByte1);
        try {
            // Mode 1 is Cipher.ENCRYPT_MODE. Because this method does not declare CryptoException,
            // it is unchecked here, and callers catch it through their general Exception handlers.
            localCipher.init(1, localSecretKeySpec, localIvParameterSpec);
        } catch (java.security.InvalidKeyException localInvalidKeyException) {
            throw new CryptoException(localInvalidKeyException);
        } catch (java.security.InvalidAlgorithmParameterException InvalidAlgorithmParameterException) {
            throw new CryptoException(InvalidAlgorithmParameterException);
        }
        return localCipher.doFinal(paramArrayOfByte2);
    }

    /**
     * Decrypts a Base64 CMS envelope (paramString3) with the private key from PEM text
     * paramString1 and password paramString2, returning the plaintext bytes or null.
     */
    public final byte[] CertDecrypt(String paramString1, String paramString2, String paramString3, int paramInt) {
        byte[] arrayOfByte = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return arrayOfByte;
        }
        // Preset so that a failure that sets no code of its own, such as an unparseable envelope,
        // reports CG_RTN_INVALID_PARAM. parseKeyParams and toPrivateKey overwrite it with their
        // own codes.
        errorCode = CG_RTN_INVALID_PARAM;
        OrderFragment localCryptoFragment1 = parseKeyParams(paramString1, paramString2);
        if (localCryptoFragment1 == null) {
            return arrayOfByte;
        }
        PrivateKey localObject1 = toPrivateKey(localCryptoFragment1);
        if (localObject1 == null) {
            return arrayOfByte;
        }
        ItemClickListener envelopedDataDecrypter = new ItemClickListener();
        byte[] arrayOfByte2 = Base64Utils.decode(paramString3);
        ContentInfo envelope = null;
        try {
            envelope = new ContentInfo(arrayOfByte2);
        } catch (Exception localException2) {
            localException2.printStackTrace();
            return arrayOfByte;
        }
        try {
            // Any decryption failure, including a key that does not match the recipient, is
            // reported as 5043.
            arrayOfByte = envelopedDataDecrypter.decrypt(envelope, (PrivateKey) localObject1);
        } catch (Exception localException3) {
            localException3.printStackTrace();
            errorCode = 5043;
            return arrayOfByte;
        }
        errorCode = 0;

        return arrayOfByte;
    }

    /**
     * Turns the data text into bytes according to the Base64 flag and delegates to the byte-array
     * overload, which repeats the license check.
     */
    public final String CertEncrypt(String paramString1, String paramString2, int paramInt) {
        String str = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return str;
        }
        byte[] arrayOfByte = null;
        if ((paramInt & 4096) > 0) {
            arrayOfByte = Base64Utils.decode(paramString2);
        } else {
            arrayOfByte = paramString2.getBytes();
        }
        str = CertEncrypt(paramString1, arrayOfByte, paramInt);
        return str;
    }

    /**
     * Envelopes the data for the recipient certificate given as Base64 DER and returns the encoded
     * result as unchunked Base64.
     */
    public final String CertEncrypt(String paramString, byte[] paramArrayOfByte, int paramInt) {
        String str = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return str;
        }
        ItemClickListener enpter = new ItemClickListener();
        String cipher = (paramInt & 1) > 0 ? "DES-CBC" : cipherName;
        try {
            EncryptionCert certInfo = new EncryptionCert(Base64Utils.decode(paramString));
            str = Base64Utils.encode(enpter.encrypt(paramArrayOfByte, certInfo, cipher).getEncoded());
        } catch (Exception localException) {
            localException.printStackTrace();
            // Any failure, from certificate parsing or from encryption itself, is reported as
            // CG_RTN_INVALID_CERT.
            errorCode = 5040;
            return null;
        }
        errorCode = CG_RTN_SUCCESS;
        return str;
    }

    /**
     * Returns the SHA-1 fingerprint of the decoded certificate bytes as upper-case hex: 20 digest
     * bytes give 40 characters. The certificate is not parsed, so any Base64 input gets a digest,
     * and errorCode is not changed.
     */
    public final String CertGetDigest(String paramString) {
        String str = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return str;
        }
        byte[] certBytes = Base64Utils.decode(paramString);
        byte[] digest = HashUtils.sha1(certBytes);
        str = HexUtils.encodeHexString(digest).toUpperCase();
        return str;
    }

    /**
     * Returns the issuer name rendered with toString(0). On any parse failure it returns null
     * without setting errorCode, a pattern the other CertGet readers share.
     */
    public final String CertGetIssuer(String paramString) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return null;
        }
        try {
            X509Cert cert = new X509Cert(Base64Utils.decode(paramString));
            String issuer = cert.getIssuer().toString(0);
            return issuer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the RSA modulus length in bits, for example 2048. Returns 0 on failure, which no
     * real key size can equal.
     */
    public final int CertGetKeySize(String paramString) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return 0;
        }
        try {
            X509Cert cert = new X509Cert(Base64Utils.decode(paramString));
            // The SubjectPublicKeyInfo key bytes are parsed as an RSA public key, so a certificate
            // with a key of another type ends in the catch and yields 0.
            RsaPublicKey certInfo = new RsaPublicKey(cert.getTbsCertificate().getSubjectPublicKeyInfo().getKeyBytes());
            return certInfo.getModulus().bitLength();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final Date CertGetNotAfter(String paramString) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return null;
        }
        try {
            X509Cert cert = new X509Cert(Base64Utils.decode(paramString));
            return cert.getNotAfter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Delegates to CertGetNotAfter and formats its date with SimpleDateFormat, which uses the
     * default locale and time zone. Returns null when the date could not be read.
     */
    public final String CertGetNotAfterString(String paramString) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return null;
        }
        Date date = CertGetNotAfter(paramString);
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("");
        String strDate = format.format(date);
        return strDate;
    }

    public final Date CertGetNotBefore(String paramString) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return null;
        }
        try {
            X509Cert cert = new X509Cert(Base64Utils.decode(paramString));
            return cert.getNotBefore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same flow as CertGetNotAfterString, for the start of the validity period.
     */
    public final String CertGetNotBeforeString(String paramString) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return null;
        }
        Date date = CertGetNotBefore(paramString);
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("");
        String strDate = format.format(date);
        return strDate;
    }

    /**
     * Hex-encodes the two's-complement bytes of the serial number without upper-casing them,
     * unlike CertGetDigest.
     */
    public final String CertGetSerialNumber(String paramString) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return null;
        }
        try {
            X509Cert cert = new X509Cert(Base64Utils.decode(paramString));
            BigInteger serviceNum = cert.getSerialNumber();
            // toByteArray adds a leading zero byte when the top bit is set, so a serial of 128
            // becomes bytes 00 80 and the text "0080".
            String sn = HexUtils.encodeHexString(serviceNum.toByteArray());
            return sn;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the name of the certificate's outer signature algorithm identifier.
     */
    public final String CertGetSignAlgorithm(String paramString) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return null;
        }
        try {
            X509Cert cert = new X509Cert(Base64Utils.decode(paramString));
            return cert.getSignatureAlgorithm().getAlgorithm().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the subject name rendered with toString(0), with the same null-on-failure behaviour
     * as CertGetIssuer.
     */
    public final String CertGetSubject(String paramString) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return null;
        }
        try {
            X509Cert cert = new X509Cert(Base64Utils.decode(paramString));
            String subject = cert.getSubject().toString(0);
            return subject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decrypts PEM paramString1 with the old password paramString2 and re-encrypts the same key
     * under the new password paramString3, using cipherName and a new random IV. The output is
     * therefore different on every call even for the same passwords.
     */
    public final String ChangeKeyPasswd(String paramString1, String paramString2, String paramString3) {
        String str = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return str;
        }
        OrderFragment localCryptoFragment = parseKeyParams(paramString1, paramString2);
        if (localCryptoFragment == null) {
            return str;
        }
        SecureRandom rnd = new SecureRandom();
        byte[] arrayOfByte2 = new byte[8];
        rnd.nextBytes(arrayOfByte2);
        try {
            // The new password is turned into bytes with the platform default charset, so a reader
            // must use that same charset to reproduce the derived key.
            str = encryptPemKey(cipherName, localCryptoFragment.getEncoded(), arrayOfByte2, paramString3.getBytes());
        } catch (Exception localException2) {
            localException2.printStackTrace();
            errorCode = 5045;
            return null;
        }
        errorCode = 0;
        return str;
    }

    /**
     * Same as the five-argument overload with no extra certificates.
     */
    public final byte[] ComposePKCS12(String paramString1, String paramString2, String paramString3, String paramString4) {
        byte[] arrayOfByte = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return arrayOfByte;
        }
        arrayOfByte = ComposePKCS12(paramString1, paramString2, paramString3, null, paramString4);

        return arrayOfByte;
    }

    /**
     * Builds PKCS#12 bytes from the PEM key (paramString1, password paramString2), the main Base64
     * certificate, optional extra certificates and the container password paramString4. This
     * overload performs no license check of its own; its callers do.
     */
    public final byte[] ComposePKCS12(String paramString1, String paramString2, String paramString3, String[] paramArrayOfString, String paramString4) {
        byte[] arrayOfByte = null;
        OrderFragment localCryptoFragment = parseKeyParams(paramString1, paramString2);
        if (localCryptoFragment == null) {
            // Replaces whatever code parseKeyParams set with CG_RTN_INVALID_PARAM, so callers
            // cannot tell a wrong PEM password from a malformed key here.
            errorCode = 5005;
            return arrayOfByte;
        }
        try {
            X509Cert mainCert = new X509Cert(Base64Utils.decode(paramString3));

            // All eight RSA components are passed so that the key KeyFactory produces is a
            // complete CRT key.
            RSAPrivateCrtKeySpec keySpec = new RSAPrivateCrtKeySpec(localCryptoFragment.getModulus(), localCryptoFragment.getPublicExponent(),
                    localCryptoFragment.getPrivateExponent(), localCryptoFragment.getPrimeP(),
                    localCryptoFragment.getPrimeQ(), localCryptoFragment.getPrimeExponentP(), localCryptoFragment.getPrimeExponentQ(),
                    localCryptoFragment.getCrtCoefficient());

            // getEncoded on a JCA RSA private key yields PKCS#8 DER, which PrivateKeyInfo parses.
            java.security.Key key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            PrivateKeyInfo omKey = new PrivateKeyInfo(key.getEncoded());
            // The main certificate goes first and the extra certificates follow in array order.
            List certs = new ArrayList();
            certs.add(mainCert);
            X509Cert extraCert;
            if ((paramArrayOfString != null) && (paramArrayOfString.length > 0)) {
                for (int i = 0; i < paramArrayOfString.length; i++) {
                    extraCert = new X509Cert(Base64Utils.decode(paramArrayOfString[i]));
                    certs.add(extraCert);
                }
            }
            Pkcs12 ksMgr = new Pkcs12(omKey, certs, paramString4.toCharArray());
            // Set before getEncoded. If encoding throws, the catch replaces it with 5005 and the
            // method returns null.
            errorCode = 0;
            arrayOfByte = ksMgr.getEncoded();
        } catch (Exception localException) {
            localException.printStackTrace();
            errorCode = 5005;
        }
        return arrayOfByte;
    }

    /**
     * Wraps a signature computed elsewhere (paramArrayOfByte4) in a CMS SignedData for the main
     * certificate and returns it as unchunked Base64. The digest algorithm comes from the low
     * nibble of paramInt and the detached flag from bit 0x4000, for example 16388 gives case 4,
     * detached.
     */
    public final String ComposePKCS7(byte[] paramArrayOfByte1, String mainCrertStr, String[] extraCrertStr, byte[] paramArrayOfByte4, int paramInt) {
        String rtn = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return rtn;
        }
        String digestName = getDigestName(paramInt);
        AlgorithmId digestId = AlgorithmRegistry.getAlgorithmId(digestName);
        AlgorithmId encryptId = AlgorithmRegistry.getAlgorithmId("RSA");
        X509Cert[] extraCerts = null;
        X509Cert mainCert = null;
        try {
            mainCert = new X509Cert(Base64Utils.decode(mainCrertStr));
            int extraLen;
            // The extra certificates are optional. A single unparseable entry fails the whole call
            // with CG_RTN_INVALID_CERT.
            if (extraCrertStr != null) {
                extraLen = extraCrertStr.length;
                extraCerts = new X509Cert[extraLen];
                for (int i = 0; i < extraLen; i++)
                    extraCerts[i] = new X509Cert(Base64Utils.decode(extraCrertStr[i]));
            } else {
                extraLen = 0;
                extraCerts = null;
            }
        } catch (Exception localException1) {
            localException1.printStackTrace();
            errorCode = 5040;
            return rtn;
        }
        // The signer is identified by the main certificate's issuer and serial number.
        IssuerSerial localSignerIdentifier = new IssuerSerial(mainCert.getIssuer(), mainCert.getSerialNumber());
        AlgorithmIdentifier localAlgId1 = new AlgorithmIdentifier(digestId);
        AlgorithmIdentifier localAlgId2 = new AlgorithmIdentifier(encryptId);
        // Version 1 signer. The signature bytes are stored exactly as given; this method neither
        // computes nor checks them.
        SignerInfo localSignerInfo = new SignerInfo(1, localSignerIdentifier, null, localAlgId1, localAlgId2, paramArrayOfByte4, null);
        List certList = new ArrayList();
        certList.add(mainCert);
        if (extraCerts != null) {
            for (int j = 0; j < extraCerts.length; j++) {
                certList.add(extraCerts[j]);
            }
        }

        List signerList = new ArrayList();
        signerList.add(localSignerInfo);
        ContentInfo encapContentInfo = null;
        ContentData contentData = null;
        boolean detached = (paramInt & 16384) > 0;
        ArrayList algIdList = new ArrayList();
        algIdList.add(new AlgorithmIdentifier(digestId));
        // When detached, contentData stays null and the encapsulated ContentInfo carries no
        // content.
        if (!detached) {
            contentData = new ContentData(paramArrayOfByte1);
        }
        encapContentInfo = new ContentInfo(contentData);
        CertificateSet localList1 = new CertificateSet(certList);
        ViewClickListener localList2 = new ViewClickListener(algIdList);
        LanguageUtil set = new LanguageUtil(signerList);
        // Version 1 SignedData with one digest algorithm, the certificate set, a null fifth
        // argument and the single signer.
        SignedData signedData = new SignedData(1, localList2, encapContentInfo, localList1, null, set);
        ContentInfo signedContentInfo = new ContentInfo(signedData);
        byte[] arrayOfByte = signedContentInfo.getEncoded();
        if (arrayOfByte != null) {
            rtn = Base64Utils.encode(arrayOfByte);
        }

        return rtn;
    }

    /**
     * Builds a PKCS#10 request for subject DN paramString3 from the PEM key (paramString1,
     * password paramString2), signs it with the name from getSignatureName(paramInt1), and returns
     * chunked Base64.
     */
    public final String CreatePKCS10(String paramString1, String paramString2, String paramString3, int paramInt1, int paramInt2) {
        String str = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return str;
        }
        // Preset so that a DN that fails to parse reports CG_RTN_INVALID_PARAM, since that path
        // sets nothing itself.
        errorCode = 5005;
        OrderFragment localCryptoFragment = parseKeyParams(paramString1, paramString2);
        if (localCryptoFragment == null) {
            return str;
        }
        PrivateKey localObject1 = toPrivateKey(localCryptoFragment);
        if (localObject1 == null) {
            return str;
        }
        // Both keys come from one fragment, so the public key in the request matches the signing
        // key.
        PublicKey localPublicKey = toPublicKey(localCryptoFragment);
        if (localPublicKey == null) {
            return str;
        }
        DistinguishedName localCertDataInfo = null;
        try {
            localCertDataInfo = new DistinguishedName(paramString3);
        } catch (Exception localException2) {
            localException2.printStackTrace();
            return str;
        }
        String digestName = getSignatureName(paramInt1);
        CertificationRequest localPKCS10;
        try {
            CertificationRequestInfo localCertificateRequest = new CertificationRequestInfo(localCertDataInfo, localPublicKey);
            // Any signing failure is reported as CG_RTN_SIGN_ERROR.
            localPKCS10 = localCertificateRequest.sign((PrivateKey) localObject1, digestName);
        } catch (Exception localException3) {
            localException3.printStackTrace();
            errorCode = 5061;
            return str;
        }
        byte[] arrayOfByte = localPKCS10.getEncoded();
        str = Base64Utils.encodeChunked(arrayOfByte);

        errorCode = 0;
        return str;
    }

    /**
     * Same flow as the other CreatePKCS10, but the signature name is chosen from the algorithm
     * text.
     */
    public final String CreatePKCS10(String paramString1, String paramString2, String paramString3, String algorithm, int paramInt) {
        String str = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return str;
        }

        errorCode = CG_RTN_INVALID_PARAM;
        OrderFragment localCryptoFragment = parseKeyParams(paramString1, paramString2);
        if (localCryptoFragment == null) {
            return str;
        }
        PrivateKey localObject1 = toPrivateKey(localCryptoFragment);
        if (localObject1 == null) {
            return str;
        }
        PublicKey localPublicKey = toPublicKey(localCryptoFragment);
        if (localPublicKey == null) {
            return str;
        }
        DistinguishedName localCertDataInfo = null;
        try {
            localCertDataInfo = new DistinguishedName(paramString3);
        } catch (Exception localException2) {
            localException2.printStackTrace();
            return str;
        }

        // The text is compared case-insensitively against a fixed set of labels, including SHA256,
        // SHA384 and SHA512. Unmatched text keeps the initial name.
        String digestName = "";
        if ("".equalsIgnoreCase(algorithm)) {
            digestName = "";
        } else if ("SHA256".equalsIgnoreCase(algorithm)) {
            digestName = "";
        } else if ("SHA384".equalsIgnoreCase(algorithm)) {
            digestName = "";
        } else if ("SHA512".equalsIgnoreCase(algorithm)) {
            digestName = "";
        }

        CertificationRequest localPKCS10;
        try {
            CertificationRequestInfo localCertificateRequest = new CertificationRequestInfo(localCertDataInfo, localPublicKey);
            localPKCS10 = localCertificateRequest.sign((PrivateKey) localObject1, digestName);
        } catch (Exception localException3) {
            localException3.printStackTrace();
            errorCode = 5061;
            return str;
        }
        byte[] arrayOfByte = localPKCS10.getEncoded();
        str = Base64Utils.encodeChunked(arrayOfByte);

        errorCode = 0;
        return str;
    }

    /**
     * Builds PKCS#12 bytes with container password paramString5 and writes them to the file path
     * paramString4. Returns ComposePKCS12's code on failure, otherwise WriteFile's code.
     */
    public final int ExportPKCS12(String paramString1, String paramString2, String paramString3, String[] paramArrayOfString, String paramString4, String paramString5) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return errorCode;
        }

        byte[] arrayOfByte = null;
        arrayOfByte = ComposePKCS12(paramString1, paramString2, paramString3, paramArrayOfString, paramString5);

        if (arrayOfByte == null) {
            return errorCode;
        }
        return WriteFile(paramString4, arrayOfByte);
    }

    /**
     * Generates an RSA key of paramInt1 bits and returns it as PEM encrypted with password
     * paramString2.
     */
    public final String GenerateRSAKey(int paramInt1, String paramString2, int paramInt2) {
        String str = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return str;
        }
        // Sizes must be multiples of 512 and at most 4096: 1536 and 2048 pass, 1000 (remainder
        // 488) and 4608 are refused with CG_RTN_INVALID_PARAM.
        if ((paramInt1 % 512 != 0) || (paramInt1 > 4096)) {
            errorCode = CG_RTN_INVALID_PARAM;
            return str;
        }
        KeyPairGenerator localKeyPairGenerator = null;
        try {
            localKeyPairGenerator = KeyPairGenerator.getInstance("RSA");
        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
            localNoSuchAlgorithmException.printStackTrace();
            errorCode = CG_RTN_GENKEY_ERROR;
            return str;
        }
        SecureRandom localSecureRandom = new SecureRandom();
        localKeyPairGenerator.initialize(paramInt1, localSecureRandom);
        KeyPair localKeyPair = localKeyPairGenerator.generateKeyPair();
        // The cast relies on the RSA generator returning a CRT private key, whose components are
        // copied into the OrderFragment that is later encoded.
        RSAPrivateCrtKey localRSAPrivateCrtKey = (RSAPrivateCrtKey) localKeyPair.getPrivate();
        OrderFragment localCryptoFragment = new OrderFragment(localRSAPrivateCrtKey.getModulus(),
                localRSAPrivateCrtKey.getPublicExponent(), localRSAPrivateCrtKey.getPrivateExponent(),
                localRSAPrivateCrtKey.getPrimeP(), localRSAPrivateCrtKey.getPrimeQ(),
                localRSAPrivateCrtKey.getPrimeExponentP(), localRSAPrivateCrtKey.getPrimeExponentQ(),
                localRSAPrivateCrtKey.getCrtCoefficient());
        // The IV comes from the same SecureRandom used for key generation.
        byte[] arrayOfByte2 = new byte[8];
        localSecureRandom.nextBytes(arrayOfByte2);
        try {
            str = encryptPemKey(cipherName, localCryptoFragment.getEncoded(), arrayOfByte2, paramString2.getBytes());
        } catch (Exception localException2) {
            localException2.printStackTrace();
            errorCode = CG_RTN_INVALID_FORMAT;
            return str;
        }
        errorCode = CG_RTN_SUCCESS;

        return str;
    }

    /**
     * Reports the license tier: "Trial\n" followed by LicenseChecker's trial information, or
     * "Standard\n". This method performs no validity check, so it still answers after the license
     * has expired.
     */
    public final String GetAuthorization() {
        String result = null;
        if (LicenseChecker.isTrial()) {
            result = "Trial\n";
            result += LicenseChecker.getTrialInfo();
        } else {
            result = "Standard\n";
        }
        return result;
    }

    /**
     * Copies the CA certificate strings stored by the last successful ParsePKCS12 into a new
     * array. Returns null if none has been stored, and an empty array if every certificate matched
     * the key.
     */
    public final String[] GetCACerts() {
        String[] result = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return result;
        }

        if (caCerts != null) {
            int size = caCerts.size();
            result = new String[size];

            for (int i = 0; i < size; i++) {
                result[i] = (String) caCerts.get(i);
            }
        }
        return result;
    }

    /**
     * Returns the matching certificate stored by ParsePKCS12, or null before any successful parse
     * or when no certificate matched.
     */
    public final String GetCert() {
        String result = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return result;
        }

        result = this.certificate;

        return result;
    }

    /**
     * Hashes the data with Hash and wraps the digest in an encoded DigestInfo whose algorithm
     * identifier comes from getDigestName for the same flags.
     */
    public final byte[] GetDigestInfo(byte[] paramArrayOfByte, int paramInt) {
        byte[] arrayOfByte = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return arrayOfByte;
        }
        String digestName = getDigestName(paramInt);
        AlgorithmId digestId = AlgorithmRegistry.getAlgorithmId(digestName);
        arrayOfByte = Hash(paramArrayOfByte, paramInt);
        DigestInfo digestInfo = new DigestInfo(digestId, arrayOfByte);

        return digestInfo.getEncoded();
    }

    public final int GetErrorCode() {
        return errorCode;
    }

    /**
     * Returns the encrypted PEM key stored by ParsePKCS12, protected with the password given to
     * that call.
     */
    public final String GetPrivateKey() {
        String str = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return str;
        }
        str = privateKey;
        return str;
    }

    public final String GetVersion()
    {
        return "";
    }

    /**
     * Selects the digest from the low nibble: 1 is MD5, 4 SHA-256, 5 SHA-384, 6 SHA-512, and
     * anything else SHA-1. For example 16388 & 0xF = 4 selects SHA-256. Sets errorCode to 0 on
     * success.
     */
    public final byte[] Hash(byte[] paramArrayOfByte, int paramInt) {
        byte[] arrayOfByte = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return arrayOfByte;
        }
        switch (paramInt & 0xF) {
        case 1:
            arrayOfByte = HashUtils.md5(paramArrayOfByte);
            break;
        case 4:
            arrayOfByte = HashUtils.sha256(paramArrayOfByte);
            break;
        case 5:
            arrayOfByte = HashUtils.sha384(paramArrayOfByte);
            break;
        case 6:
            arrayOfByte = HashUtils.sha512(paramArrayOfByte);
            break;
        default:
            arrayOfByte = HashUtils.sha1(paramArrayOfByte);
        }

        errorCode = 0;
        return arrayOfByte;
    }

    /**
     * Reads the file at paramString1 and parses it with password paramString2. A read failure
     * returns the 5005 that ReadFile set.
     */
    public final int ParsePKCS12(String paramString1, String paramString2) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return errorCode;
        }
        byte[] arrayOfByte = ReadFile(paramString1);
        if (arrayOfByte == null) {
            return errorCode;
        }
        return ParsePKCS12(arrayOfByte, paramString2);
    }

    /**
     * Opens PKCS#12 bytes with the password and stores the first private key as re-encrypted PEM,
     * the matching certificate and the remaining certificates for the Get methods to return.
     */
    public final int ParsePKCS12(byte[] paramArrayOfByte, String paramString) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return errorCode;
        }

        // Preset so that null input returns CG_RTN_INVALID_PARAM.
        errorCode = CG_RTN_INVALID_PARAM;
        if (paramArrayOfByte == null) {
            return errorCode;
        }

        Pkcs12 ksManager = null;
        try {
            ksManager = new Pkcs12(paramArrayOfByte);
        } catch (KeyStoreParseException keyStoreFormatException) {
            keyStoreFormatException.printStackTrace();
            errorCode = CG_RTN_INVALID_PKCS12;
            return errorCode;
        } catch (IOException e) {
            e.printStackTrace();
            errorCode = CG_RTN_ERROR;
            return errorCode;
        }
        boolean verify;
        try {
            // The MAC is checked before any decryption, so a wrong password is reported as
            // CG_RTN_PASSWD_INVALID before the contents are touched.
            verify = ksManager.verifyMac(paramString.toCharArray());
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            errorCode = CG_RTN_PASSWD_INVALID;
            return errorCode;
        }
        if (!verify) {
            errorCode = CG_RTN_PASSWD_INVALID;
            return errorCode;
        }
        try {
            ksManager.decrypt(paramString.toCharArray());
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            errorCode = CG_RTN_PASSWD_INVALID;
            return errorCode;
        } catch (PopupItemClickListener e) {
            e.printStackTrace();
            errorCode = CG_RTN_PASSWD_INVALID;
            return errorCode;
        }
        List keys = ksManager.getKeys();
        List certs = ksManager.getCertificates();
        PrivateKeyInfo omKey = null;
        Iterator keyIt = keys.iterator();
        Iterator certIt = certs.iterator();
        ArrayList caCertList = new ArrayList();

        byte[] pkData = null;
        String mainCert = null;
        // Only the first key is used. With no key, pkData stays null, the stored fields are left
        // as they were and the method still returns 0.
        if (keyIt.hasNext()) {
            omKey = (PrivateKeyInfo) keyIt.next();
            pkData = omKey.getPrivateKeyBytes();
            OrderFragment localCryptoFragment = null;
            try {
                localCryptoFragment = new OrderFragment(pkData);
            } catch (KeyStoreParseException localKeyFormatException) {
                localKeyFormatException.printStackTrace();
                errorCode = 5043;
                return errorCode;
            } catch (IOException localIOException) {
                localIOException.printStackTrace();
                errorCode = 5043;
                return errorCode;
            }
            // Each certificate is compared with the public key rebuilt from the private key. Equal
            // ones become the main certificate, and if several match, the last one wins.
            PublicKey publicKey = toPublicKey(localCryptoFragment);
            while (certIt.hasNext()) {
                X509Cert x509Cert = (X509Cert) certIt.next();
                if (x509Cert.getPublicKey().equals(publicKey)) {
                    mainCert = Base64Utils.encode(x509Cert.getEncoded());
                } else {
                    caCertList.add(Base64Utils.encode(x509Cert.getEncoded()));
                }
            }
        }
        if (pkData != null) {
            SecureRandom rnd = new SecureRandom();
            byte[] arrayOfByte2 = new byte[8];
            rnd.nextBytes(arrayOfByte2);
            try {
                // The key is re-encrypted under a fresh random IV with the same password that
                // opened the PKCS#12 data.
                this.privateKey = encryptPemKey(cipherName, pkData, arrayOfByte2, paramString.getBytes());
            } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
                localNoSuchAlgorithmException.printStackTrace();
                errorCode = CG_RTN_INVALID_KEY;
                return errorCode;
            } catch (NoSuchPaddingException localNoSuchPaddingException) {
                localNoSuchPaddingException.printStackTrace();
                errorCode = CG_RTN_INVALID_KEY;
                return errorCode;
            } catch (IllegalBlockSizeException localIllegalBlockSizeException) {
                localIllegalBlockSizeException.printStackTrace();
                errorCode = CG_RTN_INVALID_KEY;
                return errorCode;
            } catch (BadPaddingException badPaddingException) {
                badPaddingException.printStackTrace();
                errorCode = CG_RTN_INVALID_KEY;
                return errorCode;
            }
            // The fields are assigned only after encryption has succeeded, so a failure leaves the
            // previous parse's values in place.
            this.certificate = mainCert;
            this.caCerts = caCertList;
        }

        errorCode = 0;
        return errorCode;
    }

    /**
     * Applies the raw RSA private-key operation from RsaUtil to the data, using the PEM key
     * paramString1 and password paramString2. Returns the result or null.
     */
    public final byte[] PrivateEncrypt(String paramString1, String paramString2, byte[] paramArrayOfByte, int paramInt) {
        byte[] arrayOfByte = null;
        if (!LicenseChecker.isValid()) {
            errorCode = (CG_RTN_LIB_EXPIRE);
            return arrayOfByte;
        }

        OrderFragment localCryptoFragment = parseKeyParams(paramString1, paramString2);
        if (localCryptoFragment == null) {
            return arrayOfByte;
        }
        PrivateKey key = toPrivateKey(localCryptoFragment);
        if (key == null) {
            return arrayOfByte;
        }

        // The limit is derived from the private exponent's bit length. For a 2048-bit exponent,
        // len is 256 and data up to 246 bytes is accepted; 247 is refused with
        // CG_RTN_INVALID_PARAM.
        int len = localCryptoFragment.getPrivateExponent().bitLength() / 8;
        if (paramArrayOfByte.length > len - 10) {
            errorCode = CG_RTN_INVALID_PARAM;
            return arrayOfByte;
        }

        // A JCA RSA KeyFactory produces RSAPrivateKey instances, so the cast holds for keys built
        // by toPrivateKey. A null result from RsaUtil is reported as CG_RTN_SIGN_ERROR.
        arrayOfByte = RsaUtil.privateEncrypt((RSAPrivateKey) key, paramArrayOfByte);
        if (arrayOfByte == null) {
            errorCode = CG_RTN_SIGN_ERROR;
            return arrayOfByte;
        }

        errorCode = CG_RTN_SUCCESS;
        return arrayOfByte;
    }

    /**
     * Encodes the text in charset paramString4, falling back to the platform default, signs it
     * with the byte-array overload and returns the signature as unchunked Base64, or null.
     */
    public final String PureSign(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt) {
        String str = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return str;
        }
        byte[] arrayOfByte = PureSign(paramString1, paramString2, getBytes(paramString3, paramString4), paramInt);
        if (arrayOfByte != null) {
            str = Base64Utils.encode(arrayOfByte);
        }
        return str;
    }

    /**
     * Produces a bare signature over the data, not wrapped in CMS, with the algorithm that
     * getSignatureName picks from paramInt's low nibble.
     */
    public final byte[] PureSign(String paramString1, String paramString2, byte[] paramArrayOfByte, int paramInt) {
        byte[] arrayOfByte = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return arrayOfByte;
        }
        OrderFragment localCryptoFragment = parseKeyParams(paramString1, paramString2);
        if (localCryptoFragment == null) {
            return arrayOfByte;
        }
        PrivateKey localObject1 = toPrivateKey(localCryptoFragment);
        if (localObject1 == null) {
            return arrayOfByte;
        }
        String signatureName = getSignatureName(paramInt);
        Signature localSignature = null;
        try {
            // An algorithm name the providers do not know is reported as CG_RTN_INVALID_PARAM; a
            // key that Signature rejects is reported as CG_RTN_INVALID_KEY.
            localSignature = Signature.getInstance(signatureName);
        } catch (Exception localException2) {
            localException2.printStackTrace();
            errorCode = 5005;
            return arrayOfByte;
        }
        try {
            localSignature.initSign((PrivateKey) localObject1);
        } catch (Exception localException3) {
            errorCode = 5043;
            localException3.printStackTrace();
            return arrayOfByte;
        }
        try {
            localSignature.update(paramArrayOfByte);
            arrayOfByte = localSignature.sign();
        } catch (Exception localException4) {
            errorCode = 5061;
            localException4.printStackTrace();
        }

        errorCode = 0;
        return arrayOfByte;
    }

    /**
     * Reads the whole stream into memory. The stream is left open; the caller owns it and must
     * close it.
     */
    public final byte[] ReadFile(FileInputStream paramFileInputStream) {
        byte[] arrayOfByte = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return arrayOfByte;
        }
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        try {
            StreamUtils.copy(paramFileInputStream, localByteArrayOutputStream);
        } catch (IOException localIOException) {
            errorCode = 5005;
            localIOException.printStackTrace();
            return arrayOfByte;
        }

        arrayOfByte = localByteArrayOutputStream.toByteArray();

        errorCode = 0;
        return arrayOfByte;
    }

    /**
     * Opens the file, reads it through the stream overload and closes it in the finally block,
     * even when reading fails. Failing to open is reported as CG_RTN_INVALID_PARAM.
     */
    public final byte[] ReadFile(String paramString) {
        byte[] arrayOfByte = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return arrayOfByte;
        }
        FileInputStream localObject1 = null;
        try {
            localObject1 = new FileInputStream(paramString);
            arrayOfByte = ReadFile((FileInputStream) localObject1);
        } catch (IOException localIOException) {
            errorCode = 5005;
            localIOException.printStackTrace();
        } finally {
            if (localObject1 != null) {
                try {
                    localObject1.close();
                } catch (IOException localIOException4) {
                    localIOException4.printStackTrace();
                }
            }
        }
        return arrayOfByte;
    }

    /**
     * Encodes the message text in charset enc, falling back to the platform default, and delegates
     * to the byte-array Sign.
     */
    public final String Sign(String priveteKey, String passwd, String mainCert, String[] extraCerts, String signMsg, String enc, int paramInt) {
        String str = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return str;
        }
        byte[] arrayOfByte = getBytes(signMsg, enc);
        str = Sign(priveteKey, passwd, mainCert, extraCerts, arrayOfByte, paramInt);
        return str;
    }

    /**
     * Signs the message with the PEM key and wraps the signature in a Base64 CMS SignedData for
     * mainCert and the extra certificates.
     */
    public final String Sign(String priveteKey, String passwd, String mainCert, String[] extraCerts, byte[] paramArrayOfByte3, int paramInt) {
        String str = null;
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return str;
        }
        OrderFragment localCryptoFragment = parseKeyParams(priveteKey, passwd);
        if (localCryptoFragment == null) {
            return str;
        }
        PrivateKey localSecretKeySpec = toPrivateKey(localCryptoFragment);
        if (localSecretKeySpec == null) {
            return str;
        }
        // The same paramInt later drives getDigestName in ComposePKCS7, so the signature algorithm
        // and the digest algorithm recorded in the SignerInfo are picked from the same low nibble.
        String signatureName = getSignatureName(paramInt);
        Signature localSignature = null;
        byte[] arrayOfByte = null;
        try {
            localSignature = Signature.getInstance(signatureName);
        } catch (Exception localException2) {
            localException2.printStackTrace();
            errorCode = 5005;
            return str;
        }
        try {
            localSignature.initSign((PrivateKey) localSecretKeySpec);
        } catch (Exception localException3) {
            errorCode = 5043;
            localException3.printStackTrace();
            return str;
        }
        try {
            localSignature.update(paramArrayOfByte3);
            arrayOfByte = localSignature.sign();
        } catch (Exception localException4) {
            errorCode = 5061;
            localException4.printStackTrace();
        }

        errorCode = 0;

        // The original message bytes are passed on so that ComposePKCS7 can embed them, unless the
        // detached flag is set; ComposePKCS7 also sets the code for certificate failures.
        str = ComposePKCS7(paramArrayOfByte3, mainCert, extraCerts, arrayOfByte, paramInt);

        return str;
    }

    /**
     * Parses raw key bytes into an OrderFragment and returns them as PEM encrypted with password
     * paramString2 under a random IV. This method performs no license check, and any failure is
     * reported as CG_RTN_INVALID_FORMAT.
     */
    public final String TransPrivateKey(byte[] paramArrayOfByte, String paramString2, int paramInt) {
        OrderFragment localCryptoFragment = null;
        SecureRandom rnd = new SecureRandom();
        byte[] arrayOfByte2 = new byte[8];
        rnd.nextBytes(arrayOfByte2);
        String str = null;
        try {
            localCryptoFragment = new OrderFragment(paramArrayOfByte);
            str = encryptPemKey(cipherName, localCryptoFragment.getEncoded(), arrayOfByte2, paramString2.getBytes());
        } catch (Exception localException2) {
            localException2.printStackTrace();
            errorCode = 5045;
            return null;
        }
        errorCode = 0;
        return str;
    }

    /**
     * Copies all of the bytes to the stream and flushes it. The output stream stays open for its
     * owner to close; only the in-memory source is closed here.
     */
    public final int WriteFile(FileOutputStream paramFileOutputStream, byte[] paramArrayOfByte) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return errorCode;
        }
        ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
        try {
            StreamUtils.copy(localByteArrayInputStream, paramFileOutputStream);
            paramFileOutputStream.flush();
        } catch (IOException localIOException) {
            errorCode = 5005;
            localIOException.printStackTrace();
            return errorCode;
        } finally {
            try {
                localByteArrayInputStream.close();
            } catch (IOException localIOException4) {
                localIOException4.printStackTrace();
            }
        }

        errorCode = 0;
        return errorCode;
    }

    /**
     * Creates or truncates the file, writes through the stream overload, whose code becomes this
     * method's result, and closes the file in the finally block. A path that cannot be opened is
     * reported as CG_RTN_INVALID_PARAM.
     */
    public final int WriteFile(String paramString, byte[] paramArrayOfByte) {
        if (!LicenseChecker.isValid()) {
            errorCode = CG_RTN_LIB_EXPIRE;
            return errorCode;
        }
        FileOutputStream localObject1 = null;
        try {
            localObject1 = new FileOutputStream(paramString);
            errorCode = WriteFile((FileOutputStream) localObject1, paramArrayOfByte);
        } catch (FileNotFoundException localIOException) {
            errorCode = 5005;
            localIOException.printStackTrace();
        } finally {
            if (localObject1 != null) {
                try {
                    localObject1.close();
                } catch (IOException localIOException4) {
                    localIOException4.printStackTrace();
                }
            }
        }
        return errorCode;
    }
}
