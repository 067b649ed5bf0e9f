/*
 * Makes the tapped row the fragment's selectedIndex, sends message 1 to the fragment's handler and
 * refreshes the fragment's adapter so the new selection is repainted with the selected background.
 */
package com.drateto.function.profitloss;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final CorpAdapter adapter;
    final int position;

    ItemClickListener(CorpAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        ViewHolder holder = (ViewHolder)view.getTag();
        adapter.fragment.selectedIndex = position;
        adapter.fragment.handler.sendEmptyMessage(1);
        adapter.fragment.adapter.notifyDataSetChanged();
    }
}
