/*
 * Runs the fragment's UI updates for the integer codes posted to its messageHandler: clearing or
 * refreshing the host, paging changes, search results, timeouts, an empty-input prompt and speech
 * text. Search replies arrive as code 9 or 10 from TypeQuoteResponseListener, while the fragment
 * posts 11 and 12 itself. Result handling turns resultSet into labels in owner.tabItemNames for
 * the current tab and then decides between showing and hiding paging.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class TypeQuoteMessageCallback implements Handler.Callback {
	
	final TypeQuoteFragment2 owner;
	
	TypeQuoteMessageCallback(TypeQuoteFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Messages that arrive after the fragment has stopped are dropped.
		if (owner.stopped) {
			return false;
		}
		// Each case calls back into the fragment; returning false in every path leaves the message
		// unconsumed.
		switch (msg.what) {
		case 1:
			owner.host.clearData();
			break;
		case 2:
			owner.host.refreshContent();
			break;
		case 4:
			owner.showPaging();
			break;
		case 5:
			owner.hidePaging();
			break;
		case 6:
			owner.refreshPageControls();
			break;
		case 9: {
			// A missing result or a total of zero clears the tab's labels and shows the no-match
			// text, which defaults to a Chinese "no search results" message.
			if (owner.resultSet == null || owner.resultSet.totalCount == 0) {
				owner.tabItemNames[owner.currentTab] = null;
				owner.showNoMatchMessage(owner.props.getProperty(
						"TYPE_QUOTE_FRAME_NO_SEARCH_ITEM", "無搜尋結果"));
				owner.host.clearData();
			} else {
				// totalCount must be updated before paging is shown, because showPaging and
				// computeRequestOffset read it.
				owner.totalCount = owner.resultSet.totalCount;

				// The label array is sized by resultSet.pageIndex, the number of items filled in
				// below.
				owner.tabItemNames[owner.currentTab] = new String[owner.resultSet.pageIndex];

				// For example, with 450 hits and a limit of 200, paging is shown with 3 pages;
				// with 150 hits it is hidden.
				if (owner.totalCount > owner.listCountLimit) {
					owner.showPaging();
				} else {
					owner.hidePaging();
				}

				for (int i = 0; i < owner.resultSet.pageIndex; i++) {
					// US items ("11", "12", "13") are listed by code, others by name
					if (owner.resultSet.items.get(i).marketType == null) {
						owner.tabItemNames[owner.currentTab][i] = owner.resultSet.items
								.get(i).name;
					} else if (owner.resultSet.items.get(i).marketType.equals("11")
							|| owner.resultSet.items.get(i).marketType.equals("12")
							|| owner.resultSet.items.get(i).marketType.equals("13")) {
						owner.tabItemNames[owner.currentTab][i] = owner.resultSet.items
								.get(i).code;
					} else {
						owner.tabItemNames[owner.currentTab][i] = owner.resultSet.items
								.get(i).name;
					}
				}
				if (owner.resultSet.items.size() > 0) {
					owner.gridAdapters.get(owner.currentTab)
							.notifyDataSetChanged();
				}
				// Results replace any earlier no-match message, and the grid switches to the
				// two-column search layout.
				owner.noMatchLayout.setVisibility(View.GONE);
				owner.updateGridColumns();
				owner.host.clearData();
			}
		}
			break;
		// Sent when the connection closes; clears the tab, shows the timeout text and discards
		// every queued handler message, including a pending code 9.
		case 10:
			owner.tabItemNames[owner.currentTab] = null;
			owner.showNoMatchMessage(owner.props
					.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
			owner.host.clearData();
			owner.messageHandler.removeCallbacksAndMessages(null);
			break;
		case 11:
			Toast.makeText(owner.activity,
					owner.props.getProperty("PROMPT_INPOUT_PRODUCT_INFO"),
					Toast.LENGTH_SHORT).show();
			owner.host.clearData();
			break;
		// Carries the recogniser's phrase list from onActivityResult; only the first phrase is
		// used.
		case 12: {
			if (msg.obj != null) {
				ArrayList<String> result = (ArrayList<String>) msg.obj;
				owner.searchEditText.setText(result.get(0));
			} else {
				ToastUtility.showToast(owner.activity,
						owner.props.getProperty("SPEECH_TO_TEXT_ERROR"));
			}
		}
			break;
		}
		return false;
	}

}
