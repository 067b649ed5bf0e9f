/*
 * Toggles the stock list popup from the menu icon and keeps menuOpen, the header text colour and
 * the icon image in step with the popup. Opening places the popup over the right third of the
 * screen, anchored to the name and code bar, and scrolls its list to the selected stock.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

class MenuClickListener9 implements View.OnClickListener {
    final StockDetailFragment4 owner;

    MenuClickListener9(StockDetailFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first so the branch below follows the new state.
        owner.menuOpen = !owner.menuOpen;
        if (owner.menuOpen) {
            owner.nameCodeText.setTextColor(0xff0c8bcf);
            owner.menuIcon.setImageResource(R.drawable.btn_tbar_itemlist_pressed);
            owner.popupAdapter.notifyDataSetChanged();
            if (owner.popupWindow != null) {
                // On a 1080 px wide screen the popup is offset 720 px and is 360 px wide.
                owner.popupWindow.setHorizontalOffset((int) (DimensionTextUtility.getScreenWidth(owner.activity) * 2f / 3f));
                owner.popupWindow.setWidth((int) (DimensionTextUtility.getScreenWidth(owner.activity) / 3f));
                owner.popupWindow.setAnchorView(owner.rootView.findViewById(R.id.stock_detail_name_code_root));
                owner.popupWindow.show();
                // ListPopupWindow creates its list view in show(), so these list settings must
                // come after show(); getListView() returns null before it.
                owner.popupWindow.getListView().setSelection(owner.selectedIndex);
                owner.popupWindow.getListView().setDivider(new ColorDrawable(0xff000000));
                owner.popupWindow.getListView().setDividerHeight((int) DimensionTextUtility.scaleDp(owner.activity, 1));
                owner.popupWindow.getListView().setCacheColorHint(Color.TRANSPARENT);
                owner.popupWindow.getListView().setPadding((int) DimensionTextUtility.scaleDp(owner.activity, 5), 0, (int) DimensionTextUtility.scaleDp(owner.activity, 5), 0);
            }
        } else {
            owner.nameCodeText.setTextColor(0xffffffff);
            owner.menuIcon.setImageResource(R.drawable.btn_tbar_itemlist_normal);
            // dismiss() also fires DismissListener2, which sets the same normal look and keeps
            // menuOpen false.
            owner.popupWindow.dismiss();
        }
    }
}
