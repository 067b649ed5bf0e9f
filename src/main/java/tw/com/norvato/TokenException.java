/*
 * Defines the unchecked exception used across the token code, together with its catalogue of
 * numbered errors. Each HiSecureError pairs an integer code with an English description; the
 * constructors that take one copy the description into the exception message and the code into the
 * code field. Codes are a category base plus a small offset, so the high bits name the area and
 * the low byte the case, e.g. P12_CIPHER_INVALID_KEY is 0xa00 + 0x03 = 0xa03. Callers read the
 * code with getCode or getCodeInHexString.
 */
package tw.com.norvato;

public class TokenException extends RuntimeException {

    private static HiSecureError error;
    /**
     * Package-visible shared instance created once at class initialisation, carrying code 0x101
     * (LICENSE_EXPIRE).
     */
    static TokenException licenseExpiredException = new TokenException(HiSecureError.LICENSE_EXPIRE);

    /**
     * Category bases, each a multiple of 0x100 so a category owns the low byte of its codes, e.g.
     * 0x201 to 0x2ff for COMMON.
     */
    public static final int LICENSE = 0x100;
    public static final int COMMON = 0x200;
    public static final int P11_CERTIFICATE = 0x300;
    public static final int P11_DECRYPT = 0x400;
    public static final int P11_SIGN = 0x500;
    public static final int P11_ADD_CERT = 0x600;                   // p11 add certificate
    public static final int P11_UPDATE_CERT = 0x700;
    public static final int P11_PUBLICKEY = 0x800;
    public static final int P11_UNLOCK = 0x900;
    public static final int P12_CIPHER = 0xa00;
    public static final int P12_KEYSTORE = 0xb00;
    public static final int XML_SIG_GENERATE = 0xc00;
    public static final int XML_SIG_VALIDATE = 0xd00;
    public static final int CSR = 0xe00;
    public static final int CERTIFICATE = 0xf00;                    // certificate
    /**
     * From here the bases move one hex digit up (0xf100, 0xf200, 0xff00), so these categories sit
     * above every code built from the 0x100 to 0xf00 bases and never overlap them.
     */
    public static final int TAX_VERIY_CERT = 0xf100;
    public static final int DRATETO_STOCK = 0xf200;
    public static final int MISC = 0xff00;

    /**
     * Prefix and postfix are joined to the description with no separator, e.g. prefix "Slot 1: "
     * with COMMON_CARD_IS_LOCKED gives "Slot 1: Card is locked."; the code is taken from the
     * error.
     */
    public TokenException(HiSecureError hiSecureError, String prefix, String postfix) {
        super(prefix + hiSecureError.getDescription() + postfix);
        this.code = hiSecureError.getCode();
    }

