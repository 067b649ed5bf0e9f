package com.miterio.jpki.pkcs12;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.spongycastle.asn1.pkcs.Pfx;

import com.miterio.jpki.PopupItemClickListener;
import com.miterio.jpki.asn1.KeyStoreParseException;
import com.miterio.jpki.pkcs8.PrivateKeyInfo;
import com.miterio.jpki.x509.X509Cert;

/**
 * A PKCS#12 (PFX) key store: made from a key and its certificate chain, or read from its bytes
 * (MAC check and decryption through the platform's PKCS12 key store).
 */
public class Pkcs12 {
    private byte[] encoded;
    private final List<PrivateKeyInfo> keys = new ArrayList<PrivateKeyInfo>();
    private final List<X509Cert> certificates = new ArrayList<X509Cert>();

    /** A store of key with certs (the key's certificate first), protected by password. */
    public Pkcs12(PrivateKeyInfo key, List<X509Cert> certs, char[] password) throws Exception {
        PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key.getEncoded()));
        Certificate[] chain = new Certificate[certs.size()];
        for (int i = 0; i < chain.length; i++) {
            chain[i] = certs.get(i).toX509Certificate();
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("key", privateKey, password, chain);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        store.store(out, password);
        encoded = out.toByteArray();
        keys.add(key);
        certificates.addAll(certs);
    }

    public Pkcs12(byte[] der) throws KeyStoreParseException, IOException {
        try {
            Pfx.getInstance(der);
        } catch (IllegalArgumentException e) {
            throw new KeyStoreParseException("not a PKCS#12 file", e);
        }
        encoded = der.clone();
    }

    public byte[] getEncoded() {
        return encoded.clone();
    }

    private KeyStore load(char[] password) throws IOException, NoSuchAlgorithmException {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(new ByteArrayInputStream(encoded), password);
            return store;
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new NoSuchAlgorithmException(e.getMessage(), e);
        }
    }

    /** true when the password opens the store (its MAC matches). */
    public boolean verifyMac(char[] password) throws NoSuchAlgorithmException {
        try {
            load(password);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Reads the keys and certificates out of the store. */
    public void decrypt(char[] password) throws NoSuchAlgorithmException, PopupItemClickListener {
        keys.clear();
        certificates.clear();
        try {
            KeyStore store = load(password);
            Set<X509Certificate> seen = new LinkedHashSet<X509Certificate>();
            for (Enumeration<String> aliases = store.aliases(); aliases.hasMoreElements();) {
                String alias = aliases.nextElement();
                if (store.isKeyEntry(alias)) {
                    Key key = store.getKey(alias, password);
                    if (key instanceof PrivateKey) {
                        keys.add(new PrivateKeyInfo(key.getEncoded()));
                    }
                    Certificate[] chain = store.getCertificateChain(alias);
                    if (chain != null) {
                        for (Certificate c : chain) {
                            seen.add((X509Certificate) c);
                        }
                    }
                } else if (store.getCertificate(alias) != null) {
                    seen.add((X509Certificate) store.getCertificate(alias));
                }
            }
            for (X509Certificate c : seen) {
                certificates.add(new X509Cert(c.getEncoded()));
            }
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (Exception e) {
            throw new PopupItemClickListener("cannot decrypt the key store", e);
        }
    }

    public List<PrivateKeyInfo> getKeys() {
        return keys;
    }

    public List<X509Cert> getCertificates() {
        return certificates;
    }
}
