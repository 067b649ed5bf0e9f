/*
 * Refreshes the current tab's web page on click; the fragment at tabIndex must be an
 * AccountWebFragment.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.view.AccountWebFragment;

class RefreshButtonListener implements View.OnClickListener {
    final NewOrderFrame frame;

    RefreshButtonListener( NewOrderFrame frame ) {
        super();
        this.frame = frame;
    }

    public void onClick( View v ) {
        // Any exception, including a failed cast, is printed and swallowed, so the click then does
        // nothing.
        try{
            ((AccountWebFragment) frame.pagerAdapter.getItem(frame.tabIndex)).refresh();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
