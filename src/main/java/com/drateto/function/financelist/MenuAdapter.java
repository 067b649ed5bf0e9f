/*
 * Supplies the rows of the commission-order menu in BaseCommissionOrderView, one for each entry of
 * the owner's menuCodes, each showing the menuNames entry at the same index. A new row is inflated
 * at 48 dp high with the owner's item background and tagged with a MenuItemViewHolder; a recycled
 * row is used again through that tag.
 */
package com.drateto.function.financelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

class MenuAdapter extends BaseAdapter {
    final BaseCommissionOrderView owner;
    /**
     * Holds only the holder of the row bound most recently, since getView reassigns it on every
     * call.
     */
    private MenuItemViewHolder holder;

    MenuAdapter(BaseCommissionOrderView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // A null menuCodes gives no rows.
        return this.owner.menuCodes != null ? this.owner.menuCodes.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.owner.menuNames[position];
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v;
        if (view == null) {
            v = this.owner.activity.getLayoutInflater().inflate(LayoutIds.item_common_menu, parent, false);
            v.getLayoutParams().height = DimensionTextUtility.dpToPx(this.owner.activity, 48);
            v.setBackgroundResource(this.owner.getItemBackground());
            this.holder = new MenuItemViewHolder(this.owner);
            this.holder.titleText = (TextView) v.findViewById(ViewIds.text);
            this.holder.vocalIcon = (ImageView) v.findViewById(ViewIds.vocal);
            // The voice icon never shows in this menu.
            this.holder.vocalIcon.setVisibility(View.GONE);
            v.setTag(this.holder);
        } else {
            this.holder = (MenuItemViewHolder) view.getTag();
            v = view;
        }
        // The old text is cleared, then the name is fitted to the screen width less 10 dp at 20
        // dp, in the owner's item text colour. At density 3 on a 1080 px screen the width is 1050.
        this.holder.titleText.setText("");
        DimensionTextUtility.fitTextWithColor(this.holder.titleText, this.owner.menuNames[position], (int) (DimensionTextUtility.getScreenWidth(this.owner.activity) - DimensionTextUtility.dpToPx(this.owner.activity, 10)), DimensionTextUtility.dpToPx(this.owner.activity, 20), this.owner.getItemTextColor());
        // The content description is the menu name, so accessibility services read the same label
        // that is shown.
        v.setContentDescription(this.owner.menuNames[position]);
        return v;
    }
}
