/*
 * Click handler for AlertConditionFragment. It opens a popup through PopupWindowHelper with the
 * fragment's activity, host, config and data listener, and stores the popup in the fragment's
 * popupWindow field. It then registers an AlertItemListener through the static
 * AlertSettingSearchView.setListener.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.function.financelist.AlertSettingSearchView;

class ShowShareClickListener implements View.OnClickListener {
    final AlertConditionFragment owner;

    ShowShareClickListener(AlertConditionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.popupWindow = PopupWindowHelper.showPopup(owner.activity, owner.host, owner.config, owner.dataListener);
        AlertSettingSearchView.setListener(new AlertItemListener(this));
    }
}
