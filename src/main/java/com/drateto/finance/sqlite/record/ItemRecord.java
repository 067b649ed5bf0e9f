/*
 * Record with an id, three flags and five text fields. encryptedCopy builds a new record with the
 * text encrypted and the id and flags copied, while decryptInPlace turns the same five fields back
 * on this object.
 */
package com.drateto.finance.sqlite.record;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.util.CryptoUtil;

public class ItemRecord implements Encryptable {

    private int recordId;
    private String code;
    private String title;
    private String detail;
    private String category;
    private String region;
    /**
     * The flags have no accessors and are read only by encryptedCopy.
     */
    private boolean selected = false;
    private boolean pinned = false;
    private boolean hidden = false;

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

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * Encrypts code, title, category, detail and region. A string field added later must be
     * handled here and in decryptInPlace alike, or it will round-trip in only one direction.
     */
    public ItemRecord encryptedCopy() {
        ItemRecord record = new ItemRecord();
        record.recordId = this.recordId;
        record.selected = this.selected;
        record.pinned = this.pinned;
        record.hidden = this.hidden;
        //記得檢查是否忘了其一
        record.setCode(CryptoUtil.encryptIfEnabled(this.code));
        record.setTitle(CryptoUtil.encryptIfEnabled(this.title));
        record.setCategory(CryptoUtil.encryptIfEnabled(this.category));
        record.setDetail(CryptoUtil.encryptIfEnabled(this.detail));
        record.setRegion(CryptoUtil.encryptIfEnabled(this.region));
        return record;
    }

    /**
     * Returns this, so the result of decrypted() is the receiver itself; that is why
     * BaseDatabase.decryptList can ignore it.
     */
    public ItemRecord decryptInPlace() {
        //記得檢查是否忘了其一
        this.setCode(CryptoUtil.decryptIfEnabled(this.code));
        this.setTitle(CryptoUtil.decryptIfEnabled(this.title));
        this.setCategory(CryptoUtil.decryptIfEnabled(this.category));
        this.setDetail(CryptoUtil.decryptIfEnabled(this.detail));
        this.setRegion(CryptoUtil.decryptIfEnabled(this.region));
        return this;
    }
}
