/*
 * Routes row taps for one tab of the alert search view, chosen by tabIndex, after recording the
 * tapped position in owner.selectedPosition. Each tab checks the depth of its ListState in
 * owner.layerStates. Depending on the depth, a tap either goes one level deeper, mostly through a
 * PublishTelegram query with one of the response callbacks, or picks a stock through
 * owner.onItemSelected. Tabs 0 and 1 send message 9 before querying, and any query that fails to
 * start shows the error text and sends message 10.
 */
package com.drateto.function.financelist;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class TabItemClickListener implements AdapterView.OnItemClickListener {

	final AlertSettingSearchView owner;
	int tabIndex;

	public TabItemClickListener(AlertSettingSearchView owner, int index) {

		this.owner = owner;
		tabIndex = index;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long resId) {

		owner.selectedPosition = position;
		switch (tabIndex) {
		case 0:
			// Tab 0 acts only at depth 1, where index 0 holds a list of STKItem. A stock with no
			// code ends at message 10 without any query.
			if (owner.layerStates[0].getSize() == 1) {
				owner.uiHandler.sendEmptyMessage(9);
				ArrayList<STKItem> stocks = ((ArrayList<STKItem>) owner.layerStates[0].getItem(0));
				if (stocks.get(position).code == null) {
					owner.uiHandler.sendEmptyMessage(10);
					break;
				}
				// A negative result means the request was not sent, and AppHelper turns that code
				// into the toast text. Replies go to ExchangeQueryCallback.
				int result = PublishTelegram.getInstance().query("S",
						TelegramRequestBuilder.getInstance().buildStockQuery(stocks.get(position).code), new ExchangeQueryCallback(TabItemClickListener.this));
				if (result < 0) {
					ToastUtility.showToast(owner.activity, AppHelper.getErrorMessage(owner.activity, result));
					owner.uiHandler.sendEmptyMessage(10);
				}
			}
			break;
		case 1:
			// At depth 1, tab 1 lists custom groups in getListCodes order, so position selects the
			// group id. customPage is set to 2 before the empty check and set back to 1 when the
			// group has no items, which keeps the view on the group list.
			if (owner.layerStates[1].getSize() == 1) {
				owner.customPage = 2;
				String gid = CustomListManager.getListCodes(owner.activity, EnumSet.CustomListType.ALL).get(position);
				owner.customGid = gid;
				if (CustomStockUtility.countItems(gid) == 0) {
					ToastUtility.makeToast(owner.activity, owner.stringProps.getProperty("NO_ITEM_IN_THIS_GROUP")).show();
					owner.customPage = 1;
					break;
				}
				owner.uiHandler.sendEmptyMessage(9);
				// GroupStockQueryCallback pushes the group's stocks as level 2, and the next
				// branch serves taps at that depth.
				int result = PublishTelegram.getInstance().query("S",
						TelegramRequestBuilder.getInstance().buildStockQuery(CustomStockUtility.getGroupStocks(owner.activity, gid)), new GroupStockQueryCallback(TabItemClickListener.this));
				if (result < 0) {
					ToastUtility.showToast(owner.activity, AppHelper.getErrorMessage(owner.activity, result));
					owner.uiHandler.sendEmptyMessage(10);
				}
			} else if (owner.layerStates[1].getSize() == 2) {

				// getStockItem gives null when level 1 holds names, so such taps do nothing.
				if (owner.layerStates[1].getStockItem(1, position) != null) {
					owner.onItemSelected(owner.layerStates[1].getStockItem(1, position), true, position);
				}
			}
			break;
		case 2:
			if (owner.layerStates[2].getSize() == 1) {
				owner.categoryLayer = owner.layerStates[2].getSize();
				owner.subCategoryLayerOnePosition = position;
				// For product type 100002, category codes beginning with "STK" skip the
				// sub-category level. resetPending is set and a range query with bounds 0 and 200
				// goes, on the market from resolveMarketCode, straight to AlertItemQueryCallback.
				if (AppState.productType == 100002 && owner.stockCodes[position].startsWith("STK")) {
					owner.resetPending = true;
					owner.categoryLayer = owner.layerStates[2].getSize();
					owner.subCategoryLayerTwoPosition = position;
					int result = PublishTelegram.getInstance().query(PublishTelegram.getInstance().resolveMarketCode(owner.stockCodes[position], true),
							TelegramRequestBuilder.getInstance().buildRangeQuery(owner.stockCodes[position], 0, 200), new AlertItemQueryCallback(TabItemClickListener.this));
					if (result < 0) {
						ToastUtility.showToast(owner.activity, AppHelper.getErrorMessage(owner.activity, result));
						owner.uiHandler.sendEmptyMessage(10);
					}
				} else {
					owner.resetPending = false;
					// Otherwise sub-categories come from configProps: "<code>_Name" holds display
					// names and "<code>_Code" their codes. For code "X" the keys are "X_Name" and
					// "X_Code". getProperty returns null for values that are not strings, so the
					// raw value from get is used instead, which covers arrays stored directly.
					String nameKey = owner.stockCodes[position] + "_Name";
					String codeKey = owner.stockCodes[position] + "_Code";
					if (owner.configProps.getProperty(nameKey) != null) {
						String[] names = owner.configProps.getProperty(nameKey, "").split(",");
						owner.layerStates[2].addItem(names);
					} else {
						owner.layerStates[2].addItem(owner.configProps.get(nameKey));
					}
					owner.categoryLayer = owner.layerStates[2].getSize();
					if (owner.configProps.getProperty(codeKey) != null) {
						owner.categoryNames = owner.configProps.getProperty(codeKey).split(",");
					} else {
						owner.categoryNames = (String[]) owner.configProps.get(codeKey);
					}
					owner.uiHandler.sendMessage(Message.obtain(owner.uiHandler, 501, owner.backButtons[2]));
					// The names just pushed at index 1 go out as message 2, after the tab's back
					// button is posted as message 501.
					owner.uiHandler.sendMessage(Message.obtain(owner.uiHandler, 2, owner.layerStates[2].getStringArray(1)));
				}
			} else if (owner.layerStates[2].getSize() == 2) {
				// At depth 2, a sub-category with a code queries its items with range 0 to 100
				// through ItemQueryCallback. Otherwise, while resetPending is set, the tap picks a
				// stock from level 1.
				if (owner.categoryNames != null && owner.categoryNames[position] != null) {
					owner.categoryLayer = owner.layerStates[2].getSize();
					owner.subCategoryLayerTwoPosition = position;
					int result = PublishTelegram.getInstance().query("S",
							TelegramRequestBuilder.getInstance().buildRangeQuery(owner.categoryNames[position], 0, 100), new ItemQueryCallback(TabItemClickListener.this));
					if (result < 0) {
						ToastUtility.showToast(owner.activity, AppHelper.getErrorMessage(owner.activity, result));
						owner.uiHandler.sendEmptyMessage(10);
					}
				} else if (owner.resetPending) {
					if (owner.layerStates[2].getStockItem(1, position) != null) {
						owner.onItemSelected(owner.layerStates[2].getStockItem(1, position), true, position);
					}
				}
			} else if (owner.layerStates[2].getSize() == 3) {
				// A non-empty searchItems is inserted at index 2 and the stock is read from there.
				// For example, [categories, subcategories, oldItems] becomes [categories,
				// subcategories, searchItems, oldItems].
				if ((owner.searchItems != null && owner.searchItems.size() != 0)) {
					owner.layerStates[2].insertItem(2, owner.searchItems);
				}
				if (owner.layerStates[2].getStockItem(2, position) != null) {
					owner.onItemSelected(owner.layerStates[2].getStockItem(2, position), true, position);
				}
			}
			break;
		case 3:

			// Tab 3 reads stocks from level 0 and passes false to onItemSelected, where every
			// other tab passes true.
			owner.onItemSelected(owner.layerStates[3].getStockItem(0, position), false, position);
			break;
		}

	}

}
