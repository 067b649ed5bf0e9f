/*
 * Opens the fragment's bottom menu dialog for a tapped closed-product row: it hides the first two
 * control buttons, shows the fourth, titles the dialog with a prefix plus the row's month/day and
 * name, and records the row as editIndex.
 */
package com.drateto.function;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.drateto.widget.text.DialogUtils;
import com.drateto.widget.invest.InvestProductDataObject;

class DateGroupClickListener implements View.OnClickListener {
    final DateGroupAdapter adapter;
    final int position;

    DateGroupClickListener(DateGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.control1Button.setVisibility(View.GONE);
        adapter.fragment.control2Button.setVisibility(View.GONE);
        adapter.fragment.control4Button.setVisibility(View.VISIBLE);

        InvestProductDataObject object = adapter.fragment.closedProducts.get(position);
        // Uses the same date slices, characters 4–5 and 6–7, as the row's date label.
        adapter.fragment.dialogTitleView.setText(adapter.fragment.props.getProperty("INVESTCALCULATING_MENU_DIALOG_TITLE", "")
            + object.getDate().substring(4,6)+"/"+object.getDate().substring(6,8)+" "
            + object.getName());
        DialogUtils.showAtBottom(adapter.fragment.bottomDialog, new ColorDrawable(0xAA000000));

        // The position stored is the one captured when the row was last bound.
        adapter.fragment.editIndex = position;
    }
}
