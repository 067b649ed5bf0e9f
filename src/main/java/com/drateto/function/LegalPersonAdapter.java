/*
 * Feeds a ListView with rows that each hold a date, three values and a ranking text, taken from
 * the children of a CategoryGroup passed in through setData. setMode picks which of three value
 * sets in each LegalPersonItem2 is shown. setCellSize fixes the cell dimensions applied when a row
 * is first inflated. getView reads the owner's activity and itemWidth, and after filling a row it
 * sets owner.isDiagramShown to true, which ListModeHandler waits for before resizing the layout.
 */
package com.drateto.function;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.variable.object.CategoryGroup;
import com.drateto.variable.object.LegalPersonItem2;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class LegalPersonAdapter extends BaseAdapter
{
    final BuySellAbilityFragment owner;
    /**
     * Chooses which value set a row shows: 0 reads the tab0 fields, 1 the tab1 fields, and any
     * other value the tab2 fields. ListModeHandler sets it from owner.tabIndex.
     */
    private int mode;
    /**
     * Width and height given to the five text cells of a newly inflated row, with cellCount
     * applied as the height. Both stay 0 until setCellSize is called.
     */
    private int cellWidth;
    private int cellCount;
    /**
     * Source of the rows. Each child is cast to LegalPersonItem2 in getView, so a child of another
     * type throws ClassCastException there.
     */
    private CategoryGroup data;
    private final String firstKey, secondKey;
    private String currentKey;

    LegalPersonAdapter(BuySellAbilityFragment aFragment)
    {
        owner = aFragment;
        firstKey = "A0";
        secondKey = "B0";
        currentKey = "A0";
    }

    /**
     * Takes effect on the next getView call, so callers follow it with notifyDataSetChanged, as
     * ListModeHandler does.
     */
    public void setMode(int mode)
    {
        this.mode = mode;
    }

    /**
     * Only rows inflated after this call get the new sizes; recycled rows keep the layout params
     * they were built with.
     */
    public void setCellSize(int width, int count)
    {
        this.cellWidth = width;
        this.cellCount = count;
    }

    /**
     * Stores the reference and does not notify the list, so callers notify afterwards.
     */
    public void setData(CategoryGroup aData)
    {
        data = aData;
    }

    @Override
    public int getCount()
    {
        // A null group or a null children list shows as an empty list rather than an error.
        if(data == null || data.children == null)
            return 0;
        else
            return data.children.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Expects data and its children to be non-null, which holds whenever getCount is above
        // zero, and position must lie inside the children list.
        return data.children.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Rows have no stable id of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder6 viewHolder;

        // A new row is inflated and styled only once. Its views are looked up here and kept in a
        // ViewHolder6, so a recycled row skips findViewById.
        if(convertView == null)
        {
            viewHolder = new ViewHolder6(owner);
            // Inflating with the parent and false gives the row list layout params without adding
            // it to the parent, which the ListView does itself.
            convertView = owner.activity.getLayoutInflater().inflate(LayoutIds.item_legal_person_left_layout, parent, false);
            convertView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));

            viewHolder.dateView = (TextView) convertView.findViewById(ViewIds.date);
            viewHolder.dateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            // Each cell gets the fixed size from setCellSize. The date is centred, while the three
            // values and the ranking are right-aligned.
            viewHolder.dateView.getLayoutParams().height = cellCount;
            viewHolder.dateView.getLayoutParams().width = cellWidth;
            viewHolder.dateView.setGravity(Gravity.CENTER);

            viewHolder.dataAView = (TextView) convertView.findViewById(ViewIds.data_a);
            viewHolder.dataAView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA00));
            viewHolder.dataAView.getLayoutParams().height = cellCount;
            viewHolder.dataAView.getLayoutParams().width = cellWidth;
            viewHolder.dataAView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            viewHolder.dataBView = (TextView) convertView.findViewById(ViewIds.data_b);
            viewHolder.dataBView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA01));
            viewHolder.dataBView.getLayoutParams().height = cellCount;
            viewHolder.dataBView.getLayoutParams().width = cellWidth;
            viewHolder.dataBView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            viewHolder.dataCView = (TextView) convertView.findViewById(ViewIds.data_c);
            viewHolder.dataCView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA08));
            viewHolder.dataCView.getLayoutParams().height = cellCount;
            viewHolder.dataCView.getLayoutParams().width = cellWidth;
            viewHolder.dataCView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            viewHolder.dataDView = (TextView) convertView.findViewById(ViewIds.data_d);
            viewHolder.dataDView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            viewHolder.dataDView.getLayoutParams().height = cellCount;
            viewHolder.dataDView.getLayoutParams().width = cellWidth;
            viewHolder.dataDView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            // Storing the holder on the view lets the else branch get it back when the ListView
            // passes this row in again as convertView.
            convertView.setTag(viewHolder);
        }
        else
            viewHolder = (ViewHolder6) convertView.getTag();

        // Every cell is reset to a placeholder first, so a recycled row never keeps text from the
        // item it showed before.
        viewHolder.dateView.setText("++");
        viewHolder.dataAView.setText("++");
        viewHolder.dataBView.setText("++");
        viewHolder.dataCView.setText("++");
        viewHolder.dataDView.setText("++");

        // The three branches differ only in which fields they read, and any mode other than 0 or 1
        // falls to the tab2 branch.
        if(mode == 0)
        {
            // Text is fitted to owner.itemWidth, starting from a 14dp size scaled for the
            // activity's display.
            DimensionTextUtility.setFittedText(viewHolder.dateView, ((LegalPersonItem2)getItem(position)).date, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
            DimensionTextUtility.setFittedText(viewHolder.dataAView, ((LegalPersonItem2)getItem(position)).tab0CircleValue, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
            DimensionTextUtility.setFittedText(viewHolder.dataBView, ((LegalPersonItem2)getItem(position)).tab0SquareValue, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
            DimensionTextUtility.setFittedText(viewHolder.dataCView, ((LegalPersonItem2)getItem(position)).tab0StarValue, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));

            // The three values are parsed so they can be compared. A value that is not a number
            // makes Float.parseFloat throw NumberFormatException, and the row is left unfinished.
            float totalMoneyValue = Float.parseFloat(((LegalPersonItem2)getItem(position)).tab0CircleValue);
            float foreignerMoneyValue = Float.parseFloat(((LegalPersonItem2)getItem(position)).tab0SquareValue);
            float securitiesMoneyValue = Float.parseFloat(((LegalPersonItem2)getItem(position)).tab0StarValue);

            // Stays empty when any two values are equal, because each branch needs a strict order
            // of all three.
            String string = "";

            // Each branch matches one of the six strict orders of circle, square and star. For
            // example, values 5, 3 and 1 match this first branch and give the circle, square and
            // star strings joined by >. Values 3, 5 and 1 match the second branch and put square
            // first.
            if (totalMoneyValue > foreignerMoneyValue && foreignerMoneyValue > securitiesMoneyValue)
            {
                string = owner.getString(StringIds.Circle) + ">" + owner.getString(StringIds.Square) + ">" + owner.getString(StringIds.Star);
            }
            else if (foreignerMoneyValue > totalMoneyValue && totalMoneyValue > securitiesMoneyValue)
            {
                string = owner.getString(StringIds.Square) + ">" + owner.getString(StringIds.Circle) + ">" + owner.getString(StringIds.Star);
            }
            else if (totalMoneyValue > securitiesMoneyValue && securitiesMoneyValue > foreignerMoneyValue)
            {
                string = owner.getString(StringIds.Circle) + ">" + owner.getString(StringIds.Star) + ">" + owner.getString(StringIds.Square);
            }
            else if (securitiesMoneyValue > totalMoneyValue && totalMoneyValue > foreignerMoneyValue)
            {
                string = owner.getString(StringIds.Star) + ">" + owner.getString(StringIds.Circle) + ">" + owner.getString(StringIds.Square);
            }
            else if (foreignerMoneyValue > securitiesMoneyValue && securitiesMoneyValue > totalMoneyValue)
            {
                string = owner.getString(StringIds.Square) + ">" + owner.getString(StringIds.Star) + ">" + owner.getString(StringIds.Circle);
            }
            else if (securitiesMoneyValue > foreignerMoneyValue && foreignerMoneyValue > totalMoneyValue)
            {
                string = owner.getString(StringIds.Star) + ">" + owner.getString(StringIds.Square) + ">" + owner.getString(StringIds.Circle);
            }

            // The ranking text, or the empty string on a tie, goes to the fourth value cell.
            DimensionTextUtility.setFittedText(viewHolder.dataDView, string, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
        }
        else if (mode == 1)
        {
            // Same steps as mode 0, but on the tab1 fields.
            DimensionTextUtility.setFittedText(viewHolder.dateView, ((LegalPersonItem2)getItem(position)).date, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
            DimensionTextUtility.setFittedText(viewHolder.dataAView, ((LegalPersonItem2)getItem(position)).tab1CircleValue, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
            DimensionTextUtility.setFittedText(viewHolder.dataBView, ((LegalPersonItem2)getItem(position)).tab1SquareValue, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
            DimensionTextUtility.setFittedText(viewHolder.dataCView, ((LegalPersonItem2)getItem(position)).tab1StarValue, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));

            // Parsed from the tab1 strings, with the same tie and parse rules as in mode 0.
            float totalMoneyValue = Float.parseFloat(((LegalPersonItem2)getItem(position)).tab1CircleValue);
            float foreignerMoneyValue = Float.parseFloat(((LegalPersonItem2)getItem(position)).tab1SquareValue);
            float securitiesMoneyValue = Float.parseFloat(((LegalPersonItem2)getItem(position)).tab1StarValue);

            String string = "";

            if (totalMoneyValue > foreignerMoneyValue && foreignerMoneyValue > securitiesMoneyValue)
            {
                string = owner.getString(StringIds.Circle) + ">" + owner.getString(StringIds.Square) + ">" + owner.getString(StringIds.Star);
            }
            else if (foreignerMoneyValue > totalMoneyValue && totalMoneyValue > securitiesMoneyValue)
            {
                string = owner.getString(StringIds.Square) + ">" + owner.getString(StringIds.Circle) + ">" + owner.getString(StringIds.Star);
            }
            else if (totalMoneyValue > securitiesMoneyValue && securitiesMoneyValue > foreignerMoneyValue)
            {
                string = owner.getString(StringIds.Circle) + ">" + owner.getString(StringIds.Star) + ">" + owner.getString(StringIds.Square);
            }
            else if (securitiesMoneyValue > totalMoneyValue && totalMoneyValue > foreignerMoneyValue)
            {
                string = owner.getString(StringIds.Star) + ">" + owner.getString(StringIds.Circle) + ">" + owner.getString(StringIds.Square);
            }
            else if (foreignerMoneyValue > securitiesMoneyValue && securitiesMoneyValue > totalMoneyValue)
            {
                string = owner.getString(StringIds.Square) + ">" + owner.getString(StringIds.Star) + ">" + owner.getString(StringIds.Circle);
            }
            else if (securitiesMoneyValue > foreignerMoneyValue && foreignerMoneyValue > totalMoneyValue)
            {
                string = owner.getString(StringIds.Star) + ">" + owner.getString(StringIds.Square) + ">" + owner.getString(StringIds.Circle);
            }

            DimensionTextUtility.setFittedText(viewHolder.dataDView, string, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
        }
        else
        {
            // Same steps again, on the tab2 fields.
            DimensionTextUtility.setFittedText(viewHolder.dateView, ((LegalPersonItem2)getItem(position)).date, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
            DimensionTextUtility.setFittedText(viewHolder.dataAView, ((LegalPersonItem2)getItem(position)).tab2CircleValue, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
            DimensionTextUtility.setFittedText(viewHolder.dataBView, ((LegalPersonItem2)getItem(position)).tab2SquareValue, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
            DimensionTextUtility.setFittedText(viewHolder.dataCView, ((LegalPersonItem2)getItem(position)).tab2StarValue, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));

            float totalMoneyValue = Float.parseFloat(((LegalPersonItem2)getItem(position)).tab2CircleValue);
            float foreignerMoneyValue = Float.parseFloat(((LegalPersonItem2)getItem(position)).tab2SquareValue);
            float securitiesMoneyValue = Float.parseFloat(((LegalPersonItem2)getItem(position)).tab2StarValue);

            String string = "";

            if (totalMoneyValue > foreignerMoneyValue && foreignerMoneyValue > securitiesMoneyValue)
            {
                string = owner.getString(StringIds.Circle) + ">" + owner.getString(StringIds.Square) + ">" + owner.getString(StringIds.Star);
            }
            else if (foreignerMoneyValue > totalMoneyValue && totalMoneyValue > securitiesMoneyValue)
            {
                string = owner.getString(StringIds.Square) + ">" + owner.getString(StringIds.Circle) + ">" + owner.getString(StringIds.Star);
            }
            else if (totalMoneyValue > securitiesMoneyValue && securitiesMoneyValue > foreignerMoneyValue)
            {
                string = owner.getString(StringIds.Circle) + ">" + owner.getString(StringIds.Star) + ">" + owner.getString(StringIds.Square);
            }
            else if (securitiesMoneyValue > totalMoneyValue && totalMoneyValue > foreignerMoneyValue)
            {
                string = owner.getString(StringIds.Star) + ">" + owner.getString(StringIds.Circle) + ">" + owner.getString(StringIds.Square);
            }
            else if (foreignerMoneyValue > securitiesMoneyValue && securitiesMoneyValue > totalMoneyValue)
            {
                string = owner.getString(StringIds.Square) + ">" + owner.getString(StringIds.Star) + ">" + owner.getString(StringIds.Circle);
            }
            else if (securitiesMoneyValue > foreignerMoneyValue && foreignerMoneyValue > totalMoneyValue)
            {
                string = owner.getString(StringIds.Star) + ">" + owner.getString(StringIds.Square) + ">" + owner.getString(StringIds.Circle);
            }

            DimensionTextUtility.setFittedText(viewHolder.dataDView, string, owner.itemWidth, DimensionTextUtility.scaleDp(owner.activity, 14));
        }

        // Marks that the list has drawn a row. QueryResultCallback2 clears this flag when new data
        // arrives, and ListModeHandler keeps re-posting its layout message until getView sets it
        // again.
        owner.isDiagramShown = true;
        return convertView;
    }
}
