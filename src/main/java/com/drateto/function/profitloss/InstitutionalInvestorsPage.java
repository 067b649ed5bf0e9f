/*
 * Pager screen variant for institutional investors: each page is a WCorpFragment for a warrant and
 * a CorpFragment otherwise, and the header reads the INSTITUTIONAL_INVESTORS message property.
 */
package com.drateto.function.profitloss;

import com.drateto.function.BaseFragment;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.object.STKItem;

public class InstitutionalInvestorsPage extends StockDetailPagerFragment {

    @Override
    protected BaseFragment createPage(STKItem item) {
        if (StockTypeUtil.isWarrant(activity, item.type)) {
            return new WCorpFragment();
        } else {
            return new CorpFragment();
        }
    }

    @Override
    protected String getHeaderTitle() {
        return getProps(activity).getProperty("INSTITUTIONAL_INVESTORS");
    }
}
