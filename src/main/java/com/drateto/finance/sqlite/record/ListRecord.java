/*
 * An id, three flags and seven text fields that default to empty. It is written as an encrypted
 * copy and read back by decrypting in place.
 */
package com.drateto.finance.sqlite.record;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.util.CryptoUtil;

public class ListRecord implements Encryptable {
    /**
     * No getter; the id and the flags enabled, visible and locked are read only by encryptedCopy.
     */
    private int recordId;
    private boolean enabled = false;
    private boolean visible = false;
    private boolean locked = false;
    /**
     * Because of the empty-string defaults, unset fields reach CryptoUtil as empty text rather
     * than null.
     */
    private String title = "";
    private String code = "";
    private String detail = "";
    private String category = "";
    private String region = "";
    private String source = "";
    private String remark = "";

    @Override
    public Object encrypted() {
        return encryptedCopy();
    }

    @Override
    public Object decrypted() {
        return decryptInPlace();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * Each of the seven strings is encrypted into a new record, and the id and flags are copied
     * unchanged, so the caller's object keeps its plain text.
     */
    public ListRecord encryptedCopy() {
        ListRecord record = new ListRecord();
        record.recordId = this.recordId;
        record.enabled = this.enabled;
        record.visible = this.visible;
        record.locked = this.locked;
        record.title = CryptoUtil.encryptIfEnabled(this.title);
        record.code = CryptoUtil.encryptIfEnabled(this.code);
        record.detail = CryptoUtil.encryptIfEnabled(this.detail);
        record.category = CryptoUtil.encryptIfEnabled(this.category);
        record.region = CryptoUtil.encryptIfEnabled(this.region);
        record.source = CryptoUtil.encryptIfEnabled(this.source);
        record.remark = CryptoUtil.encryptIfEnabled(this.remark);
        return record;
    }

    /**
     * Decrypts the same seven fields in place and returns this; the id and flags need no work
     * because encryptedCopy never changed them.
     */
    public ListRecord decryptInPlace() {
        this.title = CryptoUtil.decryptIfEnabled(this.title);
        this.code = CryptoUtil.decryptIfEnabled(this.code);
        this.detail = CryptoUtil.decryptIfEnabled(this.detail);
        this.category = CryptoUtil.decryptIfEnabled(this.category);
        this.region = CryptoUtil.decryptIfEnabled(this.region);
        this.source = CryptoUtil.decryptIfEnabled(this.source);
        this.remark = CryptoUtil.decryptIfEnabled(this.remark);
        return this;
    }
}
