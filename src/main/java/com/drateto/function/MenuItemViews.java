/*
 * Caches the label and arrow views of one MarketListAdapter2 row, stored as that row's tag.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemViews
{
    final BaseTypeQuoteFragment3 owner;

    MenuItemViews(BaseTypeQuoteFragment3 owner)
    {
        this.owner = owner;
    }

    TextView label;
    ImageView arrow;
}
