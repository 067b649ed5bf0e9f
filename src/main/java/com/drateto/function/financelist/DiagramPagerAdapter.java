/*
 * Builds one black RecyclerView page per tab, each with its own empty DiagramListAdapter, a
 * spacing decoration and a child-detach listener. Each page is tagged "RecyclerView#" plus its
 * position, so findPageView can find the current page without holding references. The page count
 * comes only from setCount. Creating a page posts handler message 5 to restore the saved scroll.
 */
package com.drateto.function.financelist;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class DiagramPagerAdapter extends PagerAdapter {

    private Context context;
    private int count;
    final FinanceListManager diagram;


    public DiagramPagerAdapter(FinanceListManager diagram, Context context) {

        this.diagram = diagram;
        this.context = context;
    }

    public void setCount(int count) {

        this.count = count;
    }

    @Override
    public int getCount() {

        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {

        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        RecyclerView view = new RecyclerView(context);
        view.setBackgroundColor(Color.BLACK);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(diagram.activity);
        view.setHasFixedSize(true);
        view.setLayoutManager(layoutManager);

        List<StockGridItem> items = new ArrayList<>();

        // The list starts empty; quotes arrive later through updateItems.
        DiagramListAdapter adapter = new DiagramListAdapter(diagram.activity, items, diagram.tabName, diagram.itemHeight, diagram.callback, null);
        adapter.setHasHeader(diagram.googleAdEnabled);
        adapter.setAdView(diagram.adView);
        view.addItemDecoration(new SpacingDecoration(diagram));

        // With no item animator, frequent quote updates redraw rows without change animations.
        view.setItemAnimator(null);
        view.setAdapter(adapter);

        view.setTag("RecyclerView#" + position);

        // This is queued rather than done here because the page is not yet in the container, so
        // the tag lookup in message 5 could not find it now.
        diagram.handler.sendEmptyMessage(5);

        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        view.addOnChildAttachStateChangeListener(new ChildAttachListener(this));

        return view;
    }

    public View findPageView(ViewPager pager) {

        // Returns null when the current page has not been created or has been removed.
        return pager.findViewWithTag("RecyclerView#" + pager.getCurrentItem());
    }
}
