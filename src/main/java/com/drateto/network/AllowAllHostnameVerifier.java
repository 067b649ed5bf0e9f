/*
 * Delegates every hostname check to HttpsURLConnection's default verifier, so it accepts exactly
 * what the platform check accepts; verify never reads the stored client.
 */
package com.drateto.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier implements HostnameVerifier {
    final HttpConnectionClient client;

    AllowAllHostnameVerifier(HttpConnectionClient client) {
        this.client = client;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier()
                .verify(hostname, session);
    }
}
