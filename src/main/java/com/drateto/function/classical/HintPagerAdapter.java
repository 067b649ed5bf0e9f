/*
 * Supplies the three pages of the stock-detail hint pager: two full-size images and a last page
 * whose button closes the hint popup. Each page's view is itself the key returned by
 * instantiateItem. That is why isViewFromObject compares by identity and destroyItem can cast the
 * key back to a View.
 */
package com.drateto.function.classical;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class HintPagerAdapter extends PagerAdapter {
    final ClassicalQuotedMainFragment owner;

    HintPagerAdapter(ClassicalQuotedMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the three hint pages built in instantiateItem.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = null;

        // Positions 0 and 1 are plain ImageViews stretched with FIT_XY to fill the page.
        if (position == 0) {
            ImageView image = new ImageView(owner.activity);
            image.setScaleType(ScaleType.FIT_XY);
            image.setImageResource(DrawableRes.stock_detail_hint_1);
            container.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            v = image;
        } else if (position == 1) {
            ImageView image = new ImageView(owner.activity);
            image.setScaleType(ScaleType.FIT_XY);
            image.setImageResource(DrawableRes.stock_detail_hint_2);
            container.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            v = image;
        } else if (position == 2) {
            // The final page is inflated without a parent and added to the container afterwards
            // with match-parent layout params.
            v = LayoutInflater.from(owner.activity).inflate(LayoutIds.stock_detail_hint_page, null);
            ((ImageView) v.findViewById(ViewIds.hint_img)).setImageResource(DrawableRes.stock_detail_hint_3);

            Button b = (Button) v.findViewById(ViewIds.stock_detail_hint_button);
            // The close button is 30dp tall and a quarter of the screen wide, for example 270px on
            // a 1080px-wide screen.
            b.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 30);
            b.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(owner.activity)/4;
            b.setOnClickListener(new HintDismissClickListener(this));

            container.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // Any other position gets an empty View, so a non-null key is still returned.
            v = new View(owner.activity);
            container.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        return v;
    }
}
