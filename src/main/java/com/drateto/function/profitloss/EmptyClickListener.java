/*
 * Click listener that does nothing; set on group header rows so the row itself takes the tap.
 */
package com.drateto.function.profitloss;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final DirectorQualityAdapter2 adapter;

    EmptyClickListener(DirectorQualityAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
