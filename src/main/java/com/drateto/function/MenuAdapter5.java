/*
 * Adapter for the horizontal function strip: position i shows names[i] and is highlighted when
 * codes[i] equals the fragment's selectedFunctionId. updateData swaps both lists together and
 * redraws the strip. Each bound row gets a listener that carries its position to the fragment's
 * handler.
 */
package com.drateto.function;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class MenuAdapter5 extends RecyclerView.Adapter {
    final FunctionInfoFragment fragment;
    /**
     * Parallel lists: the item count comes from names, so codes must be at least as long.
     */
    ArrayList<String> names, codes;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rvh, final int position) {
        MenuItemViewHolder4 holder = (MenuItemViewHolder4) rvh;
        bindItemHolder(holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    public MenuAdapter5(FunctionInfoFragment fragment, ArrayList<String> names, ArrayList<String> codes) {
        this.fragment = fragment;
        this.names = names;
        this.codes = codes;
    }


    public void updateData(ArrayList<String> names, ArrayList<String> codes) {
        this.names = names;
        this.codes = codes;
        notifyDataSetChanged();
    }


    public MenuItemViewHolder4 createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.stockinfomenu_item, parent, false);
        return new MenuItemViewHolder4(fragment, view);
    }


    public void bindItemHolder(MenuItemViewHolder4 holder, int position) {
        String text = names.get(position);
        holder.textView.setText(text);
        // The highlight is matched by code, not by position, so it follows selectedFunctionId even
        // after the lists are replaced.
        if (codes.get(position).equals(fragment.selectedFunctionId)) {
            holder.textView.setBackgroundColor(0xFF5B6164);
            holder.textView.setTextColor(0xFFE0E0E0);
        } else {
            holder.textView.setBackgroundColor(0xFF1A2125);
            holder.textView.setTextColor(0xFF848F93);
        }
        // A new listener is made on each bind so its position matches the row's current contents.
        holder.textView.setOnClickListener(new MenuItemClickListener6(this, position));
    }


    @Override
    public int getItemCount() {
        return names.size();
    }
}
