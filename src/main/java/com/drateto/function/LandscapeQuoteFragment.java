/*
 * Landscape variant of the funds-flow fragment. It sets screenMode true so the bar columns are
 * drawn, forces landscape and hides the action bar while shown, and requests the stock list on
 * each resume. Detaching restores portrait and shows the bar again.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class LandscapeQuoteFragment extends IndexFundsFlowFragment {
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.screenMode = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestStockList();
        getActionBar().hide();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActionBar().show();
    }

    @Override
    public void onActivityCreated(final Bundle state) {
        super.onActivityCreated(state);
        getActionBar().hide();
    }
}
