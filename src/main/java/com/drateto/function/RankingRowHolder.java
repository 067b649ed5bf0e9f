/*
 * Caches one ranking row's four text views and is stored in the row's tag for reuse.
 */
package com.drateto.function;

import android.widget.TextView;

class RankingRowHolder {
	TextView leftNameView;
	TextView leftRangeView;
	TextView rightNameView;
	TextView rightRangeView;
	final RankingFrame owner;
	RankingRowHolder(RankingFrame owner) {
		this.owner = owner;
	}
}
