/*
 * Renders the fragment's current reply whenever message 0 arrives; any other message is left
 * unhandled by returning false. When data has a root whose rc is 000, it shows the content, writes
 * the date and total and applies the chart mode. It then loads the list and builds the pie from
 * each item's c field, with a fresh label provider. Otherwise it shows the no-data label.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONException;

class ChipMessageHandler implements Handler.Callback {

	final ChipFragment owner;
	ChipMessageHandler(ChipFragment owner){
		this.owner=owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				if (owner.data != null && owner.data.has("root")
						&& owner.data.getJSONObject("root").getString("rc").equals("000")) {
					owner.contentLayout.setVisibility(View.VISIBLE);
					owner.noDataLabel.setVisibility(View.GONE);

					DimensionTextUtility.setFittedTextColor(owner.dateView, owner.data.getJSONObject("root").getString("date"),
							owner.dateView.getWidth(), DimensionTextUtility.scaleDp(owner.getContext(), 12), 0xFFFFAF00);
					DimensionTextUtility.setFittedText(owner.totalHoldView,
							"總發行張數 " + owner.data.getJSONObject("root").getString("s"), owner.totalHoldView.getWidth(),
							DimensionTextUtility.scaleDp(owner.getContext(), 16));

					if (owner.showChart) {
						owner.circleLayout.setVisibility(View.VISIBLE);
					} else {
						owner.circleLayout.setVisibility(View.GONE);
					}
					owner.circleLayout.invalidate();

					owner.adapter.setData(owner.data);
					owner.adapter.notifyDataSetChanged();

					owner.adapter.setData(owner.data);
					// The pie gets one string per item, in list order, so slice i matches row i
					// and the index the label provider receives.
					String[] circleData = new String[owner.data.getJSONObject("root").getJSONArray("item").length()];
					for (int i = 0; i < owner.data.getJSONObject("root").getJSONArray("item").length(); i++) {
						circleData[i] = owner.data.getJSONObject("root").getJSONArray("item").getJSONObject(i).getString("c");
					}
					owner.circleView.setData(circleData);

					owner.circleCallback = new ChipCircleCallback(this);

					owner.circleView.setCommonCircleViewInterface(owner.circleCallback);
					owner.circleView.invalidate();
				} else {
					owner.contentLayout.setVisibility(View.GONE);
					owner.noDataLabel.setVisibility(View.VISIBLE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				owner.contentLayout.setVisibility(View.VISIBLE);
				owner.noDataLabel.setVisibility(View.GONE);
			}
			break;
		default:
			return false;
		}
		return true;
	}

}
