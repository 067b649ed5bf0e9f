/*
 * Supplies the three pages of the full-screen hint pager: two stretched images, then a page with a
 * third image and a button that dismisses the popup. Each page is created and added to the
 * container on demand. The same view object is returned as the page key, which is why
 * isViewFromObject compares by identity and destroyItem removes that object.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.drateto.variable.utility.DimensionTextUtility;

class HintPagerAdapter extends PagerAdapter {

    final StockDetailSettingFragment owner;

    HintPagerAdapter(StockDetailSettingFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public int getCount() {
        // Must match the number of branches in instantiateItem that build real pages.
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
        
        View view;
        if (position == 0) {
            // FIT_XY stretches each hint image to fill the page whatever its aspect ratio.
            view = new ImageView(owner.activity);
            ((ImageView)view).setScaleType(ScaleType.FIT_XY);
            ((ImageView)view).setImageResource(DrawableRes.stock_detail_hint_1);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        else if (position == 1) {
            view = new ImageView(owner.activity);
            ((ImageView)view).setScaleType(ScaleType.FIT_XY);
            ((ImageView)view).setImageResource(DrawableRes.stock_detail_hint_2);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        else if (position == 2) {
            // Inflated with a null parent, so the layout's root params are replaced by the
            // MATCH_PARENT params passed to addView below.
            view = LayoutInflater.from(owner.activity).inflate(LayoutIds.stock_detail_hint_page, null);
            ((ImageView)view.findViewById(ViewIds.hint_img)).setImageResource(DrawableRes.stock_detail_hint_3);
            
            Button button = (Button) view.findViewById(ViewIds.stock_detail_hint_button);
            // The button is 30dp tall and a quarter of the screen width, e.g. 270 px on a 1080 px
            // wide screen.
            button.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(owner.activity, 30);
            button.getLayoutParams().width = (int)DimensionTextUtility.getScreenWidth(owner.activity) / 4;
            
            button.setOnClickListener(new DismissHintClickListener(this));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        else {
            view = new View(owner.activity);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

}
