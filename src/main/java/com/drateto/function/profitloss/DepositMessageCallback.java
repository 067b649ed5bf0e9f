/*
 * Applies the fragment's data and selection to its views when the handler delivers a message.
 * Message 0 follows every reply: it shows content only if jsonData has root.rc equal to "000",
 * then shows or hides and feeds the chart, and invalidates the list. Message 1 moves the chart's
 * selected bar to selectedRow. Message 2 resets the list to the selection and queues message 1.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;

class DepositMessageCallback implements Handler.Callback {

	DepositMessageCallback(DepositFragment host) {
		fragment = host;
	}

	final DepositFragment fragment;

	@Override
	public boolean handleMessage(Message msg) {
		boolean handled = true;

		switch (msg.what) {
		case 0:
			try {
				// A missing rc key throws JSONException, which is handled like a failed status.
				if (fragment.jsonData != null && fragment.jsonData.has("root") && 
				        fragment.jsonData.getJSONObject("root").getString("rc").equals("000")) {
					fragment. contentLayout.setVisibility(View.VISIBLE);
					fragment.noDataLabel.setVisibility(View.GONE);
				} else {
				    fragment. contentLayout.setVisibility(View.GONE);
				    fragment.noDataLabel.setVisibility(View.VISIBLE);
				    // no data: chart and list are left as they are
				    break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				fragment.contentLayout.setVisibility(View.GONE);
				fragment.noDataLabel.setVisibility(View.VISIBLE);
				break;
			}

			// The chart is fed only when content is shown, the fragment is in chart mode and the
			// tab is 0.
			if (fragment.showChart) {
			    fragment.chartLayout.setVisibility(View.VISIBLE);
			    fragment.chartLayout.invalidate();

				if (fragment.tabIndex == 0) {
				    fragment.chartView.setInsuranceCountData(fragment.jsonData, fragment.barColors);
				    fragment.chartView.setVisibility(View.VISIBLE);
					if (fragment.itemArray != null) {
						// selectedRow is passed on only while it is below fragment.textSizeValue;
						// otherwise -1 clears the bar selection.
						if (fragment.selectedRow < fragment.textSizeValue) {
						    fragment.chartView.setSelectBarItem(fragment.selectedRow);
						} else {
						    fragment.chartView.setSelectBarItem(-1);
						}
					} else {
					    fragment.chartView.setSelectBarItem(-1);
					}
					fragment.chartView.invalidate();
				} 

			} else {
			    fragment.chartLayout.setVisibility(View.GONE);
			}

			fragment.adapter.setTabIndex(fragment.tabIndex);
			// Invalidating makes the list rebind every row with the current tab and adapter data.
			fragment.adapter.notifyDataSetInvalidated();
			break;

		case 1:
			// Does nothing until data exist, or when the tab is not 0.
			if (fragment.itemArray != null) {
				if (fragment.tabIndex == 0) {
					if (fragment.itemArray != null) {
						if (fragment.selectedRow < fragment.textSizeValue) {
						    fragment.   chartView.setSelectBarItem(fragment.selectedRow);
						} else {
						    fragment. chartView.setSelectBarItem(-1);
						}
					} else {
					    fragment.chartView.setSelectBarItem(-1);
					}
					fragment.chartView.invalidate();
				}
			}
			break;

		
		case 2:
		    fragment.adapter.setTabIndex(fragment.tabIndex);
		    fragment.adapter.notifyDataSetInvalidated();
		    // Scrolls the list to the selected row before message 1 syncs the chart.
		    fragment.listView.setSelection(fragment.selectedRow);
		    fragment.listView.invalidate();

			fragment.handler.sendEmptyMessage(1);
			// falls through: message 2 is reported as not handled
		default:
			handled = false;
			break;
		}
		return handled;
	}

}
