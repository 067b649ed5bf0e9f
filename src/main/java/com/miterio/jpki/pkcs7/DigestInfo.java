package com.miterio.jpki.pkcs7;

import java.io.IOException;

import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import com.miterio.jpki.algorithm.AlgorithmId;

/** A DigestInfo (digest algorithm and digest), the block that an RSA signature signs. */
public class DigestInfo {
    private final org.spongycastle.asn1.x509.DigestInfo info;

    public DigestInfo(AlgorithmId algorithm, byte[] digest) {
        info = new org.spongycastle.asn1.x509.DigestInfo(new AlgorithmIdentifier(algorithm.getOid(), DERNull.INSTANCE), digest);
    }

    public byte[] getEncoded() {
        try {
            return info.getEncoded("DER");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
