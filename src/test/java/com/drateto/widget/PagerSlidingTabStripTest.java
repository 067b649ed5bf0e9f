package com.drateto.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PagerSlidingTabStripTest {

	private static PagerAdapter titles(final String... names) {
		return new PagerAdapter() {
			@Override
			public int getCount() {
				return names.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View v = new View(container.getContext());
				container.addView(v);
				return v;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return names[position];
			}
		};
	}

	@Test
	public void tabsFollowThePagerAndATapShowsItsPageOrTellsTheListener() {
		Context context = RuntimeEnvironment.getApplication();
		ViewPager pager = new ViewPager(context);
		pager.setAdapter(titles("TW", "US", "HK"));
		PagerSlidingTabStrip strip = new PagerSlidingTabStrip(context);
		strip.setViewPager(pager);

		assertEquals(3, strip.tabsContainer.getChildCount());
		assertEquals("US", ((TextView) strip.tabsContainer.getChildAt(1)).getText().toString());

		// Without a tab listener a tap shows its page; with one, the listener is told instead.
		strip.tabsContainer.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		final int[] told = {-1};
		strip.setOnTabListener(new OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position) {
				told[0] = position;
			}
		});
		strip.tabsContainer.getChildAt(1).performClick();
		assertEquals(1, told[0]);

		strip.setCurrentPage(1);
		assertEquals(ThemeColors.colorTealDeep, ((TextView) strip.tabsContainer.getChildAt(1)).getCurrentTextColor());
		assertEquals(ThemeColors.colorSilver, ((TextView) strip.tabsContainer.getChildAt(0)).getCurrentTextColor());
	}
}
