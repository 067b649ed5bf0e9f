/*
 * Pager adapter that shows one card per stock in the owning fragment's stockItems. Each page is an
 * inflated layout whose text views are bound to that stock, so page identity is the view itself:
 * isViewFromObject compares references, and destroyItem removes the view from the container.
 */
package com.drateto.function;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoTextView;

class CardPagerAdapter extends PagerAdapter {

	final StockDetailFragment3 owner;

	CardPagerAdapter(StockDetailFragment3 owner)
	{
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.stockItems.size();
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
	public int getItemPosition(Object object) {
		// The default keeps existing pages in place when the data set changes.
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {

		// A null or empty list gives an empty title instead of an index error.
		if(owner.stockItems == null || owner.stockItems.size() == 0) {
			return "";
		}

		return owner.stockItems.get(position).name;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(owner.activity)
            .inflate(R.layout.include_card_view_v2, null);
        layout.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        container.addView(layout);

        // Every child must be a DratetoTextView. Only the first three get a fixed key; any further
        // child keeps its own.
        for (int i = 0; i < layout.getChildCount(); i++) {
            DratetoTextView item = (DratetoTextView) layout.getChildAt(i);
            if (i == 0) {
                item.setStkItemKey("DEAL");
            }
            else if (i == 1) {
                item.setStkItemKey("TRIANGLE_AND_UPDN_PRICE");
            }
            else if (i == 2) {
                item.setStkItemKey("RANGE");
            }

            // Every child, keyed here or not, shows the same stock at 20dp, centred.
            item.setSTKItem(owner.stockItems.get(position));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(DimensionTextUtility.scaleDp(owner.activity, 20));
            item.invalidate();
        }

        return layout;
	}
}
