/*
 * Completes closing the order panel after the close button's slide-out ends. If the card still
 * holds an entry map, every order entry and card is dropped and all children of the order layout
 * are removed. The panel is then hidden, and the popup is dismissed when the deal list is empty
 * too.
 */
package com.drateto.trade.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.drateto.trade.TradeViewIds;
import com.drateto.trade.view.MyActiveMessageView;

class EntrustCloseAnimListener extends AnimatorListenerAdapter {
    final EntrustCloseClickListener closeClick;
    final MyActiveMessageView itemView;

    EntrustCloseAnimListener(EntrustCloseClickListener parent, MyActiveMessageView view) {
        closeClick = parent;
        itemView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (itemView.activeMessage.map != null) {
            if (closeClick.owner.orderEntries.size() > 0) {
                // removeAll with the list itself as argument empties it.
                closeClick.owner.orderEntries.removeAll(closeClick.owner.orderEntries);
                closeClick.owner.orderViews.removeAll(closeClick.owner.orderViews);
                ((RelativeLayout)closeClick.owner.contentView.findViewById(TradeViewIds.layout_entrust_main)).removeAllViews();
            }
            if (closeClick.owner.orderEntries.size() <= 0)
                ((RelativeLayout)closeClick.owner.contentView.findViewById(TradeViewIds.layout_entrust_main)).setVisibility(View.GONE);
            if (closeClick.owner.orderEntries.size() <= 0 && closeClick.owner.dealEntries.size() <= 0) {
                closeClick.owner.popupWindow.dismiss();
            }
        }
    }
}
