/*
 * Holds one row's bid and ask price strings plus an optional note, with getters that turn null or
 * empty values into empty strings for display.
 */
package com.drateto.trade.classic.order;

import android.text.TextUtils;

public class OrderPrice {
	public String bidPrice;
	public String askPrice;
	public String note; // 標註註記
	public boolean hasNote;

	public OrderPrice() {
		this("", "", "");
	}

	public OrderPrice(final String bid, final String ask, final String note) {
		this.bidPrice = bid;
		this.askPrice = ask;
		// hasNote is fixed here; later writes to the public note field do not change it, and
		// getNote returns an empty string while it is false.
		this.hasNote = !TextUtils.isEmpty(note);
		this.note = note;
	}

	public String getBidPrice() {
		if (TextUtils.isEmpty(this.bidPrice) || this.bidPrice.matches("")) {
			return "";
		}
		return this.bidPrice;
	}

	public String getAskPrice() {
		if (TextUtils.isEmpty(this.askPrice) || this.askPrice.matches("")) {
			return "";
		}
		return this.askPrice;
	}

	public String getNote() {
		if (!this.hasNote) {
			return "";
		}
		return this.note;
	}
}
