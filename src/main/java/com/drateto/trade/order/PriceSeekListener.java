/*
 * Keeps the price seek bar and the price text in step: dragging writes the price, and releasing
 * snaps the bar to the price text.
 */
package com.drateto.trade.order;

import android.widget.EditText;
import android.widget.SeekBar;

import com.drateto.trade.TradeViewIds;

class PriceSeekListener implements SeekBar.OnSeekBarChangeListener {
    final TradeOrderFragment parent;

    PriceSeekListener( TradeOrderFragment parent ) {
        super();
        this.parent = parent;
    }

    public void onProgressChanged( SeekBar seekBar, int progress,
                                   boolean fromUser ) {
        // Programmatic moves such as moveToMin arrive with fromUser false, so they leave the text
        // alone.
        if ( fromUser == true ) {
            parent.priceSeekBar.updatePriceText( ( ( EditText ) parent.rootView
                    .findViewById( TradeViewIds.ET_Price ) ) );
        }
    }

    public void onStartTrackingTouch( SeekBar seekBar ) {

    }

    /**
     * Reading the text again on release lines the bar up exactly with the price written during the
     * drag.
     */
    public void onStopTrackingTouch( SeekBar seekBar ) {
        String currentText = parent.priceInput.getText().toString();
        parent.priceSeekBar.setProgressByPrice( currentText );
    }

}
