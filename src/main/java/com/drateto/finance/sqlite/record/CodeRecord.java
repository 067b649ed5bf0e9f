/*
 * Public-field record holding four text fields and a count. Encryptable is implemented as an
 * encrypted copy for writes and in-place decryption for reads.
 */
package com.drateto.finance.sqlite.record;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.util.CryptoUtil;

public class CodeRecord implements Encryptable {
    public String name = "";
    public String code = "";
    public String remark = "";
    public String ticker = "";
    /**
     * The count never passes through CryptoUtil, so it stays plain in both directions.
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

    /**
     * The original keeps its plain values and only the copy carries the encrypted text, so a
     * caller can keep using the source after saving it.
     */
    public CodeRecord encryptedCopy() {
        CodeRecord record = new CodeRecord();
        record.ticker = CryptoUtil.encryptIfEnabled(this.ticker);
        record.name = CryptoUtil.encryptIfEnabled(this.name);
        record.code = CryptoUtil.encryptIfEnabled(this.code);
        record.remark = CryptoUtil.encryptIfEnabled(this.remark);
        record.count = this.count;
        return record;
    }

    /**
     * Overwrites this object's fields and returns it, so the decrypted() result and the receiver
     * are the same object.
     */
    public CodeRecord decryptInPlace() {
        this.ticker = CryptoUtil.decryptIfEnabled(this.ticker);
        this.name = CryptoUtil.decryptIfEnabled(this.name);
        this.code = CryptoUtil.decryptIfEnabled(this.code);
        this.remark = CryptoUtil.decryptIfEnabled(this.remark);
        return this;
    }
}
