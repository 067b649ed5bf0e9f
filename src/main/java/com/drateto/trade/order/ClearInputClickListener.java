/*
 * Empties the fragment's item ID input when the attached view is clicked; nothing else on the
 * fragment changes.
 */
package com.drateto.trade.order;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final AbstractOrderFragment holder;
    ClearInputClickListener(AbstractOrderFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.itemIdInput.setText("");
    }
}
