package com.drateto.function;

import com.drateto.widget.DratetoActionBarButton;

/**
 * The active-back setting page outside show mode 3: the left action bar button keeps its back
 * look (ActionBarMenuButton turns it into a menu button).
 */
public class BackButtonActionBarPage extends ActiveBackFragment {

    @Override
    protected void initActionBar() {
        this.actionBarButton = (DratetoActionBarButton) this.actionBarView.findViewById(ViewIds.actionbar_left);
        this.actionBarButton.setBackgroundResource(DrawableRes.btn_back);
    }
}
