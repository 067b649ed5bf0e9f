/*
 * Switches the finance list to the group chosen in the group menu. Quote pushes and request ids
 * for the current list are always dropped first. If the choice matches the back-list title while
 * the trade account holds params, the account's stock view is restored. If the choice has no entry
 * in groupItemsMap, the fragment moves to that group, saves it, updates the action bar and
 * buttons, and refills the sound list with copies. Any other choice is left unhandled.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.function.financelist.FinanceGridFragment;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.MenuItemSelectListener;

import java.util.ArrayList;

class GroupMenuSelectListener implements MenuItemSelectListener {
	final GroupMenuClickListener owner;
	final String[] names;
	final String selectedName;

	GroupMenuSelectListener(GroupMenuClickListener owner, String[] names,
			String selectedName) {
		this.owner = owner;
		this.names = names;
		this.selectedName = selectedName;
	}

	@Override
	public boolean accept(int position) {
		// Returns true when the list was switched, and false only when groupItemsMap already holds
		// an entry for the chosen name.
		boolean isHandled = false;
		// Pushes are stopped before any branch runs, so even a false result leaves them stopped.
		if (owner.owner.isOverSea) {
			PublishTelegram.getInstance().clearPush("e");
		} else {
			owner.owner.cancelQuoteTelegrams();
		}
		NetworkManager.getInstance().removePushListener(owner.owner.v2Push);
		owner.owner.requestIds.clear();
		owner.owner.setMyStockMode(false);
		// The chosen position indexes both names and groupIds, so the two arrays must line up up
		// to that row.
		if ((owner.owner.tradeAccount != null)
				&& (owner.owner.tradeAccount.hasParams())
				&& (names[position].equals(selectedName))) {
			owner.owner.tradeAccount.saveParams();
			if (owner.owner.actionDialog.isShowing()) {
				owner.owner.actionDialog.dismiss();
			}
			// Mode 3 is a grid page that is moved to the chosen page; modes 3 and 4 both scroll to
			// the position, and other modes do not scroll.
			if (owner.owner.listManager.getMode() == 3) {
				((FinanceGridFragment) owner.owner.listManager.getPage())
						.setPage(position);
				owner.owner.listManager.getPage().scrollToPosition2(position);
			} else if (owner.owner.listManager.getMode() == 4) {
				owner.owner.listManager.getPage().scrollToPosition2(position);
			}
			owner.owner.groupId = owner.owner.groupIds[position];
			owner.owner.listManager.getPage().setSymbols(owner.owner.groupId,
					owner.owner.groupIds);
			owner.owner.soundDataList.clear();
			// In this branch the sound list is only cleared, not refilled as in the group-switch
			// branch.
			owner.owner.soundController.setItems((ArrayList) null);
			isHandled = true;
		} else {
			// A missing map, or a name without an entry, leads to a group switch; a name with an
			// entry falls through to false.
			if ((owner.owner.groupItemsMap == null)
					|| (owner.owner.groupItemsMap.get(names[position]) == null)) {
				if (owner.owner.hasTradeStocks()) {
					owner.owner.tradeAccount.clearParams();
				}
				owner.owner.listManager.setLoading(false);
				owner.owner.listManager.setEditable(true);
				owner.owner.stopPending = false;
				owner.owner.groupId = owner.owner.groupIds[position];
				owner.owner.listManager.getPage().setSymbols(owner.owner.groupId,
						owner.owner.groupIds);
				// The chosen group id is stored per product and user; for example, prodId p and
				// uniqueId u give the key GID_p_u.
				SqliteCacheUtility.putString(owner.owner.activity,
						"GID_" + AppState.prodId + "_" + AppState.uniqueId,
						owner.owner.groupId);
				owner.owner.shareName = owner.owner
						.getGroupName(owner.owner.groupId);
				// Show mode 3 writes the group name into the action bar's Text view and shows
				// BtnRight; other modes post message 26, show the edit action and set up the edit
				// button.
				if (AppState.showMode == 3) {
					((TextView) owner.owner.actionBarView
							.findViewWithTag("Text"))
							.setText(owner.owner.shareName);
					owner.owner.actionBarView
							.findViewWithTag("BtnRight")
							.setVisibility(View.VISIBLE);
				} else {
					owner.owner.mainHandler.sendEmptyMessage(26);
					owner.owner.actionBarView
							.findViewById(
									ViewIds.actionbar_edit)
							.setVisibility(View.VISIBLE);
					owner.owner.setupEditButton();
				}

				// Group ids containing "smart" hide the edit and mode buttons and show paging only
				// for several pages; pageCount 2 shows next and previous, pageCount 1 hides them.
				// Each button is null-checked because any may be absent.
				if (owner.owner.groupId.contains("smart")) {
					if (owner.owner.pageCount > 1)
					{
						if (owner.owner.editButton != null) {
							owner.owner.editButton.setVisibility(View.GONE);
						}
						if (owner.owner.modeButton != null) {
							owner.owner.modeButton.setVisibility(View.GONE);
						}
						if (owner.owner.smartNextButton != null) {
							owner.owner.smartNextButton
									.setVisibility(View.VISIBLE);
						}
						if (owner.owner.smartPrevButton != null) {
							owner.owner.smartPrevButton
									.setVisibility(View.VISIBLE);
						}
					} else {
						if (owner.owner.editButton != null) {
							owner.owner.editButton.setVisibility(View.GONE);
						}
						if (owner.owner.modeButton != null) {
							owner.owner.modeButton.setVisibility(View.GONE);
						}
						if (owner.owner.smartNextButton != null) {
							owner.owner.smartNextButton
									.setVisibility(View.GONE);
						}
						if (owner.owner.smartPrevButton != null) {
							owner.owner.smartPrevButton
									.setVisibility(View.GONE);
						}
					}
					// Called only for smart groups, after the visibilities above have been set.
					owner.owner.updateSmartPageButtons();
				} else {
					if (owner.owner.editButton != null) {
						owner.owner.editButton.setVisibility(View.VISIBLE);
					}
					if (owner.owner.modeButton != null) {
						owner.owner.modeButton.setVisibility(View.VISIBLE);
					}
					if (owner.owner.smartNextButton != null) {
						owner.owner.smartNextButton.setVisibility(View.GONE);
					}
					if (owner.owner.smartPrevButton != null) {
						owner.owner.smartPrevButton.setVisibility(View.GONE);
					}
				}

				// The page leaves edit mode and the default group is set before the list scrolls
				// to the chosen row and the dialog closes.
				owner.owner.listManager.getPage().setEditable(false);
				owner.owner.setDefaultGroup(24);
				owner.owner.listManager.getPage().scrollToPosition2(position);
				if ((owner.owner.actionDialog != null)
						&& (owner.owner.actionDialog.isShowing())) {
					owner.owner.actionDialog.dismiss();
				}
				owner.owner.listManager.getPage().findItems(null);
				owner.owner.soundDataList.clear();
				owner.owner.soundController.setItems((ArrayList) null);
				// Each entry of the sound list is a new STKItem filled by copyItem, not the
				// original custom item object.
				if (owner.owner.customStockItems != null) {
					for (int m = 0; m < owner.owner.customStockItems
							.size(); m++) {
						STKItem copy = new STKItem();
						StockItemUtils
								.copyItem(
										copy,
										owner.owner.customStockItems
												.get(m));
						owner.owner.soundDataList.add(copy);
					}
				}
				isHandled = true;
			} else {
				isHandled = false;
			}
		}
		return isHandled;
	}
}
