/*
 * Mutable row of one quote in the product table, with every field held as display text behind
 * plain getters and setters. ColumnComparator reads these values to sort rows, parsing some as
 * floats and comparing the rest as text, so numeric fields need parseable text or "--". Nothing is
 * checked on set, and fields stay null until assigned.
 */
package com.drateto.widget.object;

/**
 * 報價物件
 */
public class ProductQuote {

    /**
     * Header labels ordered to match ColumnComparator's column indexes 0 to 16, e.g. index 12
     * "有效槓桿" is the effective leverage column sorted by its '%' split.
     */
    public static final String[] columnTitles = {"類型", "成交", "漲跌", "買進", "賣出", "總量", "標的",
            "標的價", "標的漲跌", "履約價", "行使比", "價內外", "有效槓桿",
            "IV", "最後交易日", "剩餘日", "限制價格"};

    /**
     * Not read by ColumnComparator, so it never affects sort order.
     */
    private String code;

    private String type;

    /**
     * Not used in sorting; ProductList.getDeal returns this value.
     */
    private String name;

    /**
     * Column 1, compared as text, so "10.5" sorts before "9.8".
     */
    private String deal;

    /**
     * Column 2, parsed as a float when sorting; null or "--" counts as Float.MIN_VALUE.
     */
    private String drop;

    private String buy;

    private String sell;

    private String total;

    /**
     * Column 6, parsed as a float when sorting, so it must hold numeric text, "--" or null.
     */
    private String target;

    /**
     * Not read by ColumnComparator.
     */
    private String market;

    /**
     * Column 7, compared as text rather than parsed as a number.
     */
    private String targetPrice;

    private String targetDrop;

    private String contractPrice;

    private String exerciseRatio;

    private String insideOutside;

    /**
     * Column 12; sorting expects a '%' here, comparing the number before it and then the text
     * after it.
     */
    private String effectiveLeverage;

    /**
     * Column 15, compared as text.
     */
    private String remainingDays;

    private String limitPrice;

    private String iv;

    /**
     * Column 14, parsed as a float when sorting, so it needs purely numeric text or "--".
     */
    private String lastTradeDate;

    /**
     * Column 17 in ColumnComparator, compared as text.
     */
    private String remark;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public String getDeal() {
        return deal;
    }

    public void setDrop(String drop) {
        this.drop = drop;
    }

    public String getDrop() {
        return drop;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getBuy() {
        return buy;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public String getSell() {
        return sell;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMarket() {
        return market;
    }

    public void setTargetPrice(String targetPrice) {
        this.targetPrice = targetPrice;
    }

    public String getTargetPrice() {
        return targetPrice;
    }

    public void setTargetDrop(String targetDrop) {
        this.targetDrop = targetDrop;
    }

    public String getTargetDrop() {
        return targetDrop;
    }

    public void setContractPrice(String contractPrice) {
        this.contractPrice = contractPrice;
    }

    public String getContractPrice() {
        return contractPrice;
    }

    public void setInsideOutside(String insideOutside) {
        this.insideOutside = insideOutside;
    }

    public String getInsideOutside() {
        return insideOutside;
    }

    public void setExerciseRatio(String exerciseRatio) {
        this.exerciseRatio = exerciseRatio;
    }

    public String getExerciseRatio() {
        return exerciseRatio;
    }

    public void setEffectiveLeverage(String effectiveLeverage) {
        this.effectiveLeverage = effectiveLeverage;
    }

    public String getEffectiveLeverage() {
        return effectiveLeverage;
    }

    public void setRemainingDays(String remainingDays) {
        this.remainingDays = remainingDays;
    }

    public String getRemainingDays() {
        return remainingDays;
    }

    public void setLimitPrice(String limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getLimitPrice() {
        return limitPrice;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getIv() {
        return iv;
    }

    public void setLastTradeDate(String lastTradeDate) {
        this.lastTradeDate = lastTradeDate;
    }

    public String getLastTradeDate() {
        return lastTradeDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