    /**
     * Every known error with its fixed code, read back unchanged by the TokenException
     * constructors.
     */
    public enum HiSecureError {
        /**
         * 0x100 + 0x01 = 0x101, the only code in the LICENSE category.
         */
        LICENSE_EXPIRE(LICENSE + 0x01, "Trial time expired."),
        // Common
        COMMON_USER_NOT_LOGIN(COMMON + 0x01, "User must login first."),
        COMMON_WRONG_BC_JCE_VERSION(COMMON + 0x02, "Wrong BouncyCastle JCE version."),
        COMMON_CARD_IS_LOCKED(COMMON + 0x03, "Card is locked."),
        // Certificate
        P11_CERT_NOT_FOUND(P11_CERTIFICATE + 0x01, "Cannot find certificate."),
        P11_CERT_READ_FAIL(P11_CERTIFICATE + 0x02, "Cannot read certificate."),
        P11_CERT_FORAMT_TRANS_FAIL(P11_CERTIFICATE + 0x03, "Certificate format transform fail (from byte[] to java.security.cert.X509Certificate)."),
        // Decrypt
        P11_DECRYPT_PRIVATEKEY_NOT_FOUND(P11_DECRYPT + 0x1, "Cannot find private key."),
        P11_DECRYPT_DECRYPT_FAIL(P11_DECRYPT + 0x02, "Decrypt fail."),
        P11_DECRYPT_TRANS_FAIL(P11_DECRYPT + 0x03, "Transfer byte[] to java.security.Key fail after decrypt."),
        P11_DECRYPT_ALGORITHM_NOT_SUPPORT(P11_DECRYPT + 0x04, "Decryption algorithm is not supported."),
        // Sign
        P11_SIGN_PRIVATEKEY_NOT_FOUND(P11_SIGN + 0x01, "Cannot find private key."),
        P11_SIGN_SIGN_FAIL(P11_SIGN + 0x02, "Signature fail."),
        P11_SIGN_SHA1_FAIL(P11_SIGN + 0x03, "Do SHA-1 fail."),
        P11_SIGN_MD5_FAIL(P11_SIGN + 0x04, "Do MD-5 fail."),
        P11_SIGN_SIGN_VERIFY_FAIL(P11_SIGN + 0x05, "Signature verify fail."),
        // Add Certificate
        P11_ADD_CERT_ALREADY_EXIST(P11_ADD_CERT + 0x01, "Certificate already exitst (with the same Cert Object Id)."),
        P11_ADD_CERT_FAIL(P11_ADD_CERT + 0x02, "Add certificate fail."),
        P11_ADD_CERT_TRANS_FAIL(P11_ADD_CERT + 0x03, "Certificate format transform fail (from java.security.cert.X509Certificate to byte[])."),
        // Update Certificate
        P11_UPDATE_CERT_DELETE_FAIL(P11_UPDATE_CERT + 0x1, "Delete certificate object fail."),
        P11_UPDATE_WRONG_CERT_AMOUNT(P11_UPDATE_CERT + 0x02, "Wrong certificate object amount (should 1) when delete certificate."),
        // PublicKey
        P11_PUBLICKEY_PUBLICKEY_NOT_FOUND(P11_PUBLICKEY + 0x01, "Cannot find public key."),
        P11_PUBLICKEY_TRANS_FAIL(P11_PUBLICKEY + 0x02, "Transfer byte[] to java.security.PublicKey."),
        // Unlock
        P11_UNLOCK_FAIL(P11_UNLOCK + 0x1, "Unlock fail."),
        // P12 Cipher
        P12_CIPHER_WRONG_ALGORITH(P12_CIPHER + 0x01, "Give wrong algorithm name when javax.crypto.Cipher."),
        P12_CIPHER_WRONG_PADDING_NAME(P12_CIPHER + 0x02, "Give wrong padding name when javax.crypto.Cipher."),
        P12_CIPHER_INVALID_KEY(P12_CIPHER + 0x03, "Cannot use private key when javax.crypto.Cipher."),
        P12_CIPHER_ILLEGAL_BLOCKSIZE(P12_CIPHER + 0x04, "Illegal block size name when javax.crypto.Cipher."),
        P12_CIPHER_BAD_PADDING(P12_CIPHER + 0x05, "Bad padding when javax.crypto.Cipher."),
        // P12 KeyStore
        P12_KEYSTORE_FILE_NOT_FOUND(P12_KEYSTORE + 0x01, "PKCS#12 or PFX file is not exist when load key store."),
        P12_KEYSTORE_NAME_NOT_EXIST(P12_KEYSTORE + 0x02, "PKCS12 is not exist when KeyStore.getInstance(\"PKCS12\")."),
        P12_KEYSTORE_WRONG_FORMAT(P12_KEYSTORE + 0x03, "Wrong PKCS#12 or PFX format when load key store."),
        P12_KEYSTORE_KEY_NOT_FOUND(P12_KEYSTORE + 0x04, "Cannot find any key in key store."),
        P12_KEYSTORE_WRONG_PASSWORD(P12_KEYSTORE + 0x05, "Wrong password of key store."),
        P12_KEYSTORE_GETCERT_FAIL(P12_KEYSTORE + 0x06, "Cannot get certificate from KeyStore."),
        // GENPFX
        P12_KEYSTORE_GENPFX_CERTS_KEY_NOT_MATCH(P12_KEYSTORE + 0x07, "Cannot find any certificate from certificate chain to match key when generate PFX."),
        P12_KEYSTORE_GENPFX_INIT_KEYSTORE_FAIL(P12_KEYSTORE + 0x08, "KeyStore.getInstance() or keyStore.load() fail. Shound not happen."),
        P12_KEYSTORE_GENPFX_IMPORT_KEY_CERTS_PWD_FAIL(P12_KEYSTORE + 0x09, "keyStore.setKeyEntry() fail, please provide correct CertChain, KeyPair and password."),
        P12_KEYSTORE_GENPFX_STORE_KEYSTORE_FAIL(P12_KEYSTORE + 0x0a, "Transform java.security.KeyStore to bytes or store KeyStore's password fail. Shound not happen."),
        // XMLSI Generator
        XML_SIG_GENERATE_PARSE_XML_FAIL(XML_SIG_GENERATE + 1, "Parse Xml fail."),
        XML_SIG_GENERATE_NOT_FIND_ID(XML_SIG_GENERATE + 2, "Cannot find specific Id value form to be signed Xml."),
        XML_SIG_GENERATE_SIG_FACTORY_NEW_REFERENCE_FAIL(XML_SIG_GENERATE + 3, "XMLSignatureFactory new reference fail."),
        XML_SIG_GENERATE_SIG_FACTORY_NEW_SIGNEDINFO_FAIL(XML_SIG_GENERATE + 4, "XMLSignatureFactory new SignedInfo fail."),
        XML_SIG_GENERATE_SIG_FAIL(XML_SIG_GENERATE + 5, "XMLSignature do xml signature fail."),
        XML_SIG_GENERATE_TRANSFER_SIG_TO_OUTPUTSTREAM_FAIL(XML_SIG_GENERATE + 6, "Transfer xml signature to OutputStream fail."),
        XML_SIG_GENERATE_NEW_KEYVALUE_FROM_PUBLICKEY_FAIL(XML_SIG_GENERATE + 7, "KeyInfoFactory newKeyValue fail."),
        XML_SIG_GENERATE_TBS_TO_BYTES_UTF8_ENCODE_NOT_SUPPORT(XML_SIG_GENERATE + 8, "UTF-8 is not support when encode to be signed String to byte[]."),
        /**
         * Placed at XML_SIG_VALIDATE - 0x01 = 0xcff, the last code below the next base, so it
         * stays inside the generate category's range.
         */
        XML_SIG_GENERATE_UNDEFINE(XML_SIG_VALIDATE - 0x01, "Xml signature generator unexpected exception."),
        // XMLSI Validate
        XML_SIG_VALIDATE_PARSE_XML_FAIL(XML_SIG_VALIDATE + 1, "Parse Xml fail."),
        XML_SIG_VALIDATE_SIGN_ELEMENT_NOT_FOUND(XML_SIG_VALIDATE + 2, "Cannot find Signature element."),
        XML_SIG_VALIDATE_UNMARSHAL_XMLSIG_FAIL(XML_SIG_VALIDATE + 3, "Unmarshal xml signature context fail."),
        XML_SIG_VALIDATE_CORE_VALIDATE_EXCEPTION(XML_SIG_VALIDATE + 4, "XMLSignatureException when Xml signature core validate."),
        XML_SIG_VALIDATE_CORE_VALIDATE_FAIL(XML_SIG_VALIDATE + 5, "Xml signature core validate fail."),
        XML_SIG_VALIDATE_SIGNATURE_VALIDATE_EXCEPTION(XML_SIG_VALIDATE + 6, "XMLSignatureException when Xml signature validate."),
        XML_SIG_VALIDATE_SIGNATURE_VALIDATE_FAIL(XML_SIG_VALIDATE + 7, "Xml signature validate fail."),
        XML_SIG_VALIDATE_REFERENCE_VALIDATE_EXCEPTION(XML_SIG_VALIDATE + 8, "XMLSignatureException when Xml signature reference validate."),
        XML_SIG_VALIDATE_REFERENCE_VALIDATE_FAIL(XML_SIG_VALIDATE + 9, "Xml signature reference validate fail."),
        XML_SIG_VALIDATE_REGISTER_ID_FAIL(XML_SIG_VALIDATE + 0xa, "Register Id element by id attributes value fail."),
        XML_SIG_VALIDATE_BASE64_DECODE_FAIL(XML_SIG_VALIDATE + 0xb, "Base64 decode fail."),
        /**
         * Likewise CSR - 0x01 = 0xdff, the top code of the validate category.
         */
        XML_SIG_VALIDATE_UNDEFINE(CSR - 0x01, "Xml signature validate unexpected exception."),
        // CSR
        CSR_NEW_CERT_REQUEST_INFO_FAIL(CSR + 0x01, "Create CertificationRequestInfo from SubjectName(X500Name format) fail."),
        CSR_SIGN_CERT_REQUEST_INFO_FAIL(CSR + 0x02, "Sign CertificationRequestInfo fail."),
        CSR_FORM_CERT_REQUEST_INFO_FAIL(CSR + 0x03, "Form CertificationRequest from CertificationRequestInfo, signature, algorith(sha1WithRSAEncryption) fail."),
        CSR_SIGN_VERIFY_FAIL(CSR + 0x04, "CSR verify fail."),
        CSR_MARSHAL_CSR_FAIL(CSR + 0x05, "Transform CertificationRequest to byte array fail."),
        CSR_NEW_SECURE_RANDOM_FAIL(CSR + 0x06, "Instance SecureRandom with SHA1PRNG algorithm."),
        CSR_NEW_KEY_GENERATOR_FAIL(CSR + 0x07, "Instance KeyPairGenerator with RSA algorithm."),
        CSR_NO_SUCH_PROVIDER(CSR + 0x08, "No such provider: SecureRandom.getInstance(\"SHA1PRNG\", \"LinuxPRNG\")."),
        /**
         * CERTIFICATE - 0x01 = 0xeff, the top code of the CSR category.
         */
        CSR_UNDEFINE(CERTIFICATE - 0x01, "Xml signature validate unexpected exception."),
        // Certificate
        PARSE_CERT_GET_X509NAME_FAIL(CERTIFICATE + 0x01, "CertificateEncodingException when get X500Name(BouncyCastle or SpongyCastle) from X509Certificate."),
        // Tax
        TAX_WRONG_SN(TAX_VERIY_CERT + 0x01, "Wrong serail number."),
        TAX_WRONG_CERT_TYPE_ID(TAX_VERIY_CERT + 0x02, "Cannot find related organization by cert type id."),
        TAX_UNDEFINED_CERT_TYPE_ID(TAX_VERIY_CERT + 0x03, "Undefined cert type id."),
        TAX_NOT_CHT_ISSUER(TAX_VERIY_CERT + 0x04, "Certifacate's issuer is not CHT."),
        // Drateto Stock
        DRATETO_WRONG_MODE_SHOULD_GEN_CSR_PFX(DRATETO_STOCK + 0x01, "This operation should be under Gen CSR/PFX mode."),
        DRATETO_WRONG_MODE_SHOULD_SIGNATURE(DRATETO_STOCK + 0x02, "This operation should be under Signature mode."),
        DRATETO_MD5_DIGEST_FAIL(DRATETO_STOCK + 0x03, "Do MD5 digest fail."),
        DRATETO_PKCS1_SIG_FAIL(DRATETO_STOCK + 0x04, "Do PKCS#1 signature fail."),
        DRATETO_PKCS7_SIG_FAIL(DRATETO_STOCK + 0x05, "Do PKCS#7 signature fail."),
        DRATETO_WRONG_CERT_FORMAT(DRATETO_STOCK + 0x06, "Wrong certificate format when import certificate @ generate PFX."),
        DRATETO_GEN_PRIVATEKEY_BEFORE_GEN_PFX(DRATETO_STOCK + 0x07, "No exist PrivateKey. Must call generateCSR() before call generatePFX()."),
        DRATETO_STORE_PRIVATEKEY_FAIL(DRATETO_STOCK + 0x08, "Store private key into key store(PFX) fail."),
        // Misc
        MISC_UNDEFINE(MISC + 0xff, "Undefined.");

