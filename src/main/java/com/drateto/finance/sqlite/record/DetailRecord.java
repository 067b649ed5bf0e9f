/*
 * Record with an id, three flags and sixteen string fields. It implements Encryptable without
 * encrypting anything: encrypted() returns a field-for-field plain copy, and decrypted() returns
 * the record untouched. So even when BaseDatabase.encryptList runs with encryption on, these
 * records reach storage as plain text, and decryptList leaves them as they are. String fields
 * start null, and the copy keeps nulls as nulls.
 */
package com.drateto.finance.sqlite.record;

import com.drateto.finance.sqlite.contract.Encryptable;

public class DetailRecord implements Encryptable {

    /**
     * Can only be set; encryptedCopy copies it, but nothing else in this class reads it.
     */
    private int recordId;
    /**
     * The three flags have no accessors; encryptedCopy is the only code that reads them.
     */
    private boolean selected = false;
    private boolean pinned = false;
    private boolean hidden = false;
    private String code;
    private String market;
    private String name;
    private String type;
    private String region;
    private String price;
    private String open;
    private String high;
    private String low;
    private String close;
    private String volume;
    private String amount;
    private String rate;
    private String change;
    private String turnover;
    private String remark;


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

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * Every string is copied unchanged, including name, code and remark, which the other record
     * types encrypt. The result is still a separate object, so setter calls on one do not reach
     * the other.
     */
    public DetailRecord encryptedCopy() {
        DetailRecord record = new DetailRecord();
        record.recordId = this.recordId;
        record.selected = this.selected;
        record.pinned = this.pinned;
        record.hidden = this.hidden;
        //數值不需要加密
        record.setName(this.name);
        record.setClose(this.close);
        record.setRemark(this.remark);
        record.setTurnover(this.turnover);
        record.setVolume(this.volume);
        record.setOpen(this.open);
        record.setPrice(this.price);
        record.setChange(this.change);
        record.setMarket(this.market);
        record.setCode(this.code);
        record.setType(this.type);
        record.setHigh(this.high);
        record.setLow(this.low);
        record.setRegion(this.region);
        record.setRate(this.rate);
        record.setAmount(this.amount);
        return record;
    }

    /**
     * Matches encryptedCopy: nothing was transformed on the way in, so nothing is undone here and
     * this is returned.
     */
    public DetailRecord decryptInPlace() {
        //數值不需要加密
        return this;
    }

}
