/*
 * Contract for a view showing an item's price details under a product setting, with clear and
 * click hooks.
 */
package com.drateto.trade.widget;

import android.view.View;

import com.drateto.securities.object.ProductSetting;
import com.drateto.variable.object.STKItem;

public interface PriceDetailCallback {
	void clear();
	void setItemInfo(STKItem stkItem, ProductSetting pSet);
	void setOrderPriceListener(View.OnClickListener listener);
}
