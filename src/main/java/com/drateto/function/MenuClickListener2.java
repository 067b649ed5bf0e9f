/*
 * Toggles the item-list popup from the menu button, keeping menuOpen, the button image and the
 * name color in step. Opening highlights the name and refreshes the popup adapter. It then sizes
 * and anchors the popup to the right third of the screen under the name row before showing it.
 * Closing restores the name color through refreshNameColor and dismisses the popup.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

class MenuClickListener2 implements View.OnClickListener {

    final StockDetailFragment2 detailFragment;

    MenuClickListener2(StockDetailFragment2 f) {
        detailFragment = f;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first so that clicks alternate; PopupDismissListener also clears it
        // when the popup closes some other way.
        detailFragment.menuOpen = !detailFragment.menuOpen;
        if (detailFragment.menuOpen) {
            detailFragment.stockNameText.setTextColor(0xFF0C8BCF);
            detailFragment.menuButton.setImageResource(DrawableRes.btn_tbar_itemlist_pressed);
            detailFragment.popupAdapter.notifyDataSetChanged();
            if (detailFragment.itemPopup != null) {
                // An offset of 2/3 of the screen width plus a width of 1/3 puts the popup flush
                // with the right edge; on a 1080 px screen it starts at x=720 and is 360 px wide.
                detailFragment.itemPopup.setHorizontalOffset((int) (DimensionTextUtility.getScreenWidth(detailFragment.activity) * 2.0f / 3.0f));
                detailFragment.itemPopup.setWidth((int) (DimensionTextUtility.getScreenWidth(detailFragment.activity) / 3.0f));
                detailFragment.itemPopup.setAnchorView(detailFragment.rootView.findViewById(ViewIds.stock_detail_name_code_root));
                detailFragment.itemPopup.show();
                // ListPopupWindow creates its list view only in show(), so the selection and
                // divider styling must come after that call.
                detailFragment.itemPopup.getListView().setSelection(detailFragment.currentIndex);
                detailFragment.itemPopup.getListView().setDivider(new ColorDrawable(Color.BLACK));
                detailFragment.itemPopup.getListView().setDividerHeight((int) DimensionTextUtility.scaleDp(detailFragment.activity, 1));
                detailFragment.itemPopup.getListView().setCacheColorHint(Color.TRANSPARENT);
                detailFragment.itemPopup.getListView().setPadding((int) DimensionTextUtility.scaleDp(detailFragment.activity, 5), 0, (int) DimensionTextUtility.scaleDp(detailFragment.activity, 5), 0);
            }
        } else {
            detailFragment.refreshNameColor();
            detailFragment.menuButton.setImageResource(DrawableRes.btn_tbar_itemlist_normal);
            detailFragment.itemPopup.dismiss();
        }
    }
}
