/*
 * Handles a tap on a news row. It leaves list mode, keeps the row's headline as detailTitle and
 * requests that row's content; NewsContentCallback2 handles the reply.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.utility.ToastUtility;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsFragment fragment;

    NewsItemClickListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.isListMode = false;
        // Column 4 is the headline, and column 1 is the key sent in the content request.
        fragment.detailTitle = fragment.newsRows[position][4];
        fragment.host.refreshContent();

        int j = PublishTelegram.getInstance().query(
                "S",
                TelegramRequestBuilder.getInstance().getNewsContent(fragment.idCode,
                        fragment.newsRows[position][1]),
                new NewsContentCallback2(this));

        // A negative return is an error code; getResString turns it into the toast text.
        if (j < 0) {
            ToastUtility.showToast(fragment.activity,
                    fragment.getResString(j));
            fragment.host.clearData();
        }
    }
}
