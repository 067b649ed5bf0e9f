/*
 * Brings a ClassicalQuotedMainFragment up to date with its current stockItem. It sets the delay
 * hint, then, when both the item and the child fragment exist, shows the pause dialog, hands the
 * item to the child and self fragments, and refreshes the child. It then reloads menu names and
 * codes to choose titleIndex, enable afterButton and set the title text. Any exception is printed
 * and swallowed, which skips the remaining steps.
 */
package com.drateto.function.classical;

import com.drateto.function.ViewIds;
import com.drateto.function.BaseFragment;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;

class UpdateChartRunnable implements Runnable {

	final ClassicalQuotedMainFragment owner;
	
	UpdateChartRunnable(ClassicalQuotedMainFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		try {
			// Checking the size first keeps get(itemPosition) within range.
			if ((null != owner.stockItems && owner.stockItems.size() > owner.itemPosition)) {
				owner.setDelayHintVisible(AppState.isSpecialItemAlt(owner.stockItems
						.get(owner.itemPosition)));
			}
			BaseFragment fragment = (BaseFragment) owner.getChildFragmentManager()
					.findFragmentById(ViewIds.classic_stock_main_fragment);

			// Needs both an item and the child fragment; otherwise only the delay hint above
			// is updated.
			if (!(owner.stockItem == null || fragment == null)) {
				// 開啟非交易的提示
				AppHelper.showPauseDialog(owner.activity, owner.stockItem);
				// The child fragment gets the item before selfFragment, and refresh runs only
				// after both have it.
				fragment.onItemSelected(owner.stockItem);
				((BaseFragment) owner.selfFragment).onItemSelected(owner.stockItem);

				fragment.refresh();
				owner.titles = ConfigLoader.getMenuNames(owner.activity,
						owner.stockItem.type, owner.stockItem.marketType, owner.stockItem.code);
				owner.functionCodes = ConfigLoader.getMenuCodes(owner.activity,
						owner.stockItem.type, owner.stockItem.marketType, owner.stockItem.code);
				if (owner.functionCodes != null) {
					// 如果之前尚未初始化則第一次定為預設值
					if (owner.titleIndex == -1) {

						// A titleIndex of -1 means no choice has been made yet. It becomes the
						// first index whose code is "100024", or 0 if none matches or the list is
						// empty. For example, codes [A, 100024] give 1.
						if (owner.functionCodes.length != 0) {
							boolean findCodes = false;
							for (int i = 0; i < owner.functionCodes.length; i++) {
								if (owner.functionCodes[i].equals("100024")) {
									owner.titleIndex = i;
									findCodes = true;
									break;
								}
							}
							if (!findCodes)
								owner.titleIndex = 0;
						} else {
							owner.titleIndex = 0;
						}

					}
					// 檢查功能選項中是否存在100054
					boolean findfunctionCodes = false;
					// afterButton is enabled only when "100054" is among the current function
					// codes, and disabled otherwise.
					for (int i = 0; i < owner.functionCodes.length; i++) {
						if (owner.functionCodes[i].equals("100054")) {
							findfunctionCodes = true;
							break;
						}
					}
					if (findfunctionCodes) {
						owner.afterButton.setEnabled(true);
					} else {
						owner.afterButton.setEnabled(false);

					}

					// ClassicalAlertNotificationFragment 不更新標題
					if (!(fragment instanceof ClassicalAlertNotificationFragment)) {
						// An empty titleOverride means the title is taken from titles[titleIndex]
						// after stripMarker.
						if (owner.titleOverride.equals(""))// 沒有置換過
						{
							owner.titleText.setText(owner.stripMarker(owner.titles[owner.titleIndex]));
						} else {
							// With a previousCode that still exists, its index is adopted, the
							// override is cleared and fromCodeChange becomes false. If it is
							// missing, the override stays and fromCodeChange becomes true. With an
							// empty previousCode, the override stays and fromCodeChange is false.
							if (!owner.previousCode.equals("")) {
								// 如果已經置換過功能選項，檢查是否本次置換值仍存在
								boolean titleOverrideEnable = false;
								for (int i = 0; i < owner.functionCodes.length; i++) {
									if (owner.functionCodes[i].equals(owner.previousCode)) {
										owner.titleIndex = i;
										titleOverrideEnable = true;
										break;
									}
								}

								if (titleOverrideEnable) {
									// 如果原置換的值在新的功能選項中仍存在，則改為使用本次選項取代
									owner.titleText.setText(owner.stripMarker(owner.titles[owner.titleIndex]));
									owner.titleOverride = "";
									owner.fromCodeChange = false;
								} else {
									// 否則延續置換過的標題
									owner.titleText.setText(owner.titleOverride);
									owner.fromCodeChange = true;
								}
							} else {
								// 延續置換過的標題
								owner.titleText.setText(owner.titleOverride);
								owner.fromCodeChange = false;
							}
						}
					}
				}
			}

		} catch (Exception e) {
			// Any failure in the steps above, such as a title index beyond titles, is only
			// printed, and the update stops where it failed.
			e.printStackTrace();

		}
	}

}
