/*
 * Opens the news detail for a tapped list row. It passes the fragment's frame, stock, full row
 * list and the tapped position to a new detail fragment. That fragment replaces the list
 * fragment's own container in its child fragment manager and is put on the back stack, so Back
 * returns to the list.
 */
package com.drateto.function;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener2 implements AdapterView.OnItemClickListener
{
    final NewsListFragment3 fragment;

    NewsItemClickListener2(NewsListFragment3 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Fragment detailFragment = new NewsDetailFragment2();

        Bundle args = new Bundle();

        args.putString("FRAME", fragment.config.getString("FRAME"));

        args.putParcelable("stkItem", fragment.stockItem);

        args.putParcelableArrayList("NewsData", fragment.newsData);

        args.putInt("NewsDataPosition", position);

        args.putInt("RestoreWindowState", fragment.status);

        // The status before updateFrameState goes into RestoreWindowState and savedStatus. STATUS
        // receives the value after a possible change from 2 to 0 or 1.
        fragment.savedStatus = fragment.status;

        // 更新版面狀態
        fragment.updateFrameState();

        args.putInt("STATUS", fragment.status);

        // 複版面
        args.putBoolean("Composite", true);

        detailFragment.setArguments(args);

        fragment.getChildFragmentManager()
                .beginTransaction()
                .replace(fragment.getId(), detailFragment, "StockNewsDetail")
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
