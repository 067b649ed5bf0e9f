/*
 * Switches the fragment to the futures tab. It restyles the three buttons, then uses the owner's
 * cached state to load the base stock info, request the futures list or flag the tab as empty.
 * Finally it records tab 1 and posts uiHandler message 0 to redraw.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class FuturesTabClick implements View.OnClickListener {
    final NativeRelateFragment owner;

    FuturesTabClick(NativeRelateFragment relateFragment) {
        this.owner = relateFragment;
    }

    @Override
    public void onClick(View view) {
        // Both flags are cleared first, so a click issued by refresh() leaves no pending refresh
        // and an earlier empty-tab state does not carry over.
        this.owner.needsRefresh = false;
        this.owner.isTabEmpty = false;

        this.owner.featuresButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        this.owner.featuresButton.setTextColor(0xFFE1E1E1);
        this.owner.warrantsButton.setTextColor(0xFFA3AEB2);
        this.owner.warrantsButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        this.owner.optionsButton.setTextColor(0xFFA3AEB2);
        this.owner.optionsButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        // A null relateCode means the base stock info has not supplied it yet. If the warrant data
        // is missing too, that info is loaded first.
        if (this.owner.relateCode == null) {
            if ((this.owner.warrantsItems == null) || (this.owner.warrantsList == null)) {
                if (AppState.isUseRdx()) {
                    this.owner.requestStockInfo();
                } else {
                    this.owner.requestStockInfoDetail();
                }
            } else {
                this.owner.isTabEmpty = true;
                this.owner.uiHandler.sendEmptyMessage(0);
            }
        } else if (!this.owner.relateCode.equals("0")) {
            if ((this.owner.selectedTab != 1) || (this.owner.featureItems == null)) {
                if (AppState.isUseRdx()) {
                    this.owner.requestWarrantsList();
                } else {
                    this.owner.requestRelatedList();
                }
            }
        } else {
            this.owner.isTabEmpty = true;
            this.owner.uiHandler.sendEmptyMessage(0);
        }

        // Stored under the same key that onCreate reads back.
        this.owner.selectedTab = 1;
        this.owner.setInt(NativeRelateFragment.TAG + "select_index", this.owner.selectedTab);

        if (this.owner.featureItems != null) {
            this.owner.featuresAdapter.setItems(this.owner.featureItems);
            this.owner.featuresAdapter.notifyDataSetChanged();
        }
        this.owner.uiHandler.sendEmptyMessage(0);
    }
}
