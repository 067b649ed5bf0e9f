package com.drateto.securities.phone.login;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Broker adapter for phone screens. It sizes text like the tablet adapter, in both the closed and
 * the drop-down views.
 */
class PhoneSpinnerAdapter extends ArrayAdapter<String> {
  PhoneSpinnerAdapter(IdNumberTextWatcher owner, Context paramContext, int paramInt, List paramList) {
    super(paramContext, paramInt, paramList);
    this.owner = owner;
  }
  
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    View localView = super.getDropDownView(position, convertView, parent);
    ((TextView)localView).setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.owner.loginHelper.indexOfValue("TEXT_SIZE"));
    return localView;
  }
  
  public View getView(int position, View convertView, ViewGroup parent) {
    View localView = super.getView(position, convertView, parent);
    ((TextView)localView).setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.owner.loginHelper.indexOfValue("TEXT_SIZE"));
    return localView;
  }
  
  private final IdNumberTextWatcher owner; 
}
