/*
 * Finishes closing the deal panel once the close button's slide-out animation ends. If the
 * animated card still has an entry map, it clears every deal entry and card, not only the one
 * shown, and detaches that card from the deal layout. It then hides the panel and dismisses the
 * whole popup when no order entries remain either.
 */
package com.drateto.trade.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.drateto.trade.TradeViewIds;
import com.drateto.trade.view.MyActiveMessageView;

class DealCloseAnimListener extends AnimatorListenerAdapter {
    final DealCloseClickListener closeClick;
    final MyActiveMessageView itemView;

    DealCloseAnimListener(DealCloseClickListener parent, MyActiveMessageView view) {
        closeClick = parent;
        itemView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (itemView.activeMessage.map != null) {
            if (closeClick.owner.dealEntries.size() > 0) {
                // removeAll with the list itself as argument empties it.
                closeClick.owner.dealEntries.removeAll(closeClick.owner.dealEntries);
                closeClick.owner.dealViews.removeAll(closeClick.owner.dealViews);
                ((RelativeLayout)closeClick.owner.contentView.findViewById(TradeViewIds.layout_deal_main)).removeView(itemView);
            }

            if (closeClick.owner.dealEntries.size() <= 0)
                ((RelativeLayout)closeClick.owner.contentView.findViewById(TradeViewIds.layout_deal_main)).setVisibility(View.GONE);
            if (closeClick.owner.orderEntries.size() <= 0 && closeClick.owner.dealEntries.size() <= 0) {
                closeClick.owner.popupWindow.dismiss();
            }
        }
    }
}
