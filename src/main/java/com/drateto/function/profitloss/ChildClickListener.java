/*
 * Expands or collapses a child row's detail section on click by flipping the flag in the row's
 * ChildViewHolder2 tag, then tells the QualityFragment's adapter its data changed so rows rebind.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ChildClickListener implements View.OnClickListener {

    final DirectorQualityAdapter owner;
    ChildClickListener(DirectorQualityAdapter host)
    {
        this.owner = host;
    }

    @Override
    public void onClick(View view) {
        ChildViewHolder2 holder = (ChildViewHolder2) view.getTag();
        holder.expanded = !holder.expanded;

        owner.owner.adapter.notifyDataSetChanged();
    }
}
