package com.drateto.trade.order;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * UI-thread handler for the progress dialog: what 0 shows it with msg.obj as text, what 1 hides
 * it, other codes are ignored.
 */
class StatusMessageHandler extends Handler {
    final AbstractOrderFragment owner;

    StatusMessageHandler( AbstractOrderFragment owner ) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage( Message msg ) {
        if ( msg.what == 0 ) {
            // The dialog is built once and reused by later show messages.
            if ( owner.progressDialog == null ) {
                this.owner.progressDialog = new ProgressDialog( owner.activity );
                owner.progressDialog.setIndeterminate( true );
                owner.progressDialog.setCancelable( true );
                owner.progressDialog.setCanceledOnTouchOutside( false );
            }

            // A show message needs a non-null msg.obj.
            owner.progressDialog.setMessage( msg.obj.toString() );
            owner.progressDialog.show();
        } else if ( msg.what == 1 ) {
            // A hide that arrives before any show does nothing.
            if ( owner.progressDialog != null ) {
                if ( owner.progressDialog.isShowing() == true ) {
                    owner.progressDialog.dismiss();
                }
            }
        }
    }

}
