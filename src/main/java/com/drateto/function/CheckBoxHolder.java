package com.drateto.function;

import com.drateto.widget.DratetoCheckBox;

/**
 * Keeps a DratetoCheckBox together with the AddCustomListFragment that owns it.
 */
class CheckBoxHolder {
    DratetoCheckBox checkBox;
    final AddCustomListFragment owner;

    CheckBoxHolder(AddCustomListFragment fragment) {
        this.owner = fragment;
    }
}
