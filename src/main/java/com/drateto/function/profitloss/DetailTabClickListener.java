/*
 * Switches the fragment to the lower, detail tab. It restyles the two tab buttons, hides the icon
 * background, saves the tab choice, clears the row selection and loads the detail subject labels
 * from configuration. It then redraws from cached data for the current percentIndex, or starts a
 * load when none is cached. Finally it gives the subject popup a new SelectionAdapter.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class DetailTabClickListener implements View.OnClickListener {

    final ProfitLossFragment owner;

    DetailTabClickListener(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onClick(View v) {
        owner.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        owner.yearButton.setTextColor(-1973791);

        owner.incomeButton.setTextColor(-6050126);
        owner.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        owner.iconBackground.setVisibility(View.INVISIBLE);

        // Saved under TAG plus "upTabIndex"; false marks this tab, while QuarterTabClickListener
        // stores true.
        owner.upTabSelected = false;
        owner.setBoolean(ProfitLossFragment.TAG + "upTabIndex", owner.upTabSelected);
        // -1 means no row is selected, so no row keeps the highlight colour after the switch.
        owner.selectedItemIndex = -1;
        // Labels come from a comma-separated config value, and the adapters index this array by
        // row position, so it is replaced before the redraw is requested.
        owner.subjectSampleItems = owner.configProps.getProperty("STOCK_SUBJECT_DETAIL_ITEM", "").split(",");

        Message msg = owner.messageHandler.obtainMessage();
        if (owner.percentIndex == 0 && owner.profitLossFirst != null) {
            msg.obj = owner.profitLossFirst;
            msg.what = 0;
            owner.messageHandler.sendMessage(msg);
        } else if (owner.percentIndex == 1 && owner.profitLossSecond != null) {
            msg.obj = owner.profitLossSecond;
            msg.what = 0;
            owner.messageHandler.sendMessage(msg);
        } else {
            if (AppState.isUseRdx()) {
                owner.requestProfitLoss();
            } else  {
                owner.subscribeProfitLoss();
            }
        }

        owner.subjectPopup.setAdapter(new SelectionAdapter(owner, owner.subjectItems, false));
    }
}
