package com.drateto.function;

import android.support.v4.view.ViewPager;

class TabPageChangeListener4 implements ViewPager.OnPageChangeListener{

	final BaseFutureFrame frame;

	TabPageChangeListener4(BaseFutureFrame frame){
		this.frame = frame;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Keeps tabIndex and the stored preference in step with swipes and tab taps.
		frame.selectTab(arg0);

	}

}
