/*
 * Numeric codes for the RSA mechanisms; Token passes getValue to its native decrypt call to choose
 * PKCS#1, raw or OAEP decryption.
 */
package tw.com.norvato;

public enum Token$CK_MECHANISM {
    CKM_RSA_PKCS_KEY_PAIR_GEN(0), CKM_RSA_PKCS(1), CKM_RSA_9796(2), CKM_RSA_X_509(3), CKM_MD2_RSA_PKCS(
            4), CKM_MD5_RSA_PKCS(5), CKM_SHA1_RSA_PKCS(6), CKM_RIPEMD128_RSA_PKCS(
                    7), CKM_RIPEMD160_RSA_PKCS(8), CKM_RSA_PKCS_OAEP(9);

    private final int value;

    private Token$CK_MECHANISM(int value) {
        this.value = value;

    }

    public int getValue() {
        return value;

    }
}
