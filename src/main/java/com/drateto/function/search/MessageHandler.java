/*
 * Applies the owner's UI updates on its handler, keyed by message code: clear-button visibility,
 * progress visibility, search reset, result counts, result rows, confirm-button state and speech
 * text. Network callbacks and listeners post codes here instead of touching views, so results
 * posted as 14 then 6 are applied in that order. Unknown codes return false so that the handler
 * treats them as unhandled.
 */
package com.drateto.function.search;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;

import com.drateto.variable.object.TabGroupInfo;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class MessageHandler implements Handler.Callback {

	final PopupSearchView owner;

	MessageHandler(PopupSearchView owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		int msgWhat = msg.what;
		switch (msgWhat) {
		case 0: // hide clear button
			// The clearVisible flag prevents repeat work; hiding the button also empties the
			// search box.
			if (owner.clearVisible) {
				owner.clearButton.setVisibility(View.GONE);
				owner.searchEditText.setText("");
				owner.clearVisible = false;
			}
			break;
		case 1: // show clear button
			if (!owner.clearVisible) {
				owner.clearButton.setVisibility(View.VISIBLE);
				owner.clearVisible = true;
			}
			break;
		case 4: // reset search
			owner.resetSearch();
			break;
		case 7: // attach adapter
			// Cases 7 and 6 act only while lastResultCount is 0.
			if (owner.lastResultCount == 0) {
				owner.resultListView.setAdapter(owner.adapter);
				owner.resultListView.setSelectionFromTop(0, 0);
			}
			break;
		case 8: // show progress
			owner.progressLayout.setVisibility(View.VISIBLE);
			break;
		case 9: // hide progress
			owner.progressLayout.setVisibility(View.GONE);
			break;
		case 10: // reset search
			owner.resetSearch();
			break;
		case 6: // append result data
			TabGroupInfo info = null;
			if (owner.lastResultCount == 0) {
				try {
					info = (TabGroupInfo) msg.obj;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Page 2 or later appends subItems to the list, with true marking tab 0; page 1
				// replaces the whole tab group.
				if (Integer.parseInt(owner.pageNumber) >= 2) {
					if (owner.tabIndex == 0) {
						owner.adapter.addItems(info.subItems, true);
					} else {
						owner.adapter.addItems(info.subItems, false);
					}
					owner.footerLayout.setVisibility(View.GONE);
					owner.adapter.notifyDataSetChanged();
				} else {
					if (owner.tabIndex == 0) {
						owner.adapter.setTabGroup(info, true);
					} else {
						owner.adapter.setTabGroup(info, false);
					}
				}
				// Re-arms paging so that ListScrollListener may request the next page.
				owner.loadingMore = true;
				owner.adapter.notifyDataSetChanged();
				// In market types "1" and "2", a zero smallItemCount clicks the right tab once,
				// and pendingSearch blocks repeats until the next search click. A zero
				// bigItemCount with a non-zero smallItemCount clicks the left tab instead.
				if (info != null && info.smallItemCount != null
						&& info.smallItemCount.equals("0") && !owner.pendingSearch
						&& (owner.marketType.equals("1") || owner.marketType.equals("2"))) {
					owner.pendingSearch = true;
					owner.rightTabButton.performClick();
				} else if (info != null && info.bigItemCount != null
						&& info.bigItemCount.equals("0")
						&& info.smallItemCount != null && !info.smallItemCount.equals("0") 
						&& (owner.marketType.equals("1") || owner.marketType.equals("2"))) {
					owner.leftTabButton.performClick();
				}
			}
			break;
		case 12: // update tabs
			owner.updateTabs();
			break;
		case 13: // clear counts and data
			owner.leftCountButton.setText("");
			owner.leftCountButton.setVisibility(View.INVISIBLE);
			owner.rightCountButton.setText("");
			owner.rightCountButton.setVisibility(View.INVISIBLE);
			// Empties both count buttons and all adapter data before a new search.
			owner.adapter.setTabGroup((TabGroupInfo) null, true);
			owner.adapter.setPrimaryItems(null, true);
			owner.adapter.setSecondaryItems(null, false);
			owner.adapter.notifyDataSetChanged();
			break;
		case 14: // update counts
			TabGroupInfo countInfo = (TabGroupInfo) msg.obj;
			if (countInfo == null) {
				owner.leftCountButton.setText("");
				owner.leftCountButton.setVisibility(View.INVISIBLE);
				owner.rightCountButton.setText("");
				owner.rightCountButton.setVisibility(View.INVISIBLE);
				owner.leftTabButton.setEnabled(false);
				owner.rightTabButton.setEnabled(false);
			} else {
				// Any count at or above countInfo.size gives both buttons 12dip text; with size
				// 1000, counts 1500 and 20 give 12dip, while 300 and 20 give 14dip.
				if ((countInfo.smallItemCount != null && Integer
						.parseInt(countInfo.smallItemCount) >= countInfo.size)
						|| (countInfo.bigItemCount != null && Integer
								.parseInt(countInfo.bigItemCount) >= countInfo.size)) {
					owner.leftCountButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
					owner.rightCountButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
				} else {
					owner.leftCountButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
					owner.rightCountButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
				}
				owner.updateTabs();
				owner.leftCountButton.setVisibility(View.VISIBLE);
				owner.leftCountButton.setText((countInfo.smallItemCount != null) ? countInfo.smallItemCount
								: "");
				owner.rightCountButton.setVisibility(View.VISIBLE);
				owner.rightCountButton.setText((countInfo.bigItemCount != null) ? countInfo.bigItemCount
								: "");
				// Both tabs are enabled, then any tab whose count is "0" is disabled again.
				owner.leftTabButton.setEnabled(true);
				owner.rightTabButton.setEnabled(true);
				if (countInfo.smallItemCount != null && countInfo.smallItemCount.equals("0")) {
					owner.leftTabButton.setEnabled(false);
				}
				if (countInfo.bigItemCount != null && countInfo.bigItemCount.equals("0")) {
					owner.rightTabButton.setEnabled(false);
				}

				// A non-empty market filter is written into the shared info object's url.
				if (!(owner.marketFilter).equals(""))
					countInfo.url = owner.marketFilter;
			}
			break;
		case 15: // refresh adapter
			owner.adapter.notifyDataSetChanged();
			break;
		case 16: // enable or disable confirm button
			owner.confirmButton.setEnabled(owner.confirmEnabled);
			break;
		case 17: // speech result
			if (msg.obj != null) {
				ArrayList<String> resultList = (ArrayList<String>) msg.obj;
				// The first recognition result replaces the search text.
				owner.searchEditText.setText(resultList.get(0));
				owner.searchEditText.postInvalidate();
			} else {
				// 語音辨識錯誤訊息提示
				ToastUtility.showToast(owner.activity,
						owner.labelProps.getProperty("SPEECH_TO_TEXT_ERROR"));
			}
			break;
		default:
			return false;
		}
		return true;
	}
}
