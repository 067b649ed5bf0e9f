/*
 * Handler callback for the type quote list fragment that runs on the handler's thread. Code 0
 * shows a received page, code 1 reports a server timeout and cancels everything still queued, and
 * code 2 prompts for product input. Each of these three cases ends with host.clearData; other
 * codes do nothing.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class TypeQuoteHandler implements Handler.Callback {
    final TypeQuoteListFragment fragment;

    TypeQuoteHandler(TypeQuoteListFragment typeQuoteListFragment) {
        this.fragment = typeQuoteListFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (this.fragment.quoteList != null && this.fragment.quoteList.items != null) {
                    // showMessage appends its overlay after the first child of contentLayout, so
                    // removing index 1 clears an earlier message before the page is shown.
                    if (this.fragment.contentLayout != null && this.fragment.contentLayout.getChildCount() == 2) {
                        this.fragment.contentLayout.removeViewAt(1);
                    }
                    // The paging row is always hidden here; unlike the quote list handler, no
                    // counts are compared.
                    this.fragment.hidePageLayout();
                    StringBuffer b = new StringBuffer();
                    for (int i = 0; i < this.fragment.quoteList.items.size(); i++) {
                        b.append(this.fragment.quoteList.items.get(i).code).append(",");
                    }
                    if (this.fragment.quoteList.items.size() > 0) {
                        this.fragment.gridAdapter.notifyDataSetChanged();
                    }
                    this.fragment.host.clearData();
                    break;
                }
                // A null page or item list counts as no result; the built-in text is used when the
                // property key is absent.
                this.fragment.showMessage(this.fragment.props.getProperty("TYPE_QUOTE_FRAME_NO_SEARCH_ITEM", "無搜尋結果"));
                this.fragment.host.clearData();
                break;
            case 1:
                this.fragment.showMessage(this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT", "與伺服器交換資料逾時!"));
                this.fragment.host.clearData();
                // Null matches every token, so all queued callbacks and messages on this handler
                // are dropped.
                this.fragment.handler.removeCallbacksAndMessages(null);
                break;
            case 2:
                Toast.makeText(this.fragment.activity, this.fragment.props.getProperty("PROMPT_INPOUT_PRODUCT_INFO"), Toast.LENGTH_SHORT).show();
                this.fragment.host.clearData();
                break;
        }
        return false;
    }
}
