package com.drateto.securities.tpparser;

import java.util.HashMap;
import java.util.Map;

/**
 * One WT0002 body row. The letters in the field comments are the tags parseContract reads.
 */
public class WT0002$Contract {
    /**
     * Stays null when the row has no C tag.
     */
    public WT0002$Contract$TYPE type;//依BS_Flag來判斷BID or ASK
    public String symbol;//A 股票
    public String side;//B
    public String bsFlag;//C BS_Flag
    public int delegateVol = 0;//D 委託量
    public int deleteVol = 0;//E 已刪除量
    public int alteringVol = 0;//F 已改量
    public int dealVol = 0;//G 成交量
    /**
     * H, I, L and M values are decoded and trailing-zero-trimmed, or "0" when empty. They stay
     * null when the tag is absent.
     */
    public String dealPrice;//H 成交均價
    public String purchasePrice;//I 成本價
    public String date;//J 委託日期
    public String remark;//K 備註
    public String orderPrice;//L 委託價
    public String delegateOnlyVol;//M
    /**
     * parseContract never sets this field.
     */
    public String transactionType;//交易別
    /**
     * Values are stored before decoding, and tags without a field of their own are included.
     */
    public Map<String, String> extras = new HashMap<String, String>();//各欄位標籤對應的原始值

    /**
     * remark, type and extras are left out of this string.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        buffer.append(this.symbol);
        buffer.append("][");
        buffer.append(this.side);
        buffer.append("]");
        buffer.append("[BS=").append(this.bsFlag).append("]");
        buffer.append("[DelegateVol=").append(this.delegateVol).append("]");
        buffer.append("[DeleteVol=").append(this.deleteVol).append("]");
        buffer.append("[AlteringVol=").append(this.alteringVol).append("]");
        buffer.append("[DealVol=").append(this.dealVol).append("]");
        buffer.append("[DealPrice=").append(this.dealPrice).append("]");
        buffer.append("[PurchasePrice=").append(this.purchasePrice).append("]");
        buffer.append("[Date=").append(this.date).append("]");
        buffer.append("[OrderPrice=").append(this.orderPrice).append("]");
        buffer.append("[DelegateOnlyVol=").append(this.delegateOnlyVol).append("]");
        buffer.append("[transactionType=").append(this.transactionType).append("]");
        return buffer.toString();
    }
}
