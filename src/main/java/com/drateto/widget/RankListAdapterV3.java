package com.drateto.widget;

import android.app.Activity;

/**
 * The ranking rows of the V3 popularity page; they are built as RankListAdapter builds them.
 */
public class RankListAdapterV3 extends RankListAdapter {

	public RankListAdapterV3(Activity activity, String[] names, String[] ids) {
		super(activity, names, ids);
	}
}
