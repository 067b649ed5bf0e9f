/*
 * Resets the header row when a popup closes: arrowView returns to its unpressed image, and the q1,
 * q2 and qList cells get background and text colors equal to the fragment's colorBackgroundDark
 * and colorText2 values.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

import com.drateto.function.DrawableRes;

class SubjectDismissListener2 implements PopupWindow.OnDismissListener {

    final FinancialRatioFragment fragment;

    SubjectDismissListener2(FinancialRatioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.arrowView.setBackgroundResource(DrawableRes.b_btn_more_small_n);//表2 下拉第幾季
        this.fragment.q1Text.setBackgroundColor(-15195867);
        this.fragment.q2Text.setBackgroundColor(-15195867);
        this.fragment.qListLayout.setBackgroundColor(-15195867);
        this.fragment.qListText.setBackgroundColor(-15195867);
        this.fragment.q1Text.setTextColor(-6050126);
        this.fragment.q2Text.setTextColor(-6050126);
        this.fragment.qListText.setTextColor(-6050126);

    }
}
