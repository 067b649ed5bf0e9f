/*
 * Click handler that only calls the owner's navigateBack with 103, the code ListItemClickListener
 * uses for the category list.
 */
package com.drateto.function;

import android.view.View;

class SortModeClickListener implements View.OnClickListener {
    final AlertSettingFragment owner;

    SortModeClickListener(AlertSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.navigateBack(103);
    }
}
