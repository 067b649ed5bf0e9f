package com.miterio.jpki.x500;

import org.spongycastle.asn1.x500.X500Name;

/** A distinguished name ("CN=..., O=..., C=..."). */
public class DistinguishedName {
    private final X500Name name;

    public DistinguishedName(String text) {
        name = new X500Name(text);
    }

    public DistinguishedName(X500Name name) {
        this.name = name;
    }

    public X500Name toX500Name() {
        return name;
    }

    /** The name as text; style 0 is the RFC 4519 style, the only one given. */
    public String toString(int style) {
        return name.toString();
    }

    public String toString() {
        return name.toString();
    }
}
