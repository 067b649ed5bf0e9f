/*
 * Row click listener attached by QualityItemAdapter; on a click it reads the clicked row's tag as
 * its QualityItemHolder.
 */
package com.drateto.function.profitloss;

import android.view.View;

class QualityItemClickListener implements View.OnClickListener {
    final QualityItemAdapter adapter;

    QualityItemClickListener(QualityItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        QualityItemHolder holder = (QualityItemHolder)v.getTag();
    }
}
