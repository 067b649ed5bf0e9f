package com.drateto.securities.phone.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the selected banner's stored phone address in a browser once the data-charge warning is
 * accepted.
 */
class PageCallback implements DialogInterface.OnClickListener {
    final BrokerPageSelectionListener owner;
    final int index;

    PageCallback(BrokerPageSelectionListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(this.owner.preferences.getString(this.index + "_phone", "about:blank")));
        this.owner.helper.activity.startActivity(intent);
    }
}
