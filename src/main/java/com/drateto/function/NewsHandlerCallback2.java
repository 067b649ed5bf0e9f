/*
 * Applies UI updates for the news list on the fragment handler's thread, chosen by message code.
 * Code 0 applies a window-status change, codes 1 and 2 show or hide the progress bar (2 also
 * clears the host's data), codes 3 and 4 push newsNameValues into the adapter (4 after starting a
 * new query), and code 5 reacts to window touches. Reply callbacks and observers post these codes
 * rather than touching the views themselves.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.util.AppHelper;

class NewsHandlerCallback2 implements Handler.Callback
{
    final NewsListFragment3 fragment;

    NewsHandlerCallback2(NewsListFragment3 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                // arg2 carries the new window status; status 2 counts as compact, which hides the
                // title and the divider line.
                fragment.newsTitleView.setVisibility(msg.arg2 !=
                        2 ? View.VISIBLE : View.GONE);
                fragment.newsLineView.setVisibility(msg.arg2 !=
                        2 ? View.VISIBLE : View.GONE);

                fragment.compactMode = msg.arg2 == 2 ? true : false ;

                fragment.adapter.notifyDataSetChanged();

                return true;

            case 1:
                fragment.progressBar.setVisibility(View.VISIBLE);
                return true;

            case 2:
                fragment.host.clearData();
                fragment.progressBar.setVisibility(View.INVISIBLE);
                return true;

            case 3:

                fragment.getAdapter().setItems(fragment.newsNameValues);

                fragment.getAdapter().notifyDataSetChanged();
                return true;

            case 4:
                // refreshNews only sends an asynchronous query, so the adapter is refreshed here
                // with the current pairs and again by message 3 when a successful reply arrives.
                fragment.refreshNews();

                fragment.getAdapter().setItems(fragment.newsNameValues);

                fragment.getAdapter().notifyDataSetChanged();
                return true;

            case 5:
                // Touches toggle the root view only when the configured page differs from the
                // frame type. The data bundle must carry the touch string; a touch-down value
                // hides the view and any other value shows it.
                if(fragment.config.getInt("PAGE ") != AppHelper.getFrameType(fragment.config))
                {
                    if(msg.getData().getString("TOUCH ").equals("TOUCH_DOWN "))
                    {
                        fragment.rootView.setVisibility(View.GONE);
                    }
                    else
                    {
                        fragment.rootView.setVisibility(View.VISIBLE);
                    }
                }
                return true;

            default:
                return false;
        }
    }
}
