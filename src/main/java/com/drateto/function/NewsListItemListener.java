/*
 * Opens the FinanceNewsDetail screen for a tapped list row, adding it on top of the list fragment
 * with request code 100 so the list later receives the detail screen's result.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.OnItemClickListener;

class NewsListItemListener implements OnItemClickListener {
    final NewsListFragment newsListFragment;

    NewsListItemListener(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle outerConfig = new Bundle();
        Bundle innerConfig = new Bundle();

        innerConfig.putString("TitleName", newsListFragment.titleName);
        innerConfig.putString("functionID", newsListFragment.marketType);

        // Every sixth row is an ad when ads are interleaved
        if (newsListFragment.adInterleaved) {
            // For example, position 13 maps to 13 - 13/6 = 11, the index counted among news rows
            // alone.
            innerConfig.putInt("newsIndex", position - position / 6);
        } else {
            innerConfig.putInt("newsIndex", position);
        }

        innerConfig.putByteArray("rawData", newsListFragment.rawData);

        outerConfig.putString("FunctionEvent", "FinanceNewsDetail");
        outerConfig.putString("FunctionType", "EventManager");
        outerConfig.putBundle("Config", innerConfig);

        newsListFragment.host.addFragment(outerConfig, 100, newsListFragment);
    }
}
