/*
 * Applies news list results: message 0 publishes the parsed items to the adapter and scrolls to
 * the saved row, and message 1 uses its text as stock codes for a new news query.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class NewsListHandler extends Handler {
    final NewsListFragment newsListFragment;

    NewsListHandler(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                newsListFragment.loadComplete = true;
                newsListFragment.getAdapter().setItems(newsListFragment.newsItems);
                newsListFragment.getAdapter().notifyDataSetChanged();
                newsListFragment.refreshList();
                newsListFragment.host.clearData();
                // Scrolling comes last, after the adapter holds the new items and the list has
                // been refreshed.
                newsListFragment.scrollToSavedPosition();
                break;
            case 1:
                String codes = message.obj.toString();
                newsListFragment.requestStockNews(codes);
                break;
        }
    }
}
