package com.drateto.trade.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Runs when a swiped row has left the screen: the row's panel ("ORDER" for the entrust rows, else
 * "DEAL") becomes the popup's orderType and the records of the row's type are removed from it.
 */
class SwipeLeftEndListener extends AnimatorListenerAdapter {
    final ActiveBackPopup owner;
    final View view;

    SwipeLeftEndListener(ActiveBackPopup owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.orderType = owner.orderViews.contains(view) ? "ORDER" : "DEAL";
        owner.removeRecordsOfLastType();
    }
}
