package com.miterio.jpki.asn1;

/** Bytes that should hold a key or a key store are not in its format. */
public class KeyStoreParseException extends Exception {
    public KeyStoreParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
