/*
 * Maps drawer animation events to paging in the news detail screen: the start of an animation
 * shows the previous item, its end shows the next, and scroll events do nothing.
 */
package com.drateto.function;

import com.drateto.widget.DrawerAnimationListener;

class NewsDetailPageListener implements DrawerAnimationListener {
    final FinanceNewsDetailFragment newsDetailFragment;

    NewsDetailPageListener(FinanceNewsDetailFragment newsDetailFragment) {
        this.newsDetailFragment = newsDetailFragment;
    }

    @Override // com.drateto.widget.DrawerAnimationListener
    public void onScrollStart() {
    }

    @Override // com.drateto.widget.DrawerAnimationListener
    public void onScrollEnd() {
    }

    @Override // com.drateto.widget.DrawerAnimationListener
    public void onAnimationStart() {
        this.newsDetailFragment.showPreviousNews();
    }

    @Override // com.drateto.widget.DrawerAnimationListener
    public void onAnimationEnd() {
        this.newsDetailFragment.showNextNews();
    }
}
