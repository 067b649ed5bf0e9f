/*
 * Supplies the three pages of the first-run hint pager that SmartChooseFragment4 shows in a popup.
 * Pages 0 and 1 are stretched images; page 2 inflates a layout holding a third image and a close
 * button wired to DismissHintClickListener, which reaches the popup through the fragment field.
 * Each page view is added to the container in instantiateItem, removed in destroyItem, and serves
 * as its own page key.
 */
package com.drateto.function.mtksmart;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;
import com.drateto.variable.utility.DimensionTextUtility;

class HintPagerAdapter extends PagerAdapter
{
    final SmartChooseFragment4 fragment;

    HintPagerAdapter(SmartChooseFragment4 fragment)
    {
        super();
        this.fragment = fragment;
    }

    public int getCount()
    {
        // Fixed page count; positions 0 to 2 match the branches in instantiateItem.
        return 3;
    }

    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        Object object;
        if(position == 0)
        {
            ImageView imageView = new ImageView(fragment.activity);
            // FIT_XY stretches the image to fill the page without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(DrawableRes.smart_choose_hint_1);
            container.addView(imageView, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            object = imageView;
        } else
        if(position == 1)
        {
            ImageView imageView = new ImageView(fragment.activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(DrawableRes.smart_choose_hint_2);
            container.addView(imageView, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            object = imageView;
        } else
        if(position == 2)
        {
            // Inflated with no parent; the MATCH_PARENT params are applied when it is added below.
            View view = LayoutInflater.from(fragment.activity).inflate(LayoutIds.stock_detail_hint_page, null);
            ((ImageView)view.findViewById(ViewIds.hint_img)).setImageResource(DrawableRes.smart_choose_hint_3);
            Button button = (Button)view.findViewById(ViewIds.stock_detail_hint_button);
            // The button is 30 dp high and a quarter of the screen wide, e.g. 270 px on a 1080 px
            // screen.
            button.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(fragment.activity, 30);
            button.getLayoutParams().width = (int)DimensionTextUtility.getScreenWidth(fragment.activity) / 4;
            button.setOnClickListener(new DismissHintClickListener(this));
            container.addView(view, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            object = view;
        } else
        {
            // Fallback for any position outside 0 to 2: an empty view, so the pager never receives
            // null.
            object = new View(fragment.activity);
            container.addView(((View) (object)), new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return object;
    }
}
