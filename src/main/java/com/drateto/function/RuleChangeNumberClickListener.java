/*
 * Starts changing the mobile number from the rule page: a click asks the fragment to send the
 * change-number manager event, with Back false and the AUTHORIZE_MOBILE_TITLE property as function
 * name.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class RuleChangeNumberClickListener implements View.OnClickListener {
    final RuleAuthorizeFragment fragment;

    RuleChangeNumberClickListener(RuleAuthorizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle param = new Bundle();
        param.putBoolean("Back", false);
        param.putString("functionName", fragment.props.getProperty("AUTHORIZE_MOBILE_TITLE"));
        fragment.sendManagerEvent("TvMobileAuthorizeChangeNumber", param);
    }
}
