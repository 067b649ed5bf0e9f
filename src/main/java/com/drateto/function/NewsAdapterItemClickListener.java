/*
 * Opens the FinanceNewsDetail screen for a tapped AdapterView row by packing the title, market id,
 * row position and raw list payload into a nested config bundle and handing it to the host's
 * restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class NewsAdapterItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment newsListFragment;

    NewsAdapterItemClickListener(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        Bundle outerConfig = new Bundle();
        Bundle innerConfig = new Bundle();

        innerConfig.putString("TitleName", newsListFragment.titleName);
        innerConfig.putString("functionID", newsListFragment.marketType);
        // Unlike NewsListItemListener, this listener uses the position as is, with no adjustment
        // for ad rows.
        innerConfig.putInt("newsIndex", position);
        innerConfig.putByteArray("rawData", newsListFragment.rawData);

        outerConfig.putString("FunctionEvent", "FinanceNewsDetail");
        outerConfig.putString("FunctionType", "EventManager");
        outerConfig.putBundle("Config", innerConfig);

        newsListFragment.host.restoreState(outerConfig);
    }
}
