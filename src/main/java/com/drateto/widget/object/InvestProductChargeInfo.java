/*
 * Serializable set of trading cost parameters (fee, discount, transaction tax and loan tax) kept
 * as numeric Strings with defaults. The accessors store and return the text unchanged, with no
 * parsing or range check, so callers convert the values and a setter may leave null or non-numeric
 * text.
 */
package com.drateto.widget.object;

import java.io.Serializable;

/**
 * 交易手續費、折扣與稅率設定
 */
public class InvestProductChargeInfo implements Serializable{
    // 手續費
    private String charge = "0.001425";

    // 折扣
    private String discount = "10.0";

    // 證交稅
    private String transactionTax = "0.003";

    private String loanTax = "0.0008";

    public InvestProductChargeInfo() {
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTransactionTax() {
        return transactionTax;
    }

    public void setTransactionTax(String transactionTax) {
        this.transactionTax = transactionTax;
    }

    public String getLoanTax() {
        return loanTax;
    }

    public void setLoanTax(String loanTax) {
        this.loanTax = loanTax;
    }
}
