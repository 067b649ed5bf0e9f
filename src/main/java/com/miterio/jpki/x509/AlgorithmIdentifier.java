package com.miterio.jpki.x509;

import org.spongycastle.asn1.DERNull;

import com.miterio.jpki.algorithm.AlgorithmId;
import com.miterio.jpki.crypto.AlgorithmRegistry;

/** An AlgorithmIdentifier: the algorithm, with NULL parameters. */
public class AlgorithmIdentifier {
    private final AlgorithmId algorithm;

    public AlgorithmIdentifier(AlgorithmId algorithm) {
        this.algorithm = algorithm;
    }

    public AlgorithmIdentifier(org.spongycastle.asn1.x509.AlgorithmIdentifier id) {
        this(AlgorithmRegistry.getAlgorithmId(id.getAlgorithm()));
    }

    public AlgorithmId getAlgorithm() {
        return algorithm;
    }

    public org.spongycastle.asn1.x509.AlgorithmIdentifier toAsn1() {
        return new org.spongycastle.asn1.x509.AlgorithmIdentifier(algorithm.getOid(), DERNull.INSTANCE);
    }
}
