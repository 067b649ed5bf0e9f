/*
 * Key, value and extra text with a long id. The id stays plain, while the three strings are
 * encrypted into a new record on write and decrypted on this record on read.
 */
package com.drateto.finance.sqlite.record;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.util.CryptoUtil;

public class KeyValueRecord implements Encryptable {

    /**
     * A long, unlike the int ids of the other records; it is copied by encryptedCopy and shown by
     * toString.
     */
    private long recordId;
    private String key;
    private String value;
    private String extra;

    @Override
    public Object encrypted() {
        return encryptedCopy();
    }

    @Override
    public Object decrypted() {
        return decryptInPlace();
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Joins the four fields with colons. For example, id 7, key "a", value "b" and no extra
        // give "7:a:b:null", because string concatenation prints a null field as null.
        return recordId + ":" + key + ":" + value + ":" + extra;
    }

    public KeyValueRecord encryptedCopy() {
        KeyValueRecord record = new KeyValueRecord();
        record.recordId = this.recordId;
        record.key = CryptoUtil.encryptIfEnabled(this.key);
        record.value = CryptoUtil.encryptIfEnabled(this.value);
        record.extra = CryptoUtil.encryptIfEnabled(this.extra);
        return record;
    }

    public KeyValueRecord decryptInPlace() {
        this.key = CryptoUtil.decryptIfEnabled(this.key);
        this.value = CryptoUtil.decryptIfEnabled(this.value);
        this.extra = CryptoUtil.decryptIfEnabled(this.extra);
        return this;
    }
}
