package com.drateto.securities.utility;

import android.content.DialogInterface;

/**
 * Empty handler; the dialog still closes by itself after a button click.
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //fall back to default action: close dialog
    }
}
