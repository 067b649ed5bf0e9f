package com.miterio.jpki.crypto;

import java.security.interfaces.RSAPrivateKey;

import javax.crypto.Cipher;

/** Raw RSA operations. */
public final class RsaUtil {
    private RsaUtil() {
    }

    /** data encrypted with the private key under PKCS#1 v1.5 block type 1; null on failure. */
    public static byte[] privateEncrypt(RSAPrivateKey key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
