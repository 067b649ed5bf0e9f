/*
 * Runs the fragment's UI updates for messages posted to its handler. Code 2 shows a result page, 3
 * shows the timeout text in the no-match panel, 4 prompts for a keyword and 5 fills the search box
 * from speech. Other codes return false, so the Handler treats them as unhandled.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class QuoteMessageHandler2 implements Handler.Callback {

    final BaseTypeQuoteFragment2 owner;

    QuoteMessageHandler2(BaseTypeQuoteFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        StockPage result;

        switch (msg.what) {

            case 2:
                result = (StockPage) msg.obj;
                owner.quoteData = result;
                // The configured market list is hidden whenever a reply arrives, with or without
                // matches.
                owner.listView.setVisibility(View.GONE);

                // A null page or zero matches shows the no-match panel and leaves totalCount at
                // its previous value.
                if (owner.quoteData == null || owner.quoteData.totalCount == 0) {
                    owner.noMatchLayout.setVisibility(View.VISIBLE);
                    owner.recyclerView.setVisibility(View.GONE);
                } else {
                    owner.noMatchLayout.setVisibility(View.GONE);

                    owner.totalCount = result.totalCount;
                    // Example: 450 matches with listCount 200 shows the pager, while 150 hides it.
                    if (owner.totalCount > owner.listCount) {
                        owner.showPager();
                    } else {
                        owner.hidePager();
                    }

                    owner.recyclerView.setVisibility(View.VISIBLE);
                    // The adapter is created once and reused, with notifyDataSetChanged after each
                    // new page.
                    if (owner.menuAdapter == null) {
                        owner.menuAdapter = new MenuRecyclerAdapter(owner);
                        owner.menuAdapter.setData(result);
                        owner.recyclerView.setAdapter(owner.menuAdapter);
                    } else {
                        owner.recyclerView.setAdapter(owner.menuAdapter);
                        owner.menuAdapter.setData(result);
                        owner.menuAdapter.notifyDataSetChanged();
                    }
                }

                // clearData runs for every code 2 message, whether or not anything matched.
                owner.host.clearData();

                break;
            case 3:
                TextView noMatchText = (TextView) owner.noMatchLayout.findViewById(R.id.no_match_text);
                DimensionTextUtility.setFittedTextColor(noMatchText,
                        owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"),
                        (int) DimensionTextUtility.getScreenWidth(owner.activity),
                        DimensionTextUtility.scaleDp(owner.activity, 16), Color.WHITE);
                owner.noMatchLayout.setVisibility(View.VISIBLE);
                break;

            case 4:
                Toast.makeText(owner.activity, owner.props.getProperty("PROMPT_INPOUT_PRODUCT_INFO"),
                        Toast.LENGTH_SHORT).show();
                owner.host.clearData();
                break;

            case 5:
                if (msg.obj != null) {
                    ArrayList<String> matches = (ArrayList) msg.obj;
                    // Only the first candidate is used, and no search starts until the user taps
                    // search.
                    owner.searchEdit.setText(matches.get(0));
                } else {
                    ToastUtility.showToast(owner.activity, owner.props.getProperty("SPEECH_TO_TEXT_ERROR"));
                }
                break;

            default:
                return false;
        }
        return true;
    }
}
