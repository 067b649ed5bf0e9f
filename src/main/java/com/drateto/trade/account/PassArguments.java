/*
 * Carries the arguments of an account detail screen: an AccountsObject or a JSONCollection, the
 * AccountVariable, the AccountsDetail.Parameter, a stock item and an account number. toBundle
 * packs them into a Bundle under fixed keys and fromBundle rebuilds them from one, so the two
 * methods must keep the same key names.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.securities.accounts.AccountVariable;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.JSONCollection;
import com.drateto.variable.object.STKItem;

import java.io.Serializable;

public class PassArguments implements Parcelable,Serializable {

  private static final long serialVersionUID = -8466206631728474509L;
  public AccountsObject mWebViewData;
  public AccountVariable mAccountVariable;
  public String mAccountNumber; // 帳號
  public AccountsDetail.Parameter mVewParameter;
  public STKItem mSTKItem;
  public JSONCollection JSCN;
  public PassArguments() {

  }

  public PassArguments(AccountsObject webViewData, AccountVariable var,
                       AccountsDetail.Parameter parameter) {
    mWebViewData = webViewData;
    mAccountVariable = var;
    mVewParameter = parameter;
  }
  public PassArguments(JSONCollection jsc, AccountVariable var,
                       AccountsDetail.Parameter parameter) {
    JSCN = jsc;
    mAccountVariable = var;
    mVewParameter = parameter;
  }
  public Bundle toBundle() {
    Bundle b = new Bundle();
    b.putParcelable("mSTKItem", mSTKItem);
    b.putString("mAccountNumber",mAccountNumber);
    // mAccountVariable and mVewParameter are written without a null check, so both must be set
    // before toBundle; mWebViewData and JSCN are optional, and their keys are left out when they
    // are null.
    b.putBundle("mAccountVariable",mAccountVariable.toBundle());
    if(mWebViewData!=null) {
      b.putBundle("mWebViewData", mWebViewData.toBundle());
    }
    b.putBundle("mVewParameter", mVewParameter.toBundle());
    if(JSCN!=null) {
      b.putBundle("mJSONCollection", JSCN.toBundle());
    }
    return b;
  }

  public void fromBundle(Bundle b) {
    mSTKItem = b.getParcelable("mSTKItem");
    mAccountNumber = b.getString("mAccountNumber");
    // A new AccountVariable and Parameter are always built, while the optional objects are rebuilt
    // only when their key is present; otherwise those fields keep their earlier values.
    mAccountVariable = new AccountVariable();
    mAccountVariable.fromBundle(b.getBundle("mAccountVariable"));
    if(b.getBundle("mWebViewData")!=null) {
      mWebViewData = new AccountsObject();
      mWebViewData.fromBundle(b.getBundle("mWebViewData"));
    }
    mVewParameter = new AccountsDetail.Parameter();
    mVewParameter.fromBundle(b.getBundle("mVewParameter"));
    if(b.getBundle("mJSONCollection")!=null) {
      JSCN = new JSONCollection();
      JSCN.fromBundle(b.getBundle("mJSONCollection"));
    }
  }

  public static final Creator<PassArguments> CREATOR = new PassArgumentsCreator();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

  }

  public PassArguments(Parcel source) {
    this();
  }

}
