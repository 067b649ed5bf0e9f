/*
 * Holds an id, three flags and eight text fields; the strings default to empty and status defaults
 * to the text "false". Writing goes through encryptedCopy, which builds a new record with every
 * text field encrypted and the id and flags copied. Reading goes through decryptInPlace, which
 * rewrites the text fields on the record itself. Among the id and flags, only enabled has a getter
 * and only the id has a setter.
 */
package com.drateto.finance.sqlite.record;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.util.CryptoUtil;

public class ConfigRecord implements Encryptable {

    /**
     * Carried over unchanged by encryptedCopy and left alone by decryptInPlace; there is no
     * getter.
     */
    private int recordId;
    private boolean enabled = false;
    private boolean visible = false;
    private boolean locked = false;
    private String title = "";
    private String code = "";
    private String detail = "";
    private String category = "";
    private String region = "";
    private String source = "";
    private String remark = "";
    /**
     * Status is kept as text rather than a boolean, so it is handled by the same string encryption
     * path as the other fields.
     */
    private String status = "false";
    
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Builds a separate record so the caller's instance keeps its plain text. The id and the three
     * flags are copied as they are, and all eight strings pass through CryptoUtil.
     */
    public ConfigRecord encryptedCopy() {
        ConfigRecord record = new ConfigRecord();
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
        record.status = CryptoUtil.encryptIfEnabled(this.status);
        return record;
    }

    /**
     * Rewrites the text fields on this object and returns it; the id and flags need nothing
     * because they were never encrypted.
     */
    public ConfigRecord decryptInPlace() {
        this.title = CryptoUtil.decryptIfEnabled(title);
        this.code = CryptoUtil.decryptIfEnabled(code);
        this.detail = CryptoUtil.decryptIfEnabled(detail);
        this.category = CryptoUtil.decryptIfEnabled(category);
        this.region = CryptoUtil.decryptIfEnabled(region);
        this.source = CryptoUtil.decryptIfEnabled(source);
        this.remark = CryptoUtil.decryptIfEnabled(remark);
        this.status = CryptoUtil.decryptString(status);
        return this;
    }
}
