/*
 * Public-field record of name, code, remark and a count. The three text fields are encrypted into
 * a copy on write and decrypted in place on read.
 */
package com.drateto.finance.sqlite.record;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.util.CryptoUtil;

public class SimpleRecord implements Encryptable {
    public String name = "";
    public String code = "";
    public String remark = "";
    /**
     * The count defaults to the text "0" and is copied without encryption.
     */
    public String count = "0";

    @Override
    public Object encrypted() {
        return encryptedCopy();
    }

    @Override
    public Object decrypted() {
        return decryptInPlace();
    }

    public SimpleRecord encryptedCopy() {
        SimpleRecord record = new SimpleRecord();
        record.name = (CryptoUtil.encryptIfEnabled(this.name));
        record.remark = (CryptoUtil.encryptIfEnabled(this.remark));
        record.code = (CryptoUtil.encryptIfEnabled(this.code));
        record.count = this.count;
        return record;
    }

    public SimpleRecord decryptInPlace() {
        this.name = (CryptoUtil.decryptIfEnabled(this.name));
        this.remark = (CryptoUtil.decryptIfEnabled(this.remark));
        this.code = (CryptoUtil.decryptIfEnabled(this.code));
        return this;
    }
}
