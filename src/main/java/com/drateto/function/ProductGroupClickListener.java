/*
 * Opens the fragment's bottom menu dialog for a tapped open-product row: it shows the first two
 * control buttons, hides the fourth, titles the dialog with a prefix plus the product name, and
 * records the row as editIndex.
 */
package com.drateto.function;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ProductGroupClickListener implements View.OnClickListener {
    final ProductGroupAdapter adapter;
    final int position;

    ProductGroupClickListener(ProductGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Button visibility is the reverse of DateGroupClickListener, so the shared dialog shows
        // different controls for open and closed rows.
        adapter.fragment.control1Button.setVisibility(View.VISIBLE);
        adapter.fragment.control2Button.setVisibility(View.VISIBLE);
        adapter.fragment.control4Button.setVisibility(View.GONE);

        adapter.fragment.dialogTitleView.setText(adapter.fragment.props.getProperty("INVESTCALCULATING_MENU_DIALOG_TITLE", "")
            + adapter.fragment.openProducts.get(position).getName());
        DialogUtils.showAtBottom(adapter.fragment.bottomDialog, new ColorDrawable(0xAA000000));

        adapter.fragment.editIndex = position;
    }
}
