/*
 * Two-way contract for records: encrypted() and decrypted() each give the record in its other
 * stored form.
 */
package com.drateto.finance.sqlite.contract;

public interface Encryptable<T> {
    T encrypted();
    T decrypted();
}
