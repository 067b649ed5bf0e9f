/*
 * Flips the owner's menuExpanded flag on every click and makes the button and the header group
 * match the new state. When expanded, the button gets the up arrow and one skin color and the
 * header group is shown; when collapsed, it gets the down arrow and another skin color and the
 * header group is removed from layout with GONE. Nothing else changes, so the flag and the visible
 * state stay in step only while this listener is the one that toggles them.
 */
package com.drateto.function;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class ExpandToggleListener implements View.OnClickListener
{
    final OptionTFrameV3Fragment owner;
    ExpandToggleListener(OptionTFrameV3Fragment optionFrame)
    {
        this.owner=optionFrame;
    }
    @Override
    public void onClick (View v)
    {
        owner.menuExpanded=!owner.menuExpanded;
        if (owner.menuExpanded)
        {
            Drawable drawable=owner.activity.getResources().getDrawable(DrawableRes.btn_more_up_v3);
            // Compound drawables are drawn at their bounds, so the arrow is sized here to a 16dp
            // square before it is attached to the right side of the button.
            drawable.setBounds(0, 0, (int)DimensionTextUtility.scaleDp(
                    owner.activity, 16), (int)DimensionTextUtility.scaleDp(
                    owner.activity, 16));
            owner.verticalExpandBtn.setCompoundDrawables(null, null, drawable, null);
            owner.verticalExpandBtn.setTextColor(
                    SkinUtility.getSkinColor(ThemeKeys.keyA16));
            owner.rootView.findViewById(ViewIds.option_t_header_group).setVisibility(View.VISIBLE);
        }
        else
        {
            Drawable drawable=owner.activity.getResources().getDrawable(DrawableRes.btn_more_down_v3);
            drawable.setBounds(0, 0, (int)DimensionTextUtility.scaleDp(
                    owner.activity, 16), (int)DimensionTextUtility.scaleDp(
                    owner.activity, 16));
            owner.verticalExpandBtn.setCompoundDrawables(null, null, drawable, null);
            owner.verticalExpandBtn.setTextColor(
                    SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            owner.rootView.findViewById(ViewIds.option_t_header_group).setVisibility(View.GONE);
        }
    }
}
