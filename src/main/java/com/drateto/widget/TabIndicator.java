/*
 * Package-private strategy for a tab's content that supplies its view and hides it.
 */
package com.drateto.widget;

import android.view.View;

interface TabIndicator {
    public void hide();

    public View getContentView();
}
