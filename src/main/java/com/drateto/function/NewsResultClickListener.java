package com.drateto.function;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;

/**
 * 結果確認點擊事件
 */
class NewsResultClickListener implements View.OnClickListener {

    final NewsDetailFragment2 fragment;

    NewsResultClickListener(NewsDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppState.showMode == 3 || AppState.showMode == 0) {
            AppHelper.hideSoftKeyboard(fragment.activity, v);
            Fragment targetFrag = fragment.getTargetFragment();
            if (targetFrag != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("NEWS_ID",
                        fragment.newsList.get(fragment.position).getValues()[1]);
                targetFrag.onActivityResult(100, NewsListFragment2.LIST_REQUEST_CODE, resultIntent);
            }
            fragment.getFragmentManager().popBackStack();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("NEWS_ID",
                    fragment.newsList.get(fragment.position).getValues()[1]);
            fragment.getParentFragment().onActivityResult(100, NewsListFragment2.LIST_REQUEST_CODE, resultIntent);
            fragment.closeDetail(true);
        }
    }
}
