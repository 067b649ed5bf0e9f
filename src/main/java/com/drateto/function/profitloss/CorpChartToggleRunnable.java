package com.drateto.function.profitloss;

import com.drateto.function.DrawableRes;

class CorpChartToggleRunnable implements Runnable {
    final CorpChartToggleListener owner;

    CorpChartToggleRunnable(CorpChartToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.fragment.isShowChart) {
            owner.fragment.switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
        } else {
            owner.fragment.switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
        }

        owner.fragment.handler.sendEmptyMessage(0);
    }
}
