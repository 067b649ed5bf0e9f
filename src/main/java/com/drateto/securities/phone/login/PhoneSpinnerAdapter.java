/*
 * Spinner adapter whose selected view and drop-down rows are resized to the login helper's
 * TEXT_SIZE pixel value, reached through the owner field of its IdNumberTextWatcher owner.
 */
package com.drateto.securities.phone.login;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class PhoneSpinnerAdapter extends ArrayAdapter<String> {
  PhoneSpinnerAdapter(IdNumberTextWatcher owner, Context context, int resource, List objects) {
    super(context, resource, objects);
    this.owner = owner;
  }
  
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    // The size is reapplied on every call because a recycled convertView may still carry an
    // earlier size.
    View view = super.getDropDownView(position, convertView, parent);
    ((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.owner.loginHelper.indexOfValue("TEXT_SIZE"));
    return view;
  }
  
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);
    ((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.owner.loginHelper.indexOfValue("TEXT_SIZE"));
    return view;
  }
  
  private final IdNumberTextWatcher owner; 
}
