/*
 * Switches the fragment to the upper tab, mirroring DetailTabClickListener. It restyles the two
 * tab buttons, shows the icon background, saves the tab choice, clears the row selection and loads
 * the sample subject labels. It then redraws from cached data for the current percentIndex, or
 * starts a load when none is cached. Finally it gives the subject popup a new SelectionAdapter.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class QuarterTabClickListener implements View.OnClickListener {

    final ProfitLossFragment owner;

    QuarterTabClickListener(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public void onClick(View v) {
        owner.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        owner.incomeButton.setTextColor(-1973791);

        owner.yearButton.setTextColor(-6050126);
        owner.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        // The icon background is visible only on this tab; DetailTabClickListener hides it.
        owner.iconBackground.setVisibility(View.VISIBLE);

        // Stores true under the same "upTabIndex" key the detail tab sets to false.
        owner.upTabSelected = true;
        owner.setBoolean(ProfitLossFragment.TAG + "upTabIndex", owner.upTabSelected);
        owner.selectedItemIndex = -1;
        // Sample labels replace the detail ones before the redraw, because ProfitLossAdapter2
        // reads this array by row position for the circle-prefixed up-tab rows.
        owner.subjectSampleItems = owner.configProps.getProperty("STOCK_SUBJECT_SAMPLE_ITEM", "").split(",");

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
