/*
 * Lets a caller learn that the picker closed, or which SubItemInfo was picked.
 */
package com.drateto.function.financelist;

import com.drateto.variable.object.SubItemInfo;

public interface AddCustomCallback {

  void onDismiss();

  void onItemSelected(SubItemInfo item);
}
