/*
 * Called with the code and name of the data-source row the user picked.
 */
package com.drateto.appwidget;

public interface SourceSelectCallback {
   void onSourceSelected(String code, String name);
}
