/*
 * Handles the zoom buttons on the news list screen. The tag picks a step up or down, and the
 * fragment's fontSize is recomputed from it. Depending on isListMode, the new size goes to the
 * list adapter or to the detail text views. The step is then saved under NEWS_FONT_SIZE, which
 * NewsFragment also writes in onDestroyView and reads in initFontSize.
 */
package com.drateto.function;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.variable.utility.SqliteCacheUtility;

class FontZoomClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    FontZoomClickListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();

        if (tag.equals("btnBig")) {
            // The step may rise to 5, so with base 18 and step size 4 the largest size is 38 dip.
            if (fragment.fontStep + 1 < 6) {
                fragment.fontStep = fragment.fontStep + 1;
                fragment.fontSize = fragment.baseFontSize + fragment.fontStep
                        * fragment.fontStepSize;

                if (fragment.isListMode) {
                    ListView listView = (ListView) fragment.activity
                            .findViewById(1980);
                    if (listView != null) {
                        NewsListAdapter adapter = (NewsListAdapter) listView
                                .getAdapter();
                        // The adapter applies its fontSize to every row it binds, so notifying it
                        // redraws the visible rows at the new size.
                        adapter.setFontSize(fragment.fontSize);
                        adapter.notifyDataSetChanged();
                        // Re-attaching the same adapter makes the list rebuild its rows.
                        listView.setAdapter(adapter);
                    }
                } else {
                    // Outside list mode these views come from the news_details layout that
                    // buildContentView adds.
                    TextView detailTitle = (TextView) fragment.activity
                            .findViewById(R.id.news_details_title);
                    TextView detailContent = (TextView) fragment.activity
                            .findViewById(R.id.news_details_content);

                    detailTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            fragment.fontSize);
                    detailContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            fragment.fontSize);
                }
                SqliteCacheUtility.putString(fragment.activity,
                        "NEWS_FONT_SIZE", Integer.toString(fragment.fontStep));
            }
        } else if (tag.equals("btnSmall")) {
            // Here the step may fall only to -2, a smallest size of 18 - 2 * 4 = 10 dip.
            if (fragment.fontStep - 1 > -3) {
                fragment.fontStep = fragment.fontStep - 1;
                fragment.fontSize = fragment.baseFontSize + fragment.fontStep
                        * fragment.fontStepSize;

                if (fragment.isListMode) {
                    ListView listView = (ListView) fragment.activity
                            .findViewById(1980);
                    if (listView != null) {
                        NewsListAdapter adapter = (NewsListAdapter) listView
                                .getAdapter();
                        adapter.setFontSize(fragment.fontSize);
                        adapter.notifyDataSetChanged();
                        listView.setAdapter(adapter);
                    }
                } else {
                    TextView detailTitle = (TextView) fragment.activity
                            .findViewById(R.id.news_details_title);
                    TextView detailContent = (TextView) fragment.activity
                            .findViewById(R.id.news_details_content);

                    detailTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            fragment.fontSize);
                    detailContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            fragment.fontSize);
                }
                SqliteCacheUtility.putString(fragment.activity,
                        "NEWS_FONT_SIZE", Integer.toString(fragment.fontStep));
            }
        } else {
            // Any other tag changes nothing and is only logged.
            Log.e("L_MB_MTK", "onClick->tag Error!");
        }
    }

}
