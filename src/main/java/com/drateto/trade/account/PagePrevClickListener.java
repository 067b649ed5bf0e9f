/*
 * Moves a paged list back one page. pageNumber drops by one, and the label is rebuilt from
 * jsonList's size and page p of the rounded-up page count. Both window bounds then shift back by
 * pageStep.
 */
package com.drateto.trade.account;

import android.view.View;

class PagePrevClickListener implements android.view.View.OnClickListener {
            final FixedTitleBarLayout layout;
            final float pageCount;
            final int pageStep;

            PagePrevClickListener(FixedTitleBarLayout layout, float pageCount, int pageStep) {
                this.layout = layout;
                this.pageCount = pageCount;
                this.pageStep = pageStep;
            }

            @Override
            public void onClick(View v) {
                layout.pageNumber = layout.pageNumber - 1;
                layout.totalQtyText.setText((new StringBuilder()).append("\u7B46\u6578\uFF1A").append(layout.jsonList.size()).append("(").append("\u9801\u6B21").append(" ").append(layout.pageNumber).append("/").append((int)Math.ceil(pageCount)).append(")").toString());
                // The assignments run first, so reloadPage receives the new bounds: 20–40 with a
                // step of 20 becomes 0–20.
                layout.reloadPage(layout.pageStart = layout.pageStart - pageStep, layout.pageEnd = layout.pageEnd - pageStep);
            }
        }
