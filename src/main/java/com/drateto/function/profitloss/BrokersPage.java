/*
 * Pager screen variant for brokers: each page is a DealerBuySellFragment for a warrant and a
 * NativeBrokerageFragment otherwise, and the header reads the BROKERS_ENTRY_EXIT message property.
 */
package com.drateto.function.profitloss;

import com.drateto.function.BaseFragment;
import com.drateto.variable.object.StockTypeUtil;
import com.drateto.variable.object.STKItem;

public class BrokersPage extends StockDetailPagerFragment {

    @Override
    protected BaseFragment createPage(STKItem item) {
        if (StockTypeUtil.isWarrant(activity, item.type)) {
            return new DealerBuySellFragment();
        } else {
            return new NativeBrokerageFragment();
        }
    }

    @Override
    protected String getHeaderTitle() {
        return getProps(activity).getProperty("BROKERS_ENTRY_EXIT");
    }
}
