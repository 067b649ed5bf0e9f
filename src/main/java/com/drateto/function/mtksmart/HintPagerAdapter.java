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

/**
 * Three-page first-run hint; only the last page can close the popup.
 */
class HintPagerAdapter extends PagerAdapter
{
    final SmartChooseFragment4 fragment;

    HintPagerAdapter(SmartChooseFragment4 smartchoosefragment4)
    {
        super();
        fragment = smartchoosefragment4;
    }

    public int getCount()
    {
        // With three pages, the fallback branch in instantiateItem is never reached.
        return 3;
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        // instantiateItem returns the view itself, so identity is the match.
        return view == obj;
    }

    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        // Removes exactly the view that instantiateItem added.
        viewgroup.removeView((View)obj);
    }

    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        Object obj;
        if(i == 0)
        {
            ImageView imageview = new ImageView(fragment.activity);
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            imageview.setImageResource(DrawableRes.smart_choose_hint_1);
            viewgroup.addView(imageview, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            obj = imageview;
        } else
        if(i == 1)
        {
            ImageView imageview1 = new ImageView(fragment.activity);
            imageview1.setScaleType(ImageView.ScaleType.FIT_XY);
            imageview1.setImageResource(DrawableRes.smart_choose_hint_2);
            viewgroup.addView(imageview1, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            obj = imageview1;
        } else
        if(i == 2)
        {
            View view = LayoutInflater.from(fragment.activity).inflate(LayoutIds.stock_detail_hint_page, null);
            ((ImageView)view.findViewById(ViewIds.hint_img)).setImageResource(DrawableRes.smart_choose_hint_3);
            Button button = (Button)view.findViewById(ViewIds.stock_detail_hint_button);
            // Button is 30 dp high and a quarter of the screen wide, e.g. 1080 / 4 = 270 px.
            button.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(fragment.activity, 30);
            button.getLayoutParams().width = (int)DimensionTextUtility.getScreenWidth(fragment.activity) / 4;
            button.setOnClickListener(new DismissHintClickListener(this));
            viewgroup.addView(view, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            obj = view;
        } else
        {
            // Any other position gets a blank view, so the pager still receives an item.
            obj = new View(fragment.activity);
            viewgroup.addView(((View) (obj)), new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return obj;
    }
}
