/*
 * Flips the page's isNameClicked flag and restyles the header to match. When the flag is set, the
 * title turns blue with an up arrow, the back button uses its pressed background, and the list
 * pager and its tab strip are shown. When it is cleared, the title turns white with a down arrow,
 * the back button goes back to normal, and both list views are hidden.
 */
package com.drateto.function;

import android.view.View;

class ToggleClickListener2 implements View.OnClickListener {

    final StockDetailFragment3 page;

    ToggleClickListener2(StockDetailFragment3 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {

        page.isNameClicked = !page.isNameClicked;

        if (page.isNameClicked) {

            page.titleView.setTextColor(0xff00aeff);

            page.titleView.setCompoundDrawables(null, null, page.moreUpPressedDrawable,
                    null);

            page.leftButton.setBackgroundResource(DrawableRes.btn_back_2_p);

            page.viewPagerList.setVisibility(View.VISIBLE);
            page.tabLayoutList.setVisibility(View.VISIBLE);

        } else {

            page.leftButton.setBackgroundResource(DrawableRes.btn_back_2);

            page.titleView.setCompoundDrawables(null, null, page.moreDownDrawable, null);

            page.titleView.setTextColor(0xffffffff);

            page.viewPagerList.setVisibility(View.GONE);
            page.tabLayoutList.setVisibility(View.GONE);

        }

    }

}
