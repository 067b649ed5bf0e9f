/*
 * Reacts to tab switches in the calculator's ViewPager. It restores the second tab's settled
 * scroll offset, moves focus to the root view and hides the keyboard, then stores the selected
 * page index in EncryptedPreferences under the key that ExcludeDrcCalculatorFragment builds from
 * calculatorTag.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;
import android.widget.ScrollView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;

class TabPageChangeListener5 implements ViewPager.OnPageChangeListener {
    final ExcludeDrcCalculatorFragment fragment;

    TabPageChangeListener5(final ExcludeDrcCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int page) {
        ScrollView scrollView = (ScrollView) fragment.secondTabView.findViewById(ViewIds.tab_two_scrollview);
        scrollView.scrollTo(0, fragment.scrollY);

        // rootView was made focusable in touch mode in onCreateView, so it can take focus away
        // from an EditText before the keyboard is hidden.
        fragment.rootView.requestFocus();
        AppHelper.hideSoftKeyboard(fragment.activity, fragment.rootView);

        EncryptedPreferences sharedPreferences = new EncryptedPreferences(fragment.activity);
        sharedPreferences.openDefault();
        final String fragmentTag = "ExcludeDRCalculatorV2TAB";
        sharedPreferences.putInt(fragmentTag, page);
    }
}
