/*
 * Applies alert-condition changes on the UI thread, keyed by message code. Case 3 loads the first
 * set of conditions from a Bundle, case 12 the second set, and case 14 adds items. Several cases
 * then post case 4, which rebuilds the ListView, and case 1, which hides progress. The adapter's
 * names, codes, counts and flags lists are filled in step by index, so later cases such as 6 and 8
 * can reach one row by its position.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drateto.network.NetworkManager;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class ListMessageHandler2 implements Handler.Callback {
	final AlertConditionFragment owner;

	ListMessageHandler2(AlertConditionFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The returned value tells Handler whether the message was handled: true stops Handler's
		// own handleMessage from also running.
		boolean status = true;
		switch (msg.what) {

		// case X stands for a certain kind of working request.
		case 1:
			// hide progress bar
			owner.host.clearData();
			status = true;
			break;
		case 2:
			// show progress bar
			owner.host.refreshContent();
			status = true;
			break;
		case 3: {

			Bundle bundle = null;
			int length = 0;

			// clear the ListAdapter
			owner.conditionTabAdapter.clearAll();

			// A null payload means no data: case 4 is posted, which shows the no-item message when
			// both name lists are empty, delete-all is disabled, and progress is hidden.
			if (msg.obj == null) {
				owner.uiHandler.sendEmptyMessage(4);
				owner.deleteAllButton.setEnabled(false);
				owner.uiHandler.sendEmptyMessage(1);
				status = false;
				break;
			} else {
				bundle = (Bundle) msg.obj;
				owner.savedBundle = bundle;
			}

			// if there's data in the bundle file
			if (bundle.getStringArray("NAME") != null
					&& bundle.getStringArray("NAME")[0] != null) {
				// Reached only when NAME exists with a non-null first entry; CODE is read at the
				// same indexes, so it must be at least as long as NAME.
				length = bundle.getStringArray("NAME").length;

				// selectedCodes is cleared here so that after the loop it holds just the codes of
				// this load.
				owner.conditionTabAdapter.selectedCodes.clear();
				final int nameListLength = length;

				for (int i = 0; i < nameListLength; i++) {
					owner.conditionTabAdapter.names.add(bundle.getStringArray("NAME")[i]);
					owner.conditionTabAdapter.codes.add(bundle.getStringArray("CODE")[i]);
					owner.conditionTabAdapter.selectedCodes.add(bundle.getStringArray("CODE")[i]);
				}
				owner.requestPushSettings();

				Bundle aBundle = new Bundle();
				boolean flag = false;
				// Each code keys a parcelable list of condition Bundles; its size is the row
				// count, and the flag is true when any entry has ConditionType 33, e.g. types 12
				// then 33 give true. A code with no entries keeps the flag of the row before it,
				// or false for the first row.
				for (int i = 0; i < length; i++) {

					// get each item count
					owner.conditionTabAdapter.counts.add(bundle.getParcelableArrayList(owner.conditionTabAdapter.codes.get(i)).size());

					for (int j = 0; j < owner.conditionTabAdapter.counts.get(i); j++) {
						String ConditionType = "0";

						aBundle = (Bundle) bundle.getParcelableArrayList(owner.conditionTabAdapter.codes.get(i)).get(j);
						ConditionType = aBundle.getString("ConditionType");
						if (ConditionType.equals("33")) {
							flag = true;
							break;
						}
						flag = false;
					}

					owner.conditionTabAdapter.flags.add(flag);
				}

			} else {

				// With no first-set data, the second set is asked for when osfAlertEnabled is set
				// and the "E" connection is up; otherwise the no-item message shows at once.
				if (owner.osfAlertEnabled && NetworkManager.getInstance().isConnected("E")) {

					owner.requestEditCommand();

				} else {
					// condition tab
					owner.listViewLayout = (LinearLayout) owner.middleFrameLayout.findViewById(ViewIds.listview_layout);
					owner.showNoItemMessage();
					owner.deleteAllButton.setEnabled(false);

					// Case 7 calls methods on conditionListAdapter, so it is posted only once that
					// adapter exists.
					if (owner.conditionListAdapter != null)
						owner.uiHandler.sendEmptyMessage(7);

					owner.uiHandler.sendEmptyMessage(1);
				}
				status = false;
				break;
			}

			break;
		}

		case 4: {

			// new ListView
			owner.listView = new ListView(owner.activity);
			owner.listView.setBackgroundColor(0x00000000);

			// The no-item message needs both the first and second name lists empty; if either has
			// entries, a new AlertListAdapter is built over the shared data.
			if (owner.conditionTabAdapter.names.size() == 0 && owner.conditionTabAdapter.secondNames.size() == 0) {
				owner.listViewLayout = (LinearLayout) owner.middleFrameLayout.findViewById(ViewIds.listview_layout);
				owner.showNoItemMessage();
				owner.deleteAllButton.setEnabled(false);

				if (owner.conditionListAdapter != null)
					owner.uiHandler.sendEmptyMessage(7);
			} else {
				owner.conditionListAdapter = new AlertListAdapter(owner, owner.activity, owner.conditionTabAdapter);
				owner.listView.setAdapter(owner.conditionListAdapter);

				// A new ListView is made on every pass, and a lone existing child is removed
				// first, so repeated rebuilds replace the list instead of stacking copies.
				if (owner.listViewLayout != null
						&& owner.listViewLayout.getChildCount() == 1)
					owner.listViewLayout.removeAllViews();

				owner.listViewLayout.addView(owner.listView, new ListView.LayoutParams(ListView.LayoutParams.FILL_PARENT, ListView.LayoutParams.WRAP_CONTENT));
			}

			// Progress is hidden on both paths through case 4.
			owner.uiHandler.sendEmptyMessage(1);
			break;
		}

		case 5:
			STKItem item = (STKItem) msg.obj;
			owner.openAlertNotification(item);

			// hide loading dialog
			owner.host.clearData();
			break;

		case 6: {

			// obj carries the Integer position of the row to remove; afterwards the no-item
			// message shows if both name lists are empty, and the list adapter is refreshed from
			// the same data.
			int index = (Integer) msg.obj;
			owner.conditionTabAdapter.removeAt(index);

			if (owner.conditionTabAdapter.names.size() == 0
					&& owner.conditionTabAdapter.secondNames.size() == 0) {
				owner.showNoItemMessage();
				owner.deleteAllButton.setEnabled(false);
			}

			// update data
			owner.conditionListAdapter.setData(owner.conditionTabAdapter);

			owner.conditionListAdapter.notifyDataSetChanged();

			owner.host.clearData();

			break;
		}

		// When the E link is up and second-set codes exist, they are joined with a trailing comma,
		// e.g. codes A and B give "A,B,", and sent as one E publish request. Otherwise all data is
		// cleared, the adapter is refreshed, and cases 10 and 1 show the no-item message and hide
		// progress.
		case 7:
			if (owner.osfAlertEnabled && NetworkManager.getInstance().isConnected("E")) {
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < owner.conditionTabAdapter.secondCodes.size(); i++)
					builder.append(owner.conditionTabAdapter.secondCodes.get(i)).append(",");

				/**
				 * send E publish request
				 */
				if (owner.conditionTabAdapter.secondCodes.size() > 0) {
					owner.sendPublishRequest(builder.toString(), "E");
				} else {
					owner.conditionTabAdapter.clearAll();
					owner.deleteAllButton.setEnabled(false);

					// update data
					owner.conditionListAdapter.setData(owner.conditionTabAdapter);
					owner.conditionListAdapter.notifyDataSetChanged();

					owner.uiHandler.sendEmptyMessage(10);
					owner.uiHandler.sendEmptyMessage(1);
				}

			} else {
				owner.conditionTabAdapter.clearAll();
				owner.deleteAllButton.setEnabled(false);

				// update data
				owner.conditionListAdapter.setData(owner.conditionTabAdapter);
				owner.conditionListAdapter.notifyDataSetChanged();

				owner.uiHandler.sendEmptyMessage(10);
				owner.uiHandler.sendEmptyMessage(1);
			}

			break;

		case 8: {

			// pendingCount is the row being changed: its count goes up by one and its flag is
			// inverted, since the ternary equals plain negation.
			owner.conditionTabAdapter.counts.set(owner.pendingCount, owner.conditionTabAdapter.counts.get(owner.pendingCount) + 1);
			owner.conditionTabAdapter.flags.set(owner.pendingCount, !owner.conditionTabAdapter.flags.get(owner.pendingCount) ? true: false);
			owner.conditionListAdapter.notifyDataSetChanged();

			owner.host.clearData();
			break;
		}

		case 10:
			// no alert data
			owner.showNoItemMessage();
			break;

		case 11:
			owner.conditionListAdapter.notifyDataSetChanged();
			break;

		case 12: {
			// A null payload takes the same path as in case 3; every other path ends by posting
			// case 4 to rebuild the list.
			if (msg.obj == null) {
				owner.uiHandler.sendEmptyMessage(4);
				owner.deleteAllButton.setEnabled(false);
				owner.uiHandler.sendEmptyMessage(1);
				break;
			}

			Bundle data = (Bundle) msg.obj;

			if (data.getStringArray("NAME") != null
					&& data.getStringArray("NAME")[0] != null) {
				int count = data.getStringArray("NAME").length;
				for (int i = 0; i < count; i++) {
					owner.conditionTabAdapter.secondNames.add(data.getStringArray("NAME")[i]);
					owner.conditionTabAdapter.secondCodes.add(data.getStringArray("CODE")[i]);
					// Each second-set row count is the size of the list stored under that row's
					// code; get(i) matches this loop's index only when the second lists start
					// empty.
					owner.conditionTabAdapter.secondCounts.add(data.getParcelableArrayList(owner.conditionTabAdapter.secondCodes.get(i)).size());
				}
			}
			owner.uiHandler.sendEmptyMessage(4);
			break;
		}

		// Clears all data the same way as case 7's path without the E request, then shows the
		// no-item message and hides progress.
		case 13:
			// clear the Adapter
			owner.conditionTabAdapter.clearAll();
			owner.deleteAllButton.setEnabled(false);

			// update data
			owner.conditionListAdapter.setData(owner.conditionTabAdapter);
			owner.conditionListAdapter.notifyDataSetChanged();

			owner.uiHandler.sendEmptyMessage(10);
			owner.uiHandler.sendEmptyMessage(1);
			break;

		case 14: {

			if (msg.obj != null) {
				// A non-null payload is added to items element by element; then, as in case 3, the
				// E path asks for the second set, and otherwise case 4 rebuilds the list.
				owner.conditionTabAdapter.items.addAll((ArrayList) msg.obj);
			}

			if (owner.osfAlertEnabled && NetworkManager.getInstance().isConnected("E")) {
				owner.requestEditCommand();
			} else {
				owner.uiHandler.sendEmptyMessage(4);
			}

			break;
		}

		// Unknown codes return false, so Handler's own handleMessage still runs.
		default:
			status = false;
			break;
		}

		return status;
	}
}
