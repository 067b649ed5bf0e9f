package com.drateto.trade.order;

import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.R;

/**
 * switches between single and multi-leg order mode
 */
class ModeChangeListener implements
        android.widget.RadioGroup.OnCheckedChangeListener {

    final FuturesOrderFragment2 page;

    ModeChangeListener(FuturesOrderFragment2 orderFragment2) {
        page = orderFragment2;
    }

    private int checkedId = R.id.RB_SINGLE;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (page.monthList == null) {
            group.check(this.checkedId); // revert
        } else {
            page.pendingText = "";

            if (checkedId == R.id.RB_SINGLE) // 單式
            {
                page.isSpread = false;
                page.priceInput.setInputType(
                        InputType.TYPE_CLASS_NUMBER
                                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                this.checkedId = R.id.RB_SINGLE;

                if (page.rootView.findViewById(R.id.tmp_layout) != null) {
                    page.rootView.findViewById(R.id.tmp_layout).setVisibility(View.GONE);
                }

                if (((RadioButton) page.rootView.findViewById(R.id.f_rb_buy)).isChecked()) {
                    page.rootView.setBackgroundColor(page.getResources()
                            .getColor(AbstractOrderFragment.buyBackgroundColor));
                } else if (((RadioButton) page.rootView.findViewById(R.id.f_rb_sell)).isChecked()) {
                    page.rootView.setBackgroundColor(page.getResources()
                            .getColor(AbstractOrderFragment.sellBackgroundColor));
                } else {
                    page.rootView.setBackgroundColor(page.getResources()
                            .getColor(AbstractOrderFragment.noneBackgroundColor));
                }

                page.refreshModeViews();

            } else if (checkedId == R.id.RB_MULT) {
                // 複式
                page.isSpread = true;
                page.priceInput.setInputType(
                        InputType.TYPE_CLASS_NUMBER
                                | InputType.TYPE_NUMBER_FLAG_SIGNED
                                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                this.checkedId = R.id.RB_MULT;

                page.refreshModeViews();

            }
            page.resetOrder();
            page.updateModeLayout();
            if (!page.itemIdInput.getText().toString().equals("")) {
                page.selectMonth(0);
            }

        }

    }
}
