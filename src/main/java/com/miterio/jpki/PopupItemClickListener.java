package com.miterio.jpki;

/** A key store's content could not be decrypted (wrong password or damaged data). */
public class PopupItemClickListener extends Exception {
    public PopupItemClickListener(String message, Throwable cause) {
        super(message, cause);
    }
}