        /**
         * Full code including the category base, e.g. 0x403 for P11_DECRYPT_TRANS_FAIL.
         */
        private final int code;
        private final String description;

        private HiSecureError(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public int getCode() {
            return code;
        }

        /**
         * Shows the code in decimal, not hex: P12_CIPHER_INVALID_KEY prints as "2563: Cannot use
         * private key when javax.crypto.Cipher."
         */
        @Override
        public String toString() {
            return code + ": " + description;
        }
    }

    /**
     * Stays 0 when the exception is built from a cause alone; no HiSecureError uses 0, so 0 marks
     * an exception without a catalogue entry.
     */
    private int code;

    public int getCode() {
        return code;
    }

    /**
     * The message is exactly the error's description and the code its number, with no cause
     * attached.
     */
    public TokenException(HiSecureError hiSecureError) {
        super(hiSecureError.getDescription());
        this.code = hiSecureError.getCode();
    }

    /**
     * Message and cause come from the wrapped throwable, and the code is left at 0.
     */
    TokenException(Throwable cause) {
        super(cause);
    }

    /**
     * Keeps the catalogue message and code while attaching the underlying failure as the cause.
     */
    TokenException(HiSecureError hiSecureError, Throwable cause) {
        super(hiSecureError.getDescription(), cause);
        this.code = hiSecureError.getCode();
    }

    /**
     * Integer.toHexString gives lowercase digits without padding, e.g. 0xa03 yields "0xa03",
     * 0xf101 yields "0xf101" and an unset code yields "0x0".
     */
    public String getCodeInHexString() {
        return "0x" + Integer.toHexString(code);
    }
}
