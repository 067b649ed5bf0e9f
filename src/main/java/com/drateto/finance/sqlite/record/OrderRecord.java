/*
 * Record with an id, three flags and four text fields. Unlike DetailRecord, price and time are
 * encrypted along with name and code: by copy on write and in place on read.
 */
package com.drateto.finance.sqlite.record;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.util.CryptoUtil;

public class OrderRecord implements Encryptable {

    private int recordId;
    private boolean selected = false;
    private boolean pinned = false;
    private boolean hidden = false;
    /**
     * Text fields start null.
     */
    private String name;
    private String code;
    private String price;
    private String time;

    @Override
    public Object encrypted() {
        return encryptedCopy();
    }

    @Override
    public Object decrypted() {
        return decryptInPlace();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * Builds a new record with all four strings encrypted and the id and flags copied; the source
     * keeps its plain values.
     */
    public OrderRecord encryptedCopy() {
        OrderRecord record = new OrderRecord();
        record.recordId = this.recordId;
        record.selected = this.selected;
        record.pinned = this.pinned;
        record.hidden = this.hidden;
        record.setName(CryptoUtil.encryptIfEnabled(this.name));
        record.setCode(CryptoUtil.encryptIfEnabled(this.code));
        record.setTime(CryptoUtil.encryptIfEnabled(this.time));
        record.setPrice(CryptoUtil.encryptIfEnabled(this.price));
        return record;
    }

    /**
     * Reverses the same four fields on this object and returns it.
     */
    public OrderRecord decryptInPlace() {
        this.setName(CryptoUtil.decryptIfEnabled(this.name));
        this.setCode(CryptoUtil.decryptIfEnabled(this.code));
        this.setTime(CryptoUtil.decryptIfEnabled(this.time));
        this.setPrice(CryptoUtil.decryptIfEnabled(this.price));
        return this;
    }
}
