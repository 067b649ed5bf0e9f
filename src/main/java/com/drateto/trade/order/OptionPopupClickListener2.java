/*
 * Opens the option product picker popup, anchored at the tapped view.
 */
package com.drateto.trade.order;

/** Click listener for option product selection popup; opens ViewPagerPopWindow. */
class OptionPopupClickListener2 implements
        android.view.View.OnClickListener {
    final OptionOrderFragment4 owner;

    OptionPopupClickListener2(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final android.view.View view) {
        // The popup is built only on the first tap, with its selection callback, and is reused on
        // later taps. A pick is routed through OptionSelectCallback.
        if (owner.viewPagerPopWindow == null) {
            owner.viewPagerPopWindow = new ViewPagerPopWindow(
                    owner.activity, ViewPagerPopWindow.StockType.Option);
            owner.viewPagerPopWindow
                    .setListener(new OptionSelectCallback(this));
        }
        owner.viewPagerPopWindow.show(view);
    }
}
