/*
 * Click handler for a price preset text. It writes the value into priceInput with tag "M1",
 * colours the price field white, and under order setup switches the side. Unlike
 * PricePresetEditClick, session type 2 selects buy and type 3 selects sell.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class PricePresetTextClick implements View.OnClickListener {
    final TradeOrderFragment parent;

    PricePresetTextClick( TradeOrderFragment parent ) {
        super();
        this.parent = parent;
    }

    public void onClick( View v ) {
        TextView text = ( TextView ) v;
        String value = text.getText().toString();
        // Empty and "--" values do nothing.
        if ( value.equals( "" ) == false ) {// 不能為空
            if ( value.equals( "--" ) == false ) {
                // Runs only when no product is set, or when the after-hours button exists and is
                // unchecked.
                if ( parent.noProduct == true
                        || ( parent.rootView.findViewById( TradeViewIds.RB_After ) != null && ( ( RadioButton ) parent.rootView
                        .findViewById( TradeViewIds.RB_After ) ).isChecked() == false ) ) {// 盤後時不支援此一功能
                    if ( parent.orderSetupEnabled == true ) {
                        // Flag 2 plus a session type other than 1 allows the side change; types
                        // other than 2 and 3 change nothing.
                        if ( parent.orderSetup
                                .hasFlag( 2 )
                                && parent.orderSetup.getSessionType() != 1 ) {
                            if ( parent.orderSetup.getSessionType() == 2 ) {
                                ( ( RadioButton ) parent.rootView
                                        .findViewById( TradeViewIds.s_rb_buy ) )
                                        .setChecked( true );

                                parent.rootView.setBackgroundColor( parent
                                        .getResources().getColor(
                                                AbstractOrderFragment.buyBackgroundColor ) );
                            } else if ( parent.orderSetup.getSessionType() == 3 ) {
                                ( ( RadioButton ) parent.rootView
                                        .findViewById( TradeViewIds.s_rb_sell ) )
                                        .setChecked( true );

                                parent.rootView.setBackgroundColor( parent
                                        .getResources().getColor(
                                                AbstractOrderFragment.sellBackgroundColor ) );
                            }
                        }
                    }

                    // priceInput receives the value here, while the white colour is set on the
                    // ET_Price view found by id.
                    parent.priceInput.setText( value );
                    parent.priceInput.setTag( "M1" );

                    ( ( EditText ) parent.rootView
                            .findViewById( TradeViewIds.ET_Price ) )
                            .setTextColor( Color.WHITE );

                    // After-hours can be checked here only through the noProduct branch; outside
                    // emerging mode the session is reset to normal.
                    if ( parent.isEmergingMode() == false
                            && ( ( RadioButton ) parent.rootView
                            .findViewById( TradeViewIds.RB_After ) )
                            .isChecked() ) {// 處理盤後
                        ( ( RadioButton ) parent.rootView
                                .findViewById( TradeViewIds.RB_Normal ) )
                                .setChecked( true );// 切回一般
                    }
                }
            }
        }
    }

}
