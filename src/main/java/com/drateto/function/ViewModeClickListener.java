/*
 * Click handler that only calls the owner's navigateBack with 102, the code ListItemClickListener
 * uses for the custom-group list.
 */
package com.drateto.function;

import android.view.View;

class ViewModeClickListener implements View.OnClickListener {
    final AlertSettingFragment owner;

    ViewModeClickListener(AlertSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.navigateBack(102);
    }
}
