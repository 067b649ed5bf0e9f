/*
 * Array adapter over a fixed string array that shows the selected item on a single line at the
 * login helper's TEXT_SIZE pixel value. Drop-down rows keep the superclass's default look, since
 * only getView is overridden.
 */
package com.drateto.securities.phone.login;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class SingleLineAdapter extends ArrayAdapter<String> {
  SingleLineAdapter(LoginDialog2 owner, Context context, int resource, String[] objects) {
    super(context, resource, objects);
    this.owner = owner;
  }
  
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);
    TextView textView = (TextView)view;
    textView.setSingleLine();
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.loginHelper.indexOfValue("TEXT_SIZE"));
    return view;
  }
  
  final LoginDialog2 owner;
}
