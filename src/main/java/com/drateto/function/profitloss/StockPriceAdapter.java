/*
 * Feeds the price table, one row per field of the first item under root.item in the reply JSON.
 * setData must run before the list asks for rows, because it sets the row object, the labels, the
 * key list and the text size. In the full mode rows are labelled from an inline key-to-label JSON
 * and cover keys "b" to "r". When the fragment's newStockDetail3 is set, the table shrinks to five
 * rows that use the titles array and keys "n" to "r". getView builds or reuses a row and writes
 * fitted text into it.
 */
package com.drateto.function.profitloss;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.StockItemUtils;

import org.json.JSONException;
import org.json.JSONObject;

class StockPriceAdapter extends BaseAdapter {
    final StockPriceFragment fragment;
    JSONObject labelsJson;
    private JSONObject dataJson;
    private JSONObject itemJson;
    private final int colorHighlight;
    private final int colorBackground;
    private final int colorLine;
    private int titleWidth;
    private int contentWidth;
    private int contentTextSize;
    private String[] titles;
    /**
     * Row position maps to a field key here, so position 0 reads "b" and position 16 reads "r".
     */
    String[] keys = new String[]{
        "b",
        "c",
        "d",
        "e",
        "f",
        "g",
        "h",
        "i",
        "j",
        "k",
        "l",
        "m",
        "n",
        "o",
        "p",
        "q",
        "r"
    };

    StockPriceAdapter(StockPriceFragment fragment) {
        super();
        this.fragment = fragment;
        colorHighlight = -1973791;
        colorBackground = -15657962;
        colorLine = -14142665;

        // Titles get 40% and values 60% of the screen width, for example 432 and 648 px on a 1080
        // px screen.
        titleWidth = (int) DimensionTextUtility.getScreenWidth(fragment.activity) * 4 / 10;
        contentWidth = (int) DimensionTextUtility.getScreenWidth(fragment.activity) * 6 / 10;
        // These five titles line up with the five keys used when newStockDetail3 is set.
        titles = new String[]{"週轉率(%)", "報酬率(%)", "本益比", "總市值(仟元)", "發行股數(張)"};
    }

    public void setData(JSONObject dataJson) {
        this.dataJson = dataJson;
        try {
            if (dataJson != null) {
                // Only the first item of the array is shown; when the argument is null, itemJson
                // is not changed.
                this.itemJson = this.dataJson.getJSONObject("root").getJSONArray("item").getJSONObject(0);
            }

            // The label map is built only in the full mode, and the key array is replaced with
            // five keys only in the short mode.
            if (!fragment.newStockDetail3) {
                labelsJson = new JSONObject("{\"b\": \"收盤價(元)\",\"c\": \"漲跌價\",\"d\": \"漲跌幅(%)\",\"e\": \"開盤價(元)\",\"f\": \"最高價(元)\",\"g\": \"最低價(元)\",\"h\": \"成交量(張)\",\"i\": \"成交值(仟元)\",\"j\": \"成交筆數\",\"k\": \"最後委買價\",\"l\": \"最後委賣價\",\"m\": \"盤後交易量\",\"n\": \"週轉率(%)\",\"o\": \"報酬率(%)\",\"p\": \"本益比\",\"q\": \"總市值(仟元)\",\"r\": \"發行股數(張)\"}");
            } else {
                keys = new String[]{"n", "o", "p", "q", "r"};
            }
        } catch (JSONException e) {
            // A reply without root.item makes getCount return 0, so the table is empty.
            itemJson = null;
        }

        // Text size is set here rather than in the constructor, so rows built before the first
        // setData call get size 0.
        contentTextSize = (int) DimensionTextUtility.scaleDp(fragment.activity,16);
    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            if (itemJson != null) {
                // The full mode counts one row per item field less one, for example 18 fields ("a"
                // plus "b" to "r") give 17 rows. The short mode always gives 5 rows.
                count = fragment.newStockDetail3 ? 5 : itemJson.length() - 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockItemHolder holder;
        // A new row is styled once and tagged with its holder; a recycled row only gets its new
        // position.
        if (convertView == null) {
            holder = new StockItemHolder(fragment);
            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.sp_new_w_price_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.item_title);
            holder.titleView.setTextColor(-1973791);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            holder.contentView = (TextView) convertView.findViewById(ViewIds.item_content);
            holder.contentView.setTextColor(-1973791);
            holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            holder.position = position;
            holder.bottomLine = convertView.findViewById(ViewIds.bottom_line);
            // Each row is fixed at 32 dp high.
            convertView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(fragment.activity, 32);
            convertView.setBackgroundColor(-15657962);
            convertView.setTag(holder);

        } else {
            holder = (StockItemHolder) convertView.getTag();
            holder.position = position;
        }

        if (fragment.newStockDetail3) {
            DimensionTextUtility.setFittedText(holder.titleView, this.titles[position], titleWidth, contentTextSize);
            // An empty field shows "-" instead of a blank cell.
            DimensionTextUtility.setFittedTextColor(holder.contentView, itemJson.optString(keys[position]).length() > 0
                ? itemJson.optString(keys[position]) : "-", contentWidth, contentTextSize, -1973791);

            // Position 4 is the last of the five short-mode rows, so only it shows the divider.
            if (position == 4) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }

        } else {
            // optString returns "" for a missing key, so a missing field is shown as "-" and not
            // skipped.
            if (itemJson != null && itemJson.optString(keys[position]) != null) {
                if (keys[position].equals("c")) {
                    holder.titleView.setText(labelsJson.optString(keys[position]));
                    DimensionTextUtility.setFittedText(holder.titleView, labelsJson.optString(keys[position]), titleWidth, contentTextSize);
                    // the price change is colored by its sign against 0.00
                    if (itemJson.optString(keys[position]).length() > 0) {
                        DimensionTextUtility.setFittedTextColor(holder.contentView, itemJson.optString(keys[position]), contentWidth, contentTextSize, StockItemUtils.compareColor("0.00", itemJson.optString(keys[position])));
                    } else {
                        // Here the width is recomputed from the screen with the same 60% rule that
                        // gave contentWidth.
                        DimensionTextUtility.setFittedTextColor(holder.contentView, "-", (int) DimensionTextUtility.getScreenWidth(fragment.activity) * 6 / 10, contentTextSize, -1973791);
                    }

                } else {
                    holder.titleView.setText(labelsJson.optString(keys[position]));
                    DimensionTextUtility.setFittedText(holder.titleView, labelsJson.optString(keys[position]), titleWidth, contentTextSize);
                    DimensionTextUtility.setFittedTextColor(holder.contentView, itemJson.optString(keys[position]).length() > 0 ? itemJson.optString(keys[position]) : "-", contentWidth, contentTextSize, -1973791);
                }
            }
        }

        return convertView;
    }
}
