/*
 * Checks server certificate chains against the runtime's default trust store by building the
 * platform's default trust manager on each call and passing the chain to it.
 */
package com.drateto.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] cert, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        TrustManagerFactory factory;
        try {
            // A new factory is built for every server check, so nothing is cached between calls.
            factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the JVM's default trust store.
            factory.init((KeyStore) null);
        } catch (GeneralSecurityException e) {
            // Factory setup failures are wrapped so callers see them as a certificate rejection.
            throw new CertificateException(e);
        }
        ((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(cert, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array advertises no acceptable issuers.
        return new X509Certificate[0];
    }

}
