/*
 * Handles clicks on the menu cells of a ShortCutEditFragment. Only the cell whose code is MENU_I3
 * has any effect. It refills the right cell layout with one cell per custom list code, of all list
 * types. It then sets the popup title to that menu's shortcut name and toggles the popup together
 * with its touch blocker. The cells it builds use the same sizes as the menu cells in
 * onCreateView.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.ViewHolder2;

import java.util.ArrayList;

class MenuClickListener6 implements View.OnClickListener {

    final ShortCutEditFragment owner;

    MenuClickListener6(final ShortCutEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The ViewHolder2 comes from the clicked view's own tag. A missing holder, or one without
        // a view, makes the click do nothing.
        ViewHolder2 viewHolder = (ViewHolder2) v.getTag();

        if (viewHolder != null && viewHolder.view != null) {
            ArrayList<String> gidNames;
            // The holder's view carries the menu code as its tag.
            String code = (String) viewHolder.view.getTag();

            boolean updateGroup = false;
            // Any other code leaves updateGroup false, so the click changes neither the layout nor
            // the popup.
            if (code.equals("MENU_I3")) {
                updateGroup = true;
                gidNames = CustomListManager.getListCodes(owner.activity,
                        EnumSet.CustomListType.ALL);
                // Old group cells are removed first, so a repeated click rebuilds the list instead
                // of appending to it.
                owner.rightCellLayout.removeAllViews();
                for (int i = 0; i < gidNames.size(); i++) {
                    View groupView = owner.activity.getLayoutInflater().inflate(
                            LayoutIds.include_short_cut, owner.rightCellLayout,
                            false);

                    groupView.setBackgroundColor(SkinUtility
                            .getSkinColor(ThemeKeys.keyA09));

                    // Each cell is keyed as GID_ plus the list code, and the same key picks its
                    // icon and its name below. For example, list code A gives GID_A.
                    groupView.setTag("GID_" + gidNames.get(i));

                    ImageView groupImage = (ImageView) groupView
                            .findViewById(ViewIds.image);

                    DratetoTextView groupText = (DratetoTextView) groupView
                            .findViewById(ViewIds.text);

                    ViewGroup.MarginLayoutParams imageViewParams = (ViewGroup.MarginLayoutParams) groupImage
                            .getLayoutParams();
                    // The image is 25 dp square and the text strip is 20 dp high, both converted
                    // to pixels through scaleDp.
                    imageViewParams.width = (int) DimensionTextUtility
                            .scaleDp(owner.activity, 25);
                    imageViewParams.height = (int) DimensionTextUtility
                            .scaleDp(owner.activity, 25);
                    ViewGroup.MarginLayoutParams textViewParams = (ViewGroup.MarginLayoutParams) groupText
                            .getLayoutParams();
                    textViewParams.height = (int) DimensionTextUtility.scaleDp(
                            owner.activity, 20);

                    groupImage.setImageResource(AppHelper
                            .getMenuPressedIconId("GID_" + gidNames.get(i)));
                    groupText.setText(AppHelper.getShortCutName(
                            owner.activity, "GID_" + gidNames.get(i)));
                    groupText.setTextSize(DimensionTextUtility.scaleDp(
                            owner.activity, 12));
                    groupText.setGravity(Gravity.CENTER);

                    owner.rightCellLayout.addView(groupView);
                }
            }

            // The title shows the name of the clicked menu code, not of any group.
            if (updateGroup) {
                ((TextView) owner.popupView
                        .findViewById(ViewIds.short_cut_edit_popup_title))
                        .setText(AppHelper.getShortCutName(owner.activity, code));
                // Both views switch on the blocker's visibility. A first click shows the popup and
                // a second click on MENU_I3 hides it again.
                if (owner.touchBlocker.getVisibility() == View.INVISIBLE) {
                    owner.touchBlocker.setVisibility(View.VISIBLE);
                    owner.popupView.setVisibility(View.VISIBLE);
                } else {
                    owner.touchBlocker.setVisibility(View.INVISIBLE);
                    owner.popupView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
