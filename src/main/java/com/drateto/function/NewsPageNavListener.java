package com.drateto.function;

import com.drateto.widget.DrawerAnimationListener;

/**
 * 新聞翻頁監聽
 */
class NewsPageNavListener implements DrawerAnimationListener {

    final NewsDetailFragment2 fragment;

    NewsPageNavListener(NewsDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd() {
        // a swipe to the right: previous news
        if (fragment.position > 0) {
            fragment.position--;
            fragment.updatePageButtons();
            fragment.updateNewsHeader();
            fragment.loadNewsBody();
        }
    }

    @Override
    public void onAnimationStart() {
        // a swipe to the left: next news
        if (fragment.position < fragment.newsList.size() - 1) {
            fragment.position++;
            fragment.updatePageButtons();
            fragment.updateNewsHeader();
            fragment.loadNewsBody();
        }
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
    }
}
