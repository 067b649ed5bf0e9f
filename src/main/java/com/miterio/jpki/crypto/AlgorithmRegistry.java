package com.miterio.jpki.crypto;

import java.util.HashMap;
import java.util.Map;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.operator.DefaultAlgorithmNameFinder;

import com.miterio.jpki.algorithm.AlgorithmId;

/** The algorithms the library knows: names, object identifiers and JCE cipher transformations. */
public final class AlgorithmRegistry {
    private static final Map<String, String> OIDS = new HashMap<String, String>();
    private static final Map<String, String> TRANSFORMATIONS = new HashMap<String, String>();

    static {
        OIDS.put("DES-CBC", "1.3.14.3.2.7");
        OIDS.put("DES-EDE3-CBC", "1.2.840.113549.3.7");
        OIDS.put("MD5", "1.2.840.113549.2.5");
        OIDS.put("SHA1", "1.3.14.3.2.26");
        OIDS.put("SHA256", "2.16.840.1.101.3.4.2.1");
        OIDS.put("SHA384", "2.16.840.1.101.3.4.2.2");
        OIDS.put("SHA512", "2.16.840.1.101.3.4.2.3");
        OIDS.put("RSA", "1.2.840.113549.1.1.1");
        TRANSFORMATIONS.put("1.3.14.3.2.7", "DES/CBC/PKCS5Padding");
        TRANSFORMATIONS.put("1.2.840.113549.3.7", "DESede/CBC/PKCS5Padding");
    }

    private AlgorithmRegistry() {
    }

    /** The identifier for a name, or null when the name is unknown. */
    public static AlgorithmId getAlgorithmId(String name) {
        String oid = name == null ? null : OIDS.get(name.toUpperCase());
        return oid == null ? null : new AlgorithmId(new ASN1ObjectIdentifier(oid), name.toUpperCase());
    }

    /** The identifier for an object identifier, named after the registry or the served finder. */
    public static AlgorithmId getAlgorithmId(ASN1ObjectIdentifier oid) {
        for (Map.Entry<String, String> e : OIDS.entrySet()) {
            if (e.getValue().equals(oid.getId())) {
                return new AlgorithmId(oid, e.getKey());
            }
        }
        return new AlgorithmId(oid, new DefaultAlgorithmNameFinder().getAlgorithmName(oid));
    }

    /** The JCE transformation of a cipher, or null. */
    public static String getTransformation(AlgorithmId id) {
        return TRANSFORMATIONS.get(id.getOid().getId());
    }
}
