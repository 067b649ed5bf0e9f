/*
 * Click on a child row flips that row holder's expanded flag, then notifies the fragment's adapter
 * so getChildView rebinds the row, showing or hiding its details.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ToggleExpandListener implements View.OnClickListener {
    final DirectorQualityAdapter2 adapter;

    ToggleExpandListener(final DirectorQualityAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ChildViewHolder3 holder = (ChildViewHolder3)view.getTag();
        holder.expanded = !holder.expanded;
        adapter.fragment.adapter.notifyDataSetChanged();
    }
}
