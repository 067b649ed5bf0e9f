/*
 * Supplies ViewPager pages, each a new RecyclerView laid out as a two-span grid with its own
 * FinanceGridAdapter, spacing decoration, span lookup and detach listener. The page view itself is
 * the key object returned from instantiateItem, so isViewFromObject compares by identity and
 * destroyItem removes it directly. Each page is tagged with its position so findPageView can find
 * the current page through the pager.
 */
package com.drateto.function.financelist;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.network.NetworkLogger;

// ViewPager的View適配器
class FinanceGridPagerAdapter extends PagerAdapter {
    final FinanceGridFragment owner;

    private Context context;
    private int count;

    public FinanceGridPagerAdapter(FinanceGridFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * ViewPager only sees a new count after notifyDataSetChanged is called on this adapter.
     */
    public void setCount(int count) {
        // 設定總頁數
        this.count = count;
    }

    @Override
    public int getCount() {
        // 回傳總頁數
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // 判斷是不是同一個View
        return view == object;
    }

    // 銷毀不顯示的
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NetworkLogger.log("FinanceGridImpl->ViewPagerAdapter::instantiateItem(" + position + ")");

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(0xff000000);

        recyclerView.setHasFixedSize(true);

        // The new adapter starts with no items, so the page holds 0 rows, or 1 if ads are on,
        // until items are set.
        FinanceGridAdapter adapter = new FinanceGridAdapter(owner, owner.activity);
        GridLayoutManager layoutManager = new GridLayoutManager(owner.activity, 2);

        layoutManager.setSpanSizeLookup(new FinanceSpanSizeLookup(this, adapter));
        recyclerView.setLayoutManager(layoutManager);

        // This must come before setAdapter, because RecyclerView refuses to change the stable-ID
        // mode once the adapter has observers.
        adapter.setHasStableIds(true);

        recyclerView.addItemDecoration(new GridSpacingDecoration(owner));

        // With no item animator, updates redraw in place without change animations.
        recyclerView.setItemAnimator(null);

        recyclerView.setAdapter(adapter);

        // findPageView looks pages up by this exact tag format, so the two strings must stay the
        // same.
        recyclerView.setTag("RecyclerView#" + position);

        container.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        recyclerView.addOnChildAttachStateChangeListener(new DelayTextDetachListener(this));

        return recyclerView;
    }

    public View findPageView(ViewPager pager) {
        return pager.findViewWithTag("RecyclerView#" + pager.getCurrentItem());
    }
}
