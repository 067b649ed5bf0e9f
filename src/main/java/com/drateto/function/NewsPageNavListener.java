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
    public void onPrevious() {
        // previous news
        if (fragment.newsPosition > 0) {
            fragment.newsPosition--;
            fragment.updatePageButtons();
            fragment.updateNewsHeader();
            fragment.loadNewsBody();
        }
    }

    @Override
    public void onNext() {
        // next news
        if (fragment.newsPosition < fragment.newsList.size() - 1) {
            fragment.newsPosition++;
            fragment.updatePageButtons();
            fragment.updateNewsHeader();
            fragment.loadNewsBody();
        }
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }
}
