/*
 * Submit handler for the stock code box. An accepted code is searched directly; anything else
 * posts code 7 so the fragment handles a stock query request instead. The keyboard is hidden on
 * both paths.
 */
package com.drateto.trade.order;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SubmitQueryClick implements View.OnClickListener {
    final TradeOrderFragment parent;

    SubmitQueryClick( TradeOrderFragment parent ) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick( View v ) {
        // Nothing happens unless stock messages are enabled.
        if ( parent.isStockMsgEnabled() ) {
            // Accepted when the input exists and holds 4 to 6 characters, or when the account
            // language is CHS and the input is not empty; "2330" passes, while "23" passes only
            // under CHS.
            if ( parent.itemIdInput != null
                    && ( parent.itemIdInput.getText().toString().length() <= 6 && parent.itemIdInput
                    .getText().toString().length() >= 4 )
                    || ( parent.accInfo.getLanguage().toUpperCase()
                    .equals( "CHS" ) && !TextUtils
                    .isEmpty( parent.itemIdInput.getText().toString() ) ) ) {
                parent.searchStock( parent.itemIdInput.getText().toString() );

                InputMethodManager imm = ( InputMethodManager ) parent.activity
                        .getSystemService( Context.INPUT_METHOD_SERVICE );
                // A null input-method service or input skips hiding the keyboard.
                if ( imm != null && parent.itemIdInput != null ) {
                    imm.hideSoftInputFromWindow( parent.itemIdInput
                            .getWindowToken(), 0 );
                }
            } else {
                // The keyboard is hidden from whichever view has focus; with no focused view this
                // step is skipped.
                View view = parent.activity.getCurrentFocus();
                if ( view != null ) {
                    ( ( InputMethodManager ) parent.activity
                            .getSystemService( Activity.INPUT_METHOD_SERVICE ) )
                            .hideSoftInputFromWindow( view.getWindowToken(), 0 );
                }

                parent.uiHandler.sendEmptyMessage( 7 );
            }
        }
    }
}
