/*
 * Toggles a tactic row's info text: hides it when it is visible, and otherwise shows it filled
 * with the info of the tactic at the position captured when the row was bound.
 */
package com.drateto.trade.widget;

import android.view.View;

class TacticClickListener implements View.OnClickListener {
    final TacticsAdapter adapter;
    final TacticViewHolder holder;
    final int position;

    TacticClickListener(TacticsAdapter adapter,TacticViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.infoText.getVisibility() == View.VISIBLE) {
            holder.infoText.setVisibility(View.GONE);
        } else {
            holder.infoText.setVisibility(View.VISIBLE);
            holder.infoText
                    .setText(adapter.tactics.get(position).info);
        }
    }
}
