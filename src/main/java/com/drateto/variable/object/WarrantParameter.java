/*
 * Holds warrant query settings as a Serializable value: securities, stock name and market type
 * strings, and integer filters with paging. The no-arg constructor and reset give empty strings,
 * zero filters, mPCNT 50 and mSendQRYType -1. Most fields have only getters, so after construction
 * just securities, type, page and mSendQRYType can change.
 */
package com.drateto.variable.object;

import java.io.Serializable;

public class WarrantParameter implements Serializable {

    /**
     * Checked on deserialization; changing it stops earlier serialized copies from loading.
     */
    private static final long serialVersionUID = -7884200161403606789L;
    private String mSecurities, mProductMarketType, mQueryStockName;
    private int mType, mSide, mDays, mLeverage, mRatio, mPage, mPCNT;
    private int mSendQRYType;

    public WarrantParameter() {
        reset();

    }

    /**
     * Sets every field but mSendQRYType, which keeps Java's default 0 rather than reset's -1. The
     * arguments put queryStockName before productMarketType, unlike the field order.
     */
    public WarrantParameter(String securities, String queryStockName, String productMarketType, int type, int side, int days, int leverage, int ratio, int page, int pCNT) {
        super();
        this.mSecurities = securities;
        this.mProductMarketType = productMarketType;
        this.mQueryStockName = queryStockName;
        this.mType = type;
        this.mSide = side;
        this.mDays = days;
        this.mLeverage = leverage;
        this.mRatio = ratio;
        this.mPage = page;
        this.mPCNT = pCNT;
    }

    /**
     * Also run by the no-arg constructor; calling it later returns the object to those defaults,
     * including mPCNT 50.
     */
    public void reset() {
        mSecurities = "";
        mProductMarketType = "";
        mQueryStockName = "";
        mType = 0;
        mSide = 0;
        mDays = 0;
        mLeverage = 0;
        mRatio = 0;
        mPage = 0;
        mPCNT = 50;
        mSendQRYType = -1;
    }

    public String getSecurities() {
        return mSecurities;
    }

    public void setSecurities(String securities) {
        mSecurities = securities;
    }

    public String getProductMarketType() {
        return mProductMarketType;
    }

    public String getQueryStockName() {
        return mQueryStockName;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getSide() {
        return mSide;
    }

    public int getDays() {
        return mDays;
    }

    public int getLeverage() {
        return mLeverage;
    }

    public int getRatio() {
        return mRatio;
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        mPage = page;
    }

    public int getPCNT() {
        return mPCNT;
    }

    public void setSendQRYType(int sendQRYType) {
        mSendQRYType = sendQRYType;
    }
}
