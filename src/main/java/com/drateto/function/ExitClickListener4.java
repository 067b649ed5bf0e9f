/*
 * Handles the exit button of the risk-agreement screen. It loads the message properties and shows
 * a confirm dialog asking EXIT_APP_ASK.
 */
package com.drateto.function;

import android.content.Context;
import android.view.View;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

import java.util.Properties;

class ExitClickListener4 implements View.OnClickListener {
    final TradeRiskAgreementFragment fragment;

    ExitClickListener4(TradeRiskAgreementFragment tradRiskAgreementFragment) {
        this.fragment = tradRiskAgreementFragment;
    }

    @Override
    public void onClick(View view) {
        Properties properties = ConfigLoader.loadMessageProperties((Context) fragment.activity);
        // Confirm goes to ExitConfirmListener2, which closes the app. The cancel button and
        // cancelling the dialog both just dismiss it.
        DialogUtils.createConfirmDialogOnCancel(fragment.activity, properties.getProperty("EXIT_APP_ASK"), properties
                .getProperty("CONFIRM"), new ExitConfirmListener2(this), properties.getProperty("CANCEL"),
                new CancelClickListener5(this), new CancelDismissListener(this)).show();
    }
}
