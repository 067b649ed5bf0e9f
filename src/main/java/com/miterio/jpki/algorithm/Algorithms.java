package com.miterio.jpki.algorithm;

import com.miterio.jpki.crypto.AlgorithmRegistry;

/** Algorithm identifiers by name. */
public final class Algorithms {
    private Algorithms() {
    }

    /** The identifier of a named algorithm ("DES-EDE3-CBC", "SHA256", "RSA", ...), or null. */
    public static AlgorithmId forName(String name) {
        return AlgorithmRegistry.getAlgorithmId(name);
    }
}
