package com.miterio.jpki.crypto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.util.encoders.Hex;

import com.miterio.jpki.algorithm.AlgorithmId;
import com.miterio.jpki.algorithm.Algorithms;

/**
 * Reads an RSA private key in the OpenSSL PEM form. An encrypted key carries a "CIPHER,IV-HEX"
 * line (after "DEK-Info:" or alone); its key is derived from the password with MD5 as OpenSSL
 * does (EVP_BytesToKey, the first 8 IV bytes as salt).
 */
public class PemReader {
    private String cipherName;
    private byte[] iv;
    private byte[] keyBytes;

    public PemReader(String pem) throws IOException {
        BufferedReader reader = new BufferedReader(new StringReader(pem));
        StringBuilder body = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            int end = line.indexOf("-----END");
            if (end >= 0) {
                body.append(line, 0, end);
                break;
            }
            if (line.startsWith("-----")) {
                continue;
            }
            if (line.startsWith("DEK-Info:")) {
                line = line.substring(9).trim();
            }
            int comma = line.indexOf(',');
            if (comma > 0 && line.matches("[A-Za-z0-9-]+,[0-9A-Fa-f]+")) {
                cipherName = line.substring(0, comma);
                iv = Hex.decode(line.substring(comma + 1));
            } else if (line.indexOf(':') < 0) {
                body.append(line);
            }
        }
        if (body.length() == 0) {
            throw new IOException("no key in the PEM text");
        }
        keyBytes = java.util.Base64.getMimeDecoder().decode(body.toString());
    }

    public boolean isEncrypted() {
        return cipherName != null;
    }

    /** Decrypts the key with the password; a wrong password fails on the padding. */
    public void decrypt(String password) throws GeneralSecurityException {
        AlgorithmId id = Algorithms.forName(cipherName);
        String transformation = id == null ? null : AlgorithmRegistry.getTransformation(id);
        if (transformation == null) {
            throw new GeneralSecurityException("unknown cipher " + cipherName);
        }
        String algorithm = transformation.substring(0, transformation.indexOf('/'));
        byte[] key = new byte[algorithm.equals("DES") ? 8 : 24];
        byte[] pw = password.getBytes();
        byte[] block = null;
        int filled = 0;
        while (filled < key.length) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            if (block != null) {
                md5.update(block);
            }
            md5.update(pw);
            md5.update(iv, 0, 8);
            block = md5.digest();
            int n = Math.min(block.length, key.length - filled);
            System.arraycopy(block, 0, key, filled, n);
            filled += n;
        }
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, algorithm), new IvParameterSpec(iv));
        keyBytes = cipher.doFinal(keyBytes);
        cipherName = null;
    }

    /** The DER RSAPrivateKey (PKCS#1). */
    public byte[] getKeyBytes() {
        return keyBytes;
    }
}
