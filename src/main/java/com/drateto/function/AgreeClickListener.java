/*
 * Handles the agree button of RuleConfirmFragment. In declaration mode it calls confirmAgree;
 * otherwise it sends the "MobileAuthorizeChangeNumber" manager event, with Back set to false and
 * the AUTHORIZE_MOBILE_TITLE property as functionName.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class AgreeClickListener implements View.OnClickListener {
    final RuleConfirmFragment owner;

    AgreeClickListener(RuleConfirmFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.isDeclaration) {
            owner.confirmAgree();
            return;
        }
        Bundle data = new Bundle();
        data.putBoolean("Back", false);
        data.putString("functionName", owner.props.getProperty("AUTHORIZE_MOBILE_TITLE"));
        owner.sendManagerEvent("MobileAuthorizeChangeNumber", data);
    }
}
