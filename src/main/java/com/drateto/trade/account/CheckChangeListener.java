/*
 * Handles a row's hide checkbox. A check from the user hides the account unless cannotHideLast
 * refuses, and an uncheck shows it. Each accepted case updates the checkbox look, the fragment's
 * hiddenFlags entry and the row's detail.
 */
package com.drateto.trade.account;

import android.graphics.Color;
import android.widget.CompoundButton;

import com.drateto.securities.object.UserDetailInfo;
import com.drateto.trade.TradeDrawables;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SequenceAdapter adapter;

    CheckChangeListener(SequenceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Row position, set as the tag by SequenceAdapter.getView.
        int index = ((Integer) buttonView.getTag()).intValue();
        // Checks that the adapter sets while binding arrive with editMode false and are ignored.
        if (!adapter.fragment.editMode) {
            return;
        }
        UserDetailInfo detail = (UserDetailInfo) adapter.getItem(index);
        if (detail == null) {
            return;
        }
        if (buttonView.isChecked()) {
            // When hiding is refused, the flag, the detail and the drawable are left as they were.
            if (!adapter.fragment.cannotHideLast()) {
                buttonView.setButtonDrawable(TradeDrawables.checkbox_on);
                buttonView.setText("隱藏");
                buttonView.setTextColor(Color.RED);
                if (adapter.fragment.hiddenFlags[adapter.fragment.currentTabIndex] != null) {
                    adapter.fragment.hiddenFlags[adapter.fragment.currentTabIndex][index] = true;
                    detail.setHidden("Y");
                }
            }
        } else {
            buttonView.setButtonDrawable(TradeDrawables.checkbox_off);
            buttonView.setText("顯示");
            buttonView.setTextColor(Color.GREEN);
            if (adapter.fragment.hiddenFlags[adapter.fragment.currentTabIndex] != null) {
                adapter.fragment.hiddenFlags[adapter.fragment.currentTabIndex][index] = false;
                detail.setHidden("N");
            }
        }
    }
}
