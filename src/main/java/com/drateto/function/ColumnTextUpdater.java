/*
 * Runnable that builds and styles the column header row of a TransactionDetailFragment from its
 * titleColumns keys. It first makes the header's child count match the key count. It then sets
 * each child's text from the message properties, centred, with a colour chosen by
 * AppState.showMode and a 10dp scaled size.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

class ColumnTextUpdater implements Runnable {
    final TransactionDetailFragment owner;

    ColumnTextUpdater(TransactionDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int count;
        // Views are rebuilt only when the count differs, so later runs with the same columns reuse
        // the existing views. Each new view gets weight 1 and zero width, so the columns share the
        // width evenly.
        if (this.owner.titleColumns.length != this.owner.titleLayout.getChildCount()) {
            this.owner.titleLayout.removeAllViews();
            count = 0;
            while (count < this.owner.titleColumns.length) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                this.owner.titleLayout.addView(new DratetoTextView(this.owner.activity), lp);
                count++;
            }
        }
        count = 0;
        while (count < this.owner.titleLayout.getChildCount()) {
            DratetoTextView tv = (DratetoTextView) this.owner.titleLayout.getChildAt(count);
            tv.setText(this.owner.props.getProperty(this.owner.titleColumns[count]));
            tv.setGravity(Gravity.CENTER);
            if (AppState.showMode == 3) {
                tv.setTextColor(Color.parseColor("#ff777E81"));
            } else {
                tv.setTextColor(Color.WHITE);
            }
            tv.setTextSize((int) DimensionTextUtility.scaleDp(this.owner.activity, 10));
            tv.invalidate();
            count++;
        }
    }
}
