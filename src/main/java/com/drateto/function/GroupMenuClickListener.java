/*
 * Builds the group names for the group menu and shows them in an expandable dialog whose
 * selections go to GroupMenuSelectListener. The names come from decoding the part of each name
 * entry after its colon, or from the display names, depending on the plugin's editability, the
 * product type and whether group names are editable. Smart groups are then appended. The sync
 * button state is refreshed, and the dialog is optionally preselected before it is shown.
 */
package com.drateto.function;

import android.content.Context;
import android.view.View;

import com.drateto.function.kernal.MainActivity;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.ICloudSyncListener;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class GroupMenuClickListener implements View.OnClickListener {
	final FinanceListFragment owner;

	GroupMenuClickListener(FinanceListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		String[] finalNames;
		// The back-list title is given to the select listener, which compares it with the chosen
		// row's name.
		String activityTitle = TradeRegistry.settings.getSetting("BACK_LIST_TITLE");
		if (TradeRegistry.plugin != null
				&& TradeRegistry.plugin.isEditable()
				&& AppState.productType != 100003) {
			if (CustomStockUtility
					.shouldEditGroupName(owner.activity)) {
				// marketIds is rebuilt with one slot per display name and stored on the fragment.
				owner.marketIds = new String[owner.displayNames.length];
				for (int i = 0; i < owner.displayNames.length; i++) {
					if (i < owner.nameEntries.length) {
						try {
							// Example: the entry "a:b%20c" has its colon at 1 and decodes "b%20c"
							// to "b c"; with no colon, indexOf returns -1 and the whole entry is
							// decoded.
							int colon = owner.nameEntries[i].indexOf(":");
							owner.marketIds[i] = URLDecoder
									.decode(owner.nameEntries[i].substring(colon + 1,
											owner.nameEntries[i].length()),
											"UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
							owner.marketIds[i] = owner.displayNames[i];
						} catch (Exception e) {
							e.printStackTrace();
							owner.marketIds[i] = owner.displayNames[i];
						}
					} else {
						// Slots past the end of nameEntries keep the display name.
						owner.marketIds[i] = owner.displayNames[i];
					}
				}
				finalNames = owner.marketIds;
			} else {
				// Here a copy of displayNames is passed on, while the last branch passes
				// displayNames itself.
				finalNames = new String[owner.displayNames.length];
				System.arraycopy(owner.displayNames, 0, finalNames, 0, owner.displayNames.length);
			}
		} else {
			owner.marketIds = new String[owner.displayNames.length];
			if (CustomStockUtility
					.shouldEditGroupName(owner.activity)) {
				// Only the first five slots are decoded here; a missing or failing entry falls
				// back to the display name through the catch blocks.
				for (int i = 0; i < 5; i++) {
					try {
						int colon = owner.nameEntries[i].indexOf(":");
						owner.marketIds[i] = URLDecoder
								.decode(owner.nameEntries[i].substring(colon + 1,
										owner.nameEntries[i].length()), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						owner.marketIds[i] = owner.displayNames[i];
					} catch (Exception e) {
						e.printStackTrace();
						owner.marketIds[i] = owner.displayNames[i];
					}
				}
				// Slots from index five on take the display names unchanged.
				if (owner.displayNames.length > 5) {
					for (int i = 5; i < owner.displayNames.length; i++) {
						owner.marketIds[i] = owner.displayNames[i];
					}
				}
				finalNames = owner.marketIds;
			} else {
				finalNames = owner.displayNames;
			}
		}
		// The returned array is both the dialog's rows and the array GroupMenuSelectListener
		// indexes by the chosen position.
		final String[] names = owner.appendSmartGroups(finalNames);
		// Properties are loaded on demand because the dialog title is read from
		// CUSTOMER_GROUP_MENU.
		if (owner.props == null) {
			owner.props = ConfigLoader
					.loadMessageProperties((Context) owner.activity);
		}
		if (owner.activity instanceof CloudStockSync) {
			((CloudStockSync) owner.activity).syncAction(null,
					ICloudSyncListener.ActionType.SyncButtonState, null);
		}
		owner.actionDialog = DialogUtils
				.createExpandableDialog(owner.activity,
						owner.props.getProperty(
								"CUSTOMER_GROUP_MENU", ""),
						names, owner.smartGroupCodes,
						true, new GroupMenuSelectListener(this, names, activityTitle),
						owner.groupViewMap,
						FinanceListFragment.skipSwitch);
		// When skipSwitch is set, the default market scope is selected on the new dialog before it
		// shows; this requires the activity to be a MainActivity.
		if (FinanceListFragment.skipSwitch) {
			((MainActivity) owner.activity).onDialogItemSelected(owner.actionDialog,
					FinanceListFragment.defaultMarketScope);
		}
		owner.actionDialog.show();
	}
}
