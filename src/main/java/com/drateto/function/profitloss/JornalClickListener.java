/*
 * Opens a popup for a tapped journal row. The row's item is found through the position kept in the
 * row's view holder. Rows whose value shows the placeholder text or is empty do nothing.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

class JornalClickListener implements View.OnClickListener {
    final JornalListAdapter adapter;

    JornalClickListener(JornalListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the JornalViewHolder that JornalListAdapter.getView stores on every row view.
        JornalViewHolder mViewHolder = (JornalViewHolder) v.getTag();
        String dateStr = mViewHolder.valueView.getText().toString();
        if ("暫無".equals(dateStr) || "".equals(dateStr)) {
            return;
        }
        int position = mViewHolder.position;

        PopupWindowHelper.showJornalPopup(adapter.owner.activity, adapter.owner.host,
                adapter.owner.config, adapter.items.get(position));
    }
}
