/*
 * Dialog button handler that sets the owning activity's retry flag and asks the system again for
 * the permissions in its denied list.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class AgreeAuthorityListener implements DialogInterface.OnClickListener {

    private final AgreeAuthorityActivity parent;

    AgreeAuthorityListener(AgreeAuthorityActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface _dialog, int _which) {
        parent.canRetry = true;
        // The denied list is copied into a String array, and request code 0 marks this request in
        // the permission result callback.
        ActivityCompat.requestPermissions(parent,
                parent.deniedPermissions.toArray(new String[parent.deniedPermissions.size()]), 0);
    }

}
