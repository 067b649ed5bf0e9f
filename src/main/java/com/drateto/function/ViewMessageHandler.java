/*
 * Runs UI updates for the finance list, keyed by message code and posted by the callbacks and
 * listeners around FinanceListFragment2. Case 0 copies the fetched items into the adapter, 10
 * builds a fresh adapter, and 17 sets up paging and then posts 14 to restore the scroll. Cases 5
 * and 13 remove a push message from the Bundle kept in AppState. Every case except 21 returns
 * false, so Handler's own handleMessage still runs.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drateto.function.object.AppState;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

class ViewMessageHandler implements Handler.Callback {
	final FinanceListFragment2 owner;

	ViewMessageHandler(FinanceListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean status = false;

		switch (msg.what) {

		// case X stands for a certain kind of working request.
		case 0:
			/** refresh the content of ExpandableListView **/
			if (owner.itemList != null) {
                owner.itemList.clear();
            }

			// itemList is refilled in place, so the adapter keeps the same list object; it must be
			// non-null whenever there are items to add.
			if (owner.internationalItems != null) {
				for (int i = 0; i < owner.internationalItems.size(); i++) {
					owner.itemList.add(owner.internationalItems.get(i));
				}
			}

			if (owner.groupAdapter != null) {
				owner.groupAdapter.setStkItems(owner.itemList);
				owner.groupAdapter.notifyDataSetChanged();
			}

			// A fresh load resets the sort to ascending; case 3 does the same.
			owner.isAscending = true;
			break;

		case 1:
			// hide progress bar
			owner.host.clearData();
			break;

		case 3:
			owner.groupAdapter.notifyDataSetChanged();
			owner.isAscending = true;
			break;

		case 4:
			owner.groupAdapter.notifyDataSetChanged();
			break;

		case 5:

			// get push data from app state
			final Bundle pushData = AppState.stateBundle.getBundle("PUSH_DATA");
			if (pushData != null) {
				// arg1 picks the group through its code in itemCodes and arg2 the message within
				// it; the shortened list is written back and the Bundle stored again in AppState.
				final ArrayList<Bundle> group = pushData.getParcelableArrayList(owner.itemCodes[msg.arg1]);

				// remove item
				if (group != null) {
					// arg2 is an int, so remove(int) deletes by position rather than by value.
					group.remove(msg.arg2);
					pushData.putSerializable(owner.itemCodes[msg.arg1], group);
					AppState.stateBundle.putBundle("PUSH_DATA", pushData);

					// refresh data
					owner.groupAdapter.notifyDataSetChanged();
				}
			}
			break;

		case 6:
			/** reset scroll position **/
			owner.listView.setSelection(0);
			owner.listView.setSelectionFromTop(0, 0);
			owner.groupAdapter.notifyDataSetChanged();
			break;

		case 7:
			/** take off header after click **/
			owner.isHeaderShown = false;

			/** set header layout **/
			owner.mainHandler.removeCallbacksAndMessages(null);
			owner.headerLayout.setVisibility(View.GONE);
			final RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();
			// Zero height and bottom margin take the header's space out of the RelativeLayout;
			// case 8 does the same without changing isHeaderShown, the pending messages or the
			// refreshing status.
			headerParams.height = 0;
			headerParams.bottomMargin = 0;

			owner.listView.setRefreshingStatus(false);
			break;

		case 8:
			/** take off header after click **/

			/** set header layout **/
			owner.headerLayout.setVisibility(View.GONE);
			final RelativeLayout.LayoutParams resetParams = (RelativeLayout.LayoutParams) owner.headerLayout.getLayoutParams();
			resetParams.height = 0;
			resetParams.bottomMargin = 0;
			break;

		case 9:
			owner.updateHeaderVisibility();
			break;
		case 10:
			owner.groupAdapter = new FinanceListAdapter(owner);
			owner.listView.setAdapter(owner.groupAdapter);
			// Every group is expanded so all rows show at once.
			if (owner.listView != null && owner.groupAdapter != null) {
				for (int i = 0; i < owner.groupAdapter.getGroupCount(); i++) {
					owner.listView.expandGroup(i);
				}
			}
			break;

		case 11:
			/** refresh page data **/
			owner.requestDataRefresh(true);
			break;

		case 12:
			// obj must be the view holder whose finance text view is redrawn.
			final NewsDetailViewHolder vh = (NewsDetailViewHolder) msg.obj;
			vh.financeTextView.invalidate();
			break;

		case 13:
			final Bundle pushData2 = AppState.stateBundle.getBundle("PUSH_DATA");
			if (pushData2 != null) {
				final ArrayList<Bundle> group2 = pushData2.getParcelableArrayList(owner.itemCodes[msg.arg1]);

				// remove item
				if (group2 != null) {
					// SN and TYPE are read before the entry is removed, then sent as Sn and Act
					// with a PersonalMessageDetail event after the list is stored back.
					final String sn = group2.get(msg.arg2).getString("SN");
					final String type = group2.get(msg.arg2).getString("TYPE");
					group2.remove(msg.arg2);
					pushData2.putSerializable(owner.itemCodes[msg.arg1], group2);
					AppState.stateBundle.putBundle("PUSH_DATA", pushData2);

					final Bundle bundle = new Bundle();
					bundle.putString("Act", type);
					bundle.putString("Sn", sn);
					owner.sendManagerEvent("PersonalMessageDetail", bundle);
				}
			}

			break;

		case 14:
			// Scrolls to item scrollY with a top offset of scrollTop; case 17 sets both to zero
			// first, so after a page load the list starts at the top.
			owner.listView.setSelectionFromTop(owner.scrollY, owner.scrollTop);
			break;

		case 15:
			/** Rebuild CustomGroup **/
			owner.loadCustomGroup();
			owner.requestDataRefresh(false);
			owner.groupAdapter.notifyDataSetChanged();
			break;

		case 16:
			owner.host.setLoading(owner.enablePullDown);
			break;

		case 17:

			owner.enableRightButtons();
			/**
			 * set button
			 */
			if (owner.totalCount > owner.pageSize) {
				// Page buttons appear only when the items overflow one page, e.g. 45 items with a
				// pageSize of 20; with 20 items or fewer they are hidden.
				owner.setupZoomButtons();
				owner.updatePageButtons();
			} else {
				owner.hideZoomButtons();
			}

			owner.scrollY = 0;
			owner.scrollTop = 0;
			owner.mainHandler.sendEmptyMessage(14);
			break;

		case 18:
			owner.host.clearData();
			// obj is shown through its toString, and a null obj gives an empty toast.
			Toast.makeText(owner.activity, ((msg.obj != null) ? (msg.obj.toString())
					: ""), Toast.LENGTH_SHORT).show();
			break;

		case 19:
			// The close label falls back to a built-in text when props has no CLOSE entry.
			final String positive = owner.props.getProperty("CLOSE", "關閉");
			owner.host.clearData();
			DialogUtils.createTwoButtonDialog(owner.activity,
					android.R.drawable.ic_dialog_alert, 
					owner.props.getProperty("MSG_NOTIFICATION", ""),
					owner.props.getProperty("ADD_CUSTOM_NO_MATCH_DATA", ""), positive,
					new DismissDialogListener2(this), false)
					.show();
			break;

		case 20:
			owner.host.clearData();
			// After the timeout dialog, every pending mainHandler message is dropped, so queued
			// refresh steps do not run.
			DialogUtils.createOkDialog(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"), null).show();
			owner.mainHandler.removeCallbacksAndMessages(null);
			break;

		case 21:
			// Index 0 scrolls to 0; any other index i scrolls to (i - 1) times columnsWidthSum /
			// tabCount, e.g. a sum of 600, 4 tabs and index 3 give 2 * 150 = 300. A tabCount of 0
			// skips the scroll, which keeps the division from running.
			if (owner.tabCount != 0)
				owner.headerScrollView.scrollTo((owner.selectedCustomIndex == 0) ? owner.selectedCustomIndex : (owner.selectedCustomIndex - 1)
						* (owner.columnsWidthSum / owner.tabCount), 0);
			status = true;
			break;

		default:
			break;
		}

		return status;
	}
}
