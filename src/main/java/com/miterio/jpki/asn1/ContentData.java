package com.miterio.jpki.asn1;

/** The bytes carried as PKCS#7 data content. */
public class ContentData {
    private final byte[] data;

    public ContentData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
