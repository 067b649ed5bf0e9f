/*
 * Holds a single View reference in one public field.
 */
package com.drateto.widget;

import android.view.View;

public class ViewHolder2 {
  public View view;	
}
