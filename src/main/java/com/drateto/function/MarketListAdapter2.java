/*
 * Supplies the rows of a list from the owner's functionNames. Each row shows the name as fitted
 * text with an optional arrow. The owning fragment decides the layout, text colour, arrow
 * visibility, background and final layout params, and gets a hook after each row is bound.
 * Inflated rows are reused through a MenuItemViews holder stored as the view's tag.
 */
package com.drateto.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

/**
 * Reads owner.functionNames on every call, so when the click listener swaps that array, the new
 * items appear after the list is told to refresh.
 */
class MarketListAdapter2 extends BaseAdapter
{
    final BaseTypeQuoteFragment3 owner;

    MarketListAdapter2(BaseTypeQuoteFragment3 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount()
    {
        // A null array gives an empty list instead of an exception.
        return (owner.functionNames != null) ? owner.functionNames.length : 0;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the raw name string, which getView casts back to String.
        return owner.functionNames[position];
    }

    @Override
    public long getItemId(int position)
    {
        // The row position doubles as its id, so ids change whenever functionNames is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MenuItemViews holders;

        // The holder is built only for new rows. Recycled rows keep their label, arrow and styling
        // from when they were first inflated.
        if (convertView == null)
        {
            holders = new MenuItemViews(owner);
            int layout = owner.getItemLayoutId();
            convertView = owner.activity.getLayoutInflater().inflate(layout, parent, false);
            // Sets a 48dp row height at inflation. This is later replaced by getItemLayoutParams
            // on every bind.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(owner.activity, 48)));
            holders.label = (TextView) convertView.findViewById(ViewIds.item);
            holders.label.setTextColor(owner.getTextColor());
            holders.arrow = (ImageView) convertView.findViewById(ViewIds.arrow);
            // Forces the arrow icon to 16dp by 16dp whatever the layout file sets.
            holders.arrow.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 16);
            holders.arrow.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(owner.activity, 16);
            holders.arrow.setVisibility(owner.getArrowVisibility());
            convertView.setTag(holders);
        }
        else
        {
            // The tag set at inflation is the holder, so recycled rows skip the findViewById
            // lookups.
            holders = (MenuItemViews) convertView.getTag();
        }

        // Clears text left from a recycled row before fitting the new name.
        holders.label.setText("");
        // The text is fitted to the screen width minus 10dp, at a size taken from the
        // list_font_size integer resource scaled as dp. For example, a 360dp-wide screen gives a
        // 350dp limit.
        DimensionTextUtility.setFittedText(holders.label, (String) getItem(position), (int) (DimensionTextUtility.getScreenWidth(owner.activity) - DimensionTextUtility.scaleDp(owner.activity, 10)), DimensionTextUtility.scaleDp(owner.activity, owner.getResources().getInteger(DimenIds.list_font_size)));
        holders.label.setBackgroundColor(owner.getItemBackgroundColor(position));
        // The hook runs after the label is bound, so the owner can adjust the finished row for
        // this position.
        owner.onItemViewCreated(convertView, position);
        // Applied last, so it overrides the 48dp height set when the row was inflated.
        convertView.setLayoutParams(owner.getItemLayoutParams());
        return convertView;
    }
}
