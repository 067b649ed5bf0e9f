/*
 * Turns a click on a news list row into a detail-view event and passes it, with the list's raw
 * payload, to the parent fragment's onActivityResult.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.TvFocusState;

class NewsItemClickListener3 implements AdapterView.OnItemClickListener {

	final NewsListFragment4 owner;

	NewsItemClickListener3(NewsListFragment4 owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// NewsWebViewClient3 reads tvCenterItemClick and focuses the scroll bar after the detail
		// page loads.
		TvFocusState.tvCenterItemClick = true;
		TvFocusState.tvPageUpDown = false;
		// The position counts only within the current 10-row page, so page 3, position 4 gives
		// index 24 in the full list.
		int newsIndex = (this.owner.currentPage - 1) * 10 + position;
		Intent data = new Intent();
		Bundle extras = new Bundle();
		extras.putString("EventType", "TVNewsDetail");
		extras.putBoolean("isToNewsDetail", true);
		extras.putString("TitleName", this.owner.titleName);
		extras.putString("NewsMarket", this.owner.marketType);
		extras.putInt("newsIndex", newsIndex);
		extras.putByteArray("rawData", this.owner.rawData);
		data.putExtra("EventChange", extras);
		this.owner.getParentFragment().onActivityResult(0, 1, data);
	}

}
