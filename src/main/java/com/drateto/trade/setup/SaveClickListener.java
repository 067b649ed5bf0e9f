/*
 * Writes the setup popup's current choices into orderSettings when Save is tapped. It then stores
 * or clears two per-user entries through CertManager, closes the popup and notifies the owner's
 * listener. Slots 0 to 7 hold radio choices and are written only when orderSettings.hasFlag
 * reports that slot. Slots 8 to 13 take the volume fields through owner.saveTextField, and the
 * remaining settings go through the owner's save helpers.
 */
package com.drateto.trade.setup;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.TradeViewIds;

class SaveClickListener implements View.OnClickListener {
    final OrderSetupWindow owner;

    SaveClickListener(OrderSetupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Each three-way group maps its first, second and third button to "1", "2" and "3"; if
        // none is checked, the slot keeps its previous value.
        if (owner.orderSettings.hasFlag(0)) {
            // Buttons are looked up in setupView on each tap, so that view must still contain
            // these ids.
            if (((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_DefaultBS_NO)).isChecked()) {
                owner.orderSettings.setValue(0, "1");
            } else if (((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_DefaultBS_BUY)).isChecked()) {
                owner.orderSettings.setValue(0, "2");
            } else if (((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_DefaultBS_SELL)).isChecked()) {
                owner.orderSettings.setValue(0, "3");
            }
        }

        if (owner.orderSettings.hasFlag(1)) {
            if (((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_DefaultPrice_DEAL)).isChecked()) {
                owner.orderSettings.setValue(1, "1");
            } else if (((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_DefaultPrice_BUY)).isChecked()) {
                owner.orderSettings.setValue(1, "2");
            } else if (((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_DefaultPrice_SELL)).isChecked()) {
                owner.orderSettings.setValue(1, "3");
            }
        }

        if (owner.orderSettings.hasFlag(2)) {
            if (((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_TouchBS_NO)).isChecked()) {
                owner.orderSettings.setValue(2, "1");
            } else if (((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_TouchBS_SAME)).isChecked()) {
                owner.orderSettings.setValue(2, "2");
            } else if (((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_TouchBS_DIFF)).isChecked()) {
                owner.orderSettings.setValue(2, "3");
            }
        }

        if (owner.orderSettings.hasFlag(3)) {
            // Slots 3 to 5 are two-way and inverted: a checked button stores "0" and anything else
            // stores "1", so these slots are always overwritten when their flag is set.
            if (true == ((RadioButton) owner.setupView.findViewById(TradeViewIds.ComfirmClose)).isChecked()) {
                owner.orderSettings.setValue(3, "0");
            } else {
                owner.orderSettings.setValue(3, "1");
            }
        }

        if (owner.orderSettings.hasFlag(4)) {
            if (true == ((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_ClearClose)).isChecked()) {
                owner.orderSettings.setValue(4, "0");
            } else {
                owner.orderSettings.setValue(4, "1");
            }
        }

        if (owner.orderSettings.hasFlag(5)) {
            if (true == ((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_SwitchItemClose)).isChecked()) {
                owner.orderSettings.setValue(5, "0");
            } else {
                owner.orderSettings.setValue(5, "1");
            }
        }

        if (owner.orderSettings.hasFlag(6)) {
            if (true == ((RadioButton) owner.setupView.findViewById(TradeViewIds.RadioButton01)).isChecked()) {
                owner.orderSettings.setValue(6, "1");
            } else if (true == ((RadioButton) owner.setupView.findViewById(TradeViewIds.RadioButton02)).isChecked()) {
                owner.orderSettings.setValue(6, "2");
            } else if (true == ((RadioButton) owner.setupView.findViewById(TradeViewIds.RadioButton03)).isChecked()) {
                owner.orderSettings.setValue(6, "3");
            }
        }

        if (owner.orderSettings.hasFlag(7)) {
            if (true == ((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_ROD)).isChecked()) {
                owner.orderSettings.setValue(7, "1");
            } else if (true == ((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_IOC)).isChecked()) {
                owner.orderSettings.setValue(7, "2");
            } else if (true == ((RadioButton) owner.setupView.findViewById(TradeViewIds.RB_FOK)).isChecked()) {
                owner.orderSettings.setValue(7, "3");
            }
        }

        owner.saveTextField(TradeViewIds.ET_STOCK_VOL, 8);
        owner.saveTextField(TradeViewIds.ET_STOCK_ZERO_VOL, 9);
        owner.saveTextField(TradeViewIds.ET_FUTURE_VOL, 10);
        owner.saveTextField(TradeViewIds.ET_OPTION_VOL, 11);
        owner.saveTextField(TradeViewIds.ET_GO_VOL, 12);
        owner.saveTextField(TradeViewIds.ET_EO_VOL, 13);

        owner.saveOrderMp();
        owner.saveCheckAfter();
        owner.saveSafetyCare();

        // saveMarginConfig runs only after all the slot writes and save helpers above.
        owner.orderSettings.saveMarginConfig();
        /* 下單密碼預設儲存 */
        EditText T = (EditText) owner.setupView.findViewById(TradeViewIds.SaveTradePWFET);
        UserGroup userGroup = UserGroup.getInstance();

        // Both storage keys are built from the current user's id, so each user has their own saved
        // password and dialog preference; getCurrentUser must not return null here.
        String passKey = SecurityUtil.buildKey("TWPD", userGroup.getCurrentUser().getId());
        String default_password = T.getText().toString();

        String tradekey = SecurityUtil.buildKey("HideTradeDialog", userGroup.getCurrentUser().getId());

        if (true == owner.pwSaved) {
            // When pwSaved is set, the field text is stored as bytes in the platform default
            // charset, even if it is empty; otherwise any stored value is removed.
            CertManager.putStored(owner.context, passKey, default_password.getBytes());
        } else {
            CertManager.removeStored(owner.context, passKey);
        }
        /* 令不在顯示下單確認視窗 */
        if (true == owner.hideTradeDialog) {
            // The stored marker is the bytes of "true"; clearing removes the entry rather than
            // writing "false".
            CertManager.putStored(owner.context, tradekey, "true".getBytes());
        } else {
            CertManager.removeStored(owner.context, tradekey);
        }
        // Dismissing the popup and notifying the listener come last, after every setting has been
        // written.
        owner.popupWindow.dismiss();
        if (owner.listener != null) {
            owner.listener.onFinished();
        }
    }
}
