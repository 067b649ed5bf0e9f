/*
 * Draws RiskHedgingResultFragment.resultRows as a list of horizontal rows of TextViews, one list
 * item per row. Row 0 is the header: every element is drawn and each cell can be clicked to sort.
 * Other rows skip element 0, so data element i sits under header column i - 1 and uses
 * columnWidths[i - 1]; measureColumns and RowComparator use the same offset. Each call builds new
 * views and ignores convertView. Cell colours depend on the column: the sign of a number, the
 * fragment's strategyType, or a fixed colour.
 */
package com.drateto.function;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressWarnings("all")
class ResultTableAdapter extends BaseAdapter
{

    final RiskHedgingResultFragment fragment;

    public ResultTableAdapter(RiskHedgingResultFragment ref)
    {
        super();
        fragment = ref;
    }

    @Override
    public int getCount()
    {
        // Includes the header row that the fragment inserts at position 0.
        return fragment.resultRows.size();
    }

    @Override
    public Object getItem(int position)
    {
        // No item object is exposed, because getView reads its row by position straight from the
        // fragment.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LinearLayout layout = new LinearLayout(fragment.activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        String[] rowData = fragment.resultRows.get(position);
        if (position == 0)
        {

            for (int index = 0; index < rowData.length; index++)
            {
                TextView header = new TextView(fragment.activity);
                header.setSingleLine();
                header.setGravity(Gravity.CENTER);
                // The view id is the column index, and HeaderClickListener reads it back as the
                // sort column.
                header.setId(index);
                // The text size uses textScale from requestPage, the same size that measureColumns
                // measured with, so the text fits the computed widths.
                header.setTextSize(COMPLEX_UNIT_SP, 18 * fragment.textScale);
                header.setWidth(fragment.columnWidths[index]);
                // sortColumn starts at -1 and matches no header, so every header is white until a
                // click.
                if (fragment.sortColumn == index)
                {
                    header.setTextColor(Color.BLUE);
                    if (fragment.sortOrder == 1)
                    {
                        header.setText(rowData[index] + "");
                    }
                    else if (fragment.sortOrder == 2)
                    {
                        header.setText(rowData[index] + "");
                    }
                }
                else
                {
                    header.setTextColor(Color.WHITE);
                    header.setText(rowData[index]);
                }

                // Each header cell gets its own listener, and all of them act on this adapter's
                // fragment state.
                header.setOnClickListener(new HeaderClickListener(this));

                header.setPadding(5, 0, 0, 5);
                layout.setPadding(0, 5, 0, 0);
                layout.setBackgroundColor(Color.GRAY);
                layout.addView(header);
            }
        }
        else
        {
            // Example: with a 12-name header, a data row of 13 elements fills columns 0 to 11 from
            // elements 1 to 12.
            for (int index = 1; index < rowData.length; index++)
            {
                TextView textView = new TextView(fragment.activity);
                textView.setSingleLine();
                textView.setTextSize(COMPLEX_UNIT_SP, 18 * fragment.textScale);
                textView.setText(rowData[index]);
                textView.setWidth(fragment.columnWidths[index - 1]);
                textView.setPadding(5, 0, 0, 5);

                // The cases follow the element index, not the header index, so case 2 is header
                // column 1.
                switch (index)
                {
                    case 1:
                        textView.setTextColor(Color.WHITE);
                        textView.setGravity(Gravity.CENTER);
                        break;
                    case 2:

                        textView.setGravity(Gravity.RIGHT);
                        // Elements 2 and 3 must parse as floats, or getView throws
                        // NumberFormatException. Positive values get the blue tint, negative the
                        // magenta tint and zero yellow.
                        if (Float.parseFloat(rowData[index]) > 0)
                        {
                            textView.setTextColor(Color.rgb(100, 100, 255));
                        }
                        else if (Float.parseFloat(rowData[index]) < 0)
                        {
                            textView.setTextColor(Color.rgb(255, 100, 255));
                        }
                        else
                        {
                            textView.setTextColor(Color.YELLOW);
                        }
                        break;
                    case 3:

                        textView.setGravity(Gravity.RIGHT);
                        if (Float.parseFloat(rowData[index]) > 0)
                        {
                            textView.setTextColor(Color.rgb(100, 100, 255));
                        }
                        else if (Float.parseFloat(rowData[index]) < 0)
                        {
                            textView.setTextColor(Color.rgb(255, 100, 255));
                        }
                        else
                        {
                            textView.setTextColor(Color.YELLOW);
                        }
                        break;
                    case 4:

                        textView.setGravity(Gravity.CENTER);
                        // This colour follows the whole query's strategyType, not the row: 1 is
                        // red, 2 is green, anything else white. strategyType must be an integer
                        // string.
                        if (Integer.parseInt(fragment.strategyType) == 1)
                        {
                            textView.setTextColor(Color.RED);
                        }
                        else if (Integer.parseInt(fragment.strategyType) == 2)
                        {
                            textView.setTextColor(Color.GREEN);
                        }
                        else
                        {
                            textView.setTextColor(Color.WHITE);
                        }
                        break;
                    case 5:
                        textView.setTextColor(Color.GREEN);
                        textView.setGravity(Gravity.CENTER);
                        break;
                    case 6:

                        // Elements 6 and 7 use the same right-aligned yellow style. Elements 8, 10
                        // and 12 are right-aligned white, and 9 is centred white.
                        textView.setGravity(Gravity.RIGHT);
                        textView.setTextColor(Color.YELLOW);
                        break;
                    case 7:

                        textView.setGravity(Gravity.RIGHT);
                        textView.setTextColor(Color.YELLOW);
                        break;
                    case 8:

                        textView.setGravity(Gravity.RIGHT);
                        textView.setTextColor(Color.WHITE);
                        break;
                    case 9:

                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(Color.WHITE);
                        break;
                    case 10:

                        textView.setGravity(Gravity.RIGHT);
                        textView.setTextColor(Color.WHITE);
                        break;
                    case 11:

                        textView.setGravity(Gravity.CENTER);
                        if (rowData[index].contains("") == true)
                        {
                            textView.setTextColor(Color.rgb(255, 100, 255));
                        }
                        else if (rowData[index].contains("") == true)
                        {
                            textView.setTextColor(Color.rgb(100, 100, 255));
                        }
                        else
                        {
                            textView.setTextColor(Color.WHITE);
                        }
                        break;
                    case 12:

                        textView.setGravity(Gravity.RIGHT);
                        textView.setTextColor(Color.WHITE);
                }
                layout.addView(textView);
            }

        }
        return layout;
    }
}
