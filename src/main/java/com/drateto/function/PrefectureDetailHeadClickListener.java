/*
 * Shows the subscription popup menu when the header is tapped, wrapping the fragment's code and
 * name in a fresh STKItem and passing along the host and the config bundle.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;

class PrefectureDetailHeadClickListener implements View.OnClickListener {
    final SubscriptionPrefectureDetailBase owner;

    PrefectureDetailHeadClickListener(SubscriptionPrefectureDetailBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        STKItem item = new STKItem();
        item.code = owner.code;
        item.name = owner.name;
        PopupWindowHelper.showSubscriptionMenu(owner.activity, item, owner.host, owner.config);
    }
}
