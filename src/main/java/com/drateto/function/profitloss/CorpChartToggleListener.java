package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.BaseFragment;

class CorpChartToggleListener implements View.OnClickListener {
    final CorpFragment fragment;

    CorpChartToggleListener(CorpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.isShowChart = !fragment.isShowChart;
        fragment.setBoolean(fragment.TAG + "isShowChart", fragment.isShowChart);

        BaseFragment baseFragment = (BaseFragment) fragment.getParentFragment();
        if (baseFragment != null && baseFragment instanceof InstitutionalInvestorsPage) {
            InstitutionalInvestorsPage institutionalInvestorsPage = (InstitutionalInvestorsPage) baseFragment;
            institutionalInvestorsPage.refreshAdjacentPages();
        }

        fragment.activity.runOnUiThread(new CorpChartToggleRunnable(this));
    }
}
