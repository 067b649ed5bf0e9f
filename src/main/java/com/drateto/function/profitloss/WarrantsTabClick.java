/*
 * Switches the fragment to the warrants tab. It highlights its button, loads the base stock info
 * when no warrant list is cached, and stores tab 0 as the selection. If a list is cached, it is
 * shown at once.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class WarrantsTabClick implements View.OnClickListener {
    final NativeRelateFragment owner;

    WarrantsTabClick(NativeRelateFragment relateFragment) {
        this.owner = relateFragment;
    }

    @Override
    public void onClick(View view) {
        // Cleared so a click issued by refresh() leaves no pending refresh and an earlier
        // empty-tab state does not persist.
        this.owner.needsRefresh = false;
        this.owner.isTabEmpty = false;

        this.owner.warrantsButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        this.owner.warrantsButton.setTextColor(0xFFE1E1E1);

        this.owner.featuresButton.setTextColor(0xFFA3AEB2);
        this.owner.featuresButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        this.owner.optionsButton.setTextColor(0xFFA3AEB2);
        this.owner.optionsButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        if (this.owner.warrantsItems == null) {
            if(AppState.isUseRdx()) {
                this.owner.requestStockInfo();
            }
            else {
                this.owner.requestStockInfoDetail();
            }
        }

        this.owner.selectedTab = 0;
        this.owner.setInt(NativeRelateFragment.TAG + "select_index", this.owner.selectedTab);

        // When a load was just started, nothing is redrawn here; a cached list is pushed to the
        // adapter and redrawn through uiHandler message 0.
        if (this.owner.warrantsItems != null) {
            this.owner.warrantsAdapter.setWarrants(this.owner.warrantsItems);
            this.owner.warrantsAdapter.notifyDataSetChanged();
            this.owner.uiHandler.sendEmptyMessage(0);
        }
    }
}
