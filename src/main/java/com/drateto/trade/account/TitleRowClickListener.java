/*
 * Forwards each click to the layout's selection callback with its constructor-given string. The
 * click is skipped while the callback is null.
 */
package com.drateto.trade.account;

import android.view.View;

class TitleRowClickListener implements android.view.View.OnClickListener {
        final FixedTitleBarLayout layout;
        final String value;

        TitleRowClickListener(FixedTitleBarLayout layout, String value) {
            this.layout = layout;
            this.value = value;
        }

        @Override
        public void onClick(View v) {
            if (layout.callback != null)
                layout.callback.onSelected(value);
        }
    }
