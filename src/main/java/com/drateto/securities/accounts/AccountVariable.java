/*
 * Holds an account's alias, margin, imei, account number, unique key, two product ids and a
 * securities flag, and writes them to or reads them from an Android Bundle for passing between
 * components.
 */
package com.drateto.securities.accounts;

import android.os.Bundle;

public class AccountVariable {
  public String alias;
  public long margin;
  public String imei;
  public String accountNo;
  public String uniqueKey;

  private String dratetoProdId;
  private String tpProdId;

  private String searchType = null;

  private boolean isSecurities;

  public AccountVariable() {
  }

  public AccountVariable(String dratetoProdId, String tpProdId, String uniqueKey, boolean isSecurities) {
    // Leaves alias, imei and accountNo null and margin 0.
    this(dratetoProdId, tpProdId, null, 0, null, null, uniqueKey, isSecurities);
  }

  public AccountVariable(String dratetoProdId, String tpProdId, String alias, long margin, String imei, String accountNo, String uniqueKey, boolean isSecurities) {
    this.alias = alias;
    this.margin = margin;
    this.imei = imei;
    this.accountNo = accountNo;
    this.uniqueKey = uniqueKey;
    this.dratetoProdId = dratetoProdId;
    this.tpProdId = tpProdId;
    this.isSecurities = isSecurities;
  }

  public enum ProdType {DRATETO, TP}

  ;

  /**
   * DRATETO selects dratetoProdId; any other value, null included, selects tpProdId.
   */
  public String getProdId(ProdType prodType) {
    return prodType == ProdType.DRATETO ? dratetoProdId : tpProdId;
  }

  public String getProdIdText(ProdType prodType) {
    return getProdId(prodType) + "";
  }

  public String getSearchType() {
    return searchType;
  }

  /**
   * searchType is written even when it is still null.
   */
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isSecurities", isSecurities);
    bundle.putString("unique", uniqueKey);
    bundle.putString("", tpProdId);
    bundle.putString("", alias);
    bundle.putLong("margin", margin);
    bundle.putString("imei", imei);
    bundle.putString("", accountNo);
    bundle.putString("prodId", dratetoProdId);
    bundle.putString("searchType", searchType);
    return bundle;
  }

  /**
   * Overwrites every field, including searchType, which nothing else sets; keys absent from the
   * bundle give null, false or 0.
   */
  public void fromBundle(Bundle bundle) {
    isSecurities = bundle.getBoolean("isSecurities");
    uniqueKey = bundle.getString("unique");
    tpProdId = bundle.getString("");
    alias = bundle.getString("");
    margin = bundle.getLong("margin");
    imei = bundle.getString("imei");
    accountNo = bundle.getString("");
    dratetoProdId = bundle.getString("prodId");
    searchType = bundle.getString("searchType");
  }
}
