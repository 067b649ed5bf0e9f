/*
 * Handles the zoom buttons on the news detail screen. The view's tag picks a step up or down, and
 * the new step sets the fragment's fontSize. Both detail text views are resized in dip, and the
 * step is saved under NEWS_FONT_SIZE.
 */
package com.drateto.function;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.drateto.variable.utility.SqliteCacheUtility;

class DetailFontZoomListener implements View.OnClickListener {
	final NewsDetailFragment fragment;

	DetailFontZoomListener(NewsDetailFragment newsDetailFragment) {
		fragment = newsDetailFragment;
	}

	@Override
	public void onClick(View view) {
		// The tag must be the String "btnBig" or "btnSmall" set in
		// NewsDetailFragment.onCreateView; a view without a tag would fail on equals.
		String tag = (String) view.getTag();

		if (tag.equals("btnBig")) {
			// Steps stop at 5: with base 18 and step size 4, the largest size is 18 + 5 * 4 = 38
			// dip.
			if (fragment.fontStep + 1 < 6) {
				fragment.fontStep = fragment.fontStep + 1;
				fragment.fontSize = fragment.baseFontSize + fragment.fontStep
						* fragment.fontStepSize;
				TextView detailTitle = (TextView) fragment.activity
						.findViewById(R.id.news_details_title);
				TextView detailContent = (TextView) fragment.activity
						.findViewById(R.id.news_details_content);

				detailTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						fragment.fontSize);
				detailContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						fragment.fontSize);
				// The step, not the size, is stored; readers rebuild the size from it.
				SqliteCacheUtility.putString(fragment.activity,
						"NEWS_FONT_SIZE", Integer.toString(fragment.fontStep));
			}
		} else if (tag.equals("btnSmall")) {
			// Steps stop at -3 here, giving 18 - 3 * 4 = 6 dip at the smallest.
			if (fragment.fontStep - 1 > -4) {
				fragment.fontStep = fragment.fontStep - 1;
				fragment.fontSize = fragment.baseFontSize + fragment.fontStep
						* fragment.fontStepSize;
				TextView detailTitle = (TextView) fragment.activity
						.findViewById(R.id.news_details_title);
				TextView detailContent = (TextView) fragment.activity
						.findViewById(R.id.news_details_content);

				detailTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						fragment.fontSize);
				detailContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						fragment.fontSize);
				SqliteCacheUtility.putString(fragment.activity,
						"NEWS_FONT_SIZE", Integer.toString(fragment.fontStep));
			}
		} else {
			Log.e("L_MB_MTK_Content", "onClick->tag Error!");
		}
	}

}
