package com.drateto.securities.phone.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the banner page's address in a browser once the data-charge warning is accepted.
 */
class UrlConfirmClickListener implements DialogInterface.OnClickListener {
    final UrlPageChangeListener owner;
    final int index;

    UrlConfirmClickListener(UrlPageChangeListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(this.owner.urls[this.index]));
        this.owner.helper.activity.startActivity(intent);
    }
}
