/*
 * Feeds Menu's RecyclerView and hands view creation and binding back to Menu. When hasHeader is
 * true, position 0 is an ads header and every later position is a menu item. The count is then
 * titles.length + 1 and a data index is position - 1. Without a header, positions and data indexes
 * are the same.
 */
package com.drateto.function;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class MenuAdapter extends RecyclerView.Adapter {

    String[] codes;
    Drawable[] icons;
    String[] titles;
    String[] links;
    View currentView;
    boolean hasHeader = true;

    final Menu menu;

    public MenuAdapter(Menu menu) {
        this.menu = menu;
        // hasHeader is captured once here from menu.isGridEnabled().
        hasHeader = menu.isGridEnabled();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((MenuViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    // 0 is the ads header, 1 a menu item
    public int viewTypeOf(int position) {
        // With a header, only position 0 returns type 0. Without a header, every position returns
        // 1.
        int result;

        if (hasHeader) {
            if (position == 0) {
                result = 0;
            } else {
                result = 1;
            }
        } else {
            result = 1;
        }

        return result;
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeOf(position);
    }

    @Override
    public int getItemCount() {
        // titles must be set through setData before the RecyclerView asks for the count. For
        // example, 8 titles with a header give 9 positions.
        return hasHeader ? titles.length + 1 : titles.length;
    }

    /**
     * The arrays are stored as given, and icons is not set here.
     */
    final void setData(String[] codes, String[] links, String[] titles) {
        this.codes = codes;
        this.links = links;
        this.titles = titles;
    }

    public MenuViewHolder inflateHolder(ViewGroup parent, int viewType) {
        currentView = menu.createItemView(parent, viewType);
        return new MenuViewHolder(this, currentView, viewType);
    }

    public void bindHolder(MenuViewHolder holder, int position) {
        // When Menu reports the position as handled, neither the type-specific binding nor
        // onBindItem runs.
        boolean handled = menu.shouldHandleItemClick(this, holder, position);
        if (!handled) {
            if (holder.viewType == 0) {
                menu.bindAdsHolder(this, holder, position);
                holder.adsLayout.invalidate();
            } else {
                menu.bindItemView(this, holder, position);
            }
            menu.onBindItem(this, holder, position);
        }
    }

    final int toDataIndex(int collectionIndex) {
        // With grid mode on, position 3 maps to data index 2, and the header's position 0 maps to
        // -1.
        return menu.isGridEnabled() ? collectionIndex - 1 : collectionIndex;
    }
}
