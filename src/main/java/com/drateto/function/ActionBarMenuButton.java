/*
 * Restyles the inherited action bar's left button as a menu button: it looks up the
 * DratetoActionBarButton under actionbar_left, gives it the btn_menu background, a 5 dp left
 * margin and a 30 by 30 dp size.
 */
package com.drateto.function;

import android.view.ViewGroup;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;

public class ActionBarMenuButton extends ActiveBackFragment {
    private final boolean enabled;
    private final String tag;

    public ActionBarMenuButton() {
      enabled = false;
      tag = "ActiveBackV3";
   }

    @Override
    protected void initActionBar() {
       // The inherited actionBarView must already be inflated and hold a DratetoActionBarButton
       // under this id, or the cast or the next call fails.
       this.actionBarButton = (DratetoActionBarButton)this.actionBarView.findViewById(ViewIds.actionbar_left);
       this.actionBarButton.setBackgroundResource(DrawableRes.btn_menu);
       ((ViewGroup.MarginLayoutParams)this.actionBarButton.getLayoutParams()).leftMargin = (int)DimensionTextUtility.scaleDp(this.activity, 5);
       ((ViewGroup.MarginLayoutParams)this.actionBarButton.getLayoutParams()).width = (int)DimensionTextUtility.scaleDp(this.activity, 30);
       ((ViewGroup.MarginLayoutParams)this.actionBarButton.getLayoutParams()).height = (int)DimensionTextUtility.scaleDp(this.activity, 30);
    }
 }
