package com.miterio.jpki;

/** A cryptographic operation failed (bad key or parameters). */
public class CryptoException extends RuntimeException {
    public CryptoException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
