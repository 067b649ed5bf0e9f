/*
 * Handler callback that maps the message codes posted for the quote list fragment onto UI work run
 * on the handler's thread. That work covers host refresh and clearing, showing, hiding or updating
 * the paging controls, the empty-result and timeout messages, and putting a speech-to-text result
 * into the search field. Code 9 handles a received search result: it drops a second child of
 * downLayout, decides from the server's total count whether the paging controls are needed, and
 * refreshes the adapter. Most codes end with host.clearData. Unlisted codes do nothing, and the
 * method always returns false.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class QuoteListHandler implements Handler.Callback {
    final QuoteListFragment fragment;

    QuoteListHandler(QuoteListFragment quoteListFragment) {
        this.fragment = quoteListFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                this.fragment.host.refreshContent();
                break;
            case 4:
                this.fragment.refreshPaging();
                break;
            case 5:
                this.fragment.hidePageControls();
                break;
            case 6:
                this.fragment.updatePageControls();
                break;
            case 7:
                this.fragment.host.clearData();
                break;
            case 9:
                if (this.fragment.quoteResult != null && this.fragment.quoteResult.items != null) {
                    // The view is removed only when exactly two children exist, so a layout that
                    // holds just its first child is left alone.
                    if (this.fragment.downLayout != null && this.fragment.downLayout.getChildCount() == 2) {
                        this.fragment.downLayout.removeViewAt(1);
                    }
                    this.fragment.totalCount = this.fragment.quoteResult.totalCount;
                    // The paging controls are hidden when the total fits in one page: with
                    // listCount 200, a total of 200 hides them and a total of 250 refreshes them.
                    if (this.fragment.totalCount <= this.fragment.listCount) {
                        this.fragment.hidePageControls();
                    } else {
                        this.fragment.refreshPaging();
                    }
                    StringBuffer b = new StringBuffer();
                    for (int i = 0; i < this.fragment.quoteResult.items.size(); i++) {
                        b.append(this.fragment.quoteResult.items.get(i).code).append(",");
                    }
                    if (this.fragment.quoteResult.items.size() > 0) {
                        // The adapter is notified only when at least one item arrived.
                        this.fragment.quoteAdapter.notifyDataSetChanged();
                    }
                    this.fragment.host.clearData();
                    break;
                }
                // Reached when the result or its item list is null; the built-in text is used if
                // the property key is missing.
                this.fragment.showEmptyMessage(this.fragment.getProps(this.fragment.activity).getProperty("TYPE_QUOTE_FRAME_NO_SEARCH_ITEM", "無搜尋結果"));
                this.fragment.host.clearData();
                break;
            case 10:
                this.fragment.showEmptyMessage(this.fragment.getProps(this.fragment.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT", "與伺服器交換資料逾時!"));
                this.fragment.host.clearData();
                // Passing null removes every pending callback and message on uiHandler, not only
                // those with a given token.
                this.fragment.uiHandler.removeCallbacksAndMessages(null);
                break;
            case 11:
                Toast.makeText(this.fragment.activity, this.fragment.getProps(this.fragment.activity).getProperty("PROMPT_INPOUT_PRODUCT_INFO"), Toast.LENGTH_SHORT).show();
                this.fragment.host.clearData();
                break;
            case 12:
                // Speech-to-text result: the first candidate goes into the search field
                if (msg.obj != null) {
                    // The unchecked cast requires obj to be a list, and get(0) is read without a
                    // size check, so the list must hold at least one entry.
                    ArrayList<CharSequence> bundleList = (ArrayList) msg.obj;
                    this.fragment.searchEdit.setText(bundleList.get(0));
                    break;
                }
                // A null obj means no recognition result, which is reported as a toast instead.
                ToastUtility.showToast(this.fragment.activity, this.fragment.getProps(this.fragment.activity).getProperty("SPEECH_TO_TEXT_ERROR"));
                break;
        }
        return false;
    }
}
