package com.miterio.jpki.pkcs10;

import java.io.IOException;

import org.spongycastle.pkcs.PKCS10CertificationRequest;

/** A signed PKCS#10 certificate request. */
public class CertificationRequest {
    private final PKCS10CertificationRequest request;

    CertificationRequest(PKCS10CertificationRequest request) {
        this.request = request;
    }

    /** The DER encoding, or null if it cannot be encoded. */
    public byte[] getEncoded() {
        try {
            return request.getEncoded();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
