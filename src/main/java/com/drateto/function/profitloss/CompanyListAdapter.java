/*
 * Feeds a list of label and value rows built from the first element of the response's root.item
 * array. setData must run first: it stores that element, chooses which keys to read and refreshes
 * pixel sizes. getCount and getView then read the stored item by position through the key array.
 * With newStockDetail3 set, seven fixed rows use the titles array. Otherwise every field gets a
 * row labelled from the labels object. The row keyed g is parsed as an underlying, gets a
 * clickable StockLinkSpan and an add button wired to AddClickListener.
 */
package com.drateto.function.profitloss;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyListAdapter extends BaseAdapter {
    final CompanyFragment fragment;
    /**
     * Indexed by list position. The default 23 letters match the labels built in setData, and
     * setData swaps in a seven-key list when newStockDetail3 is set.
     */
    String[] keys = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w"};
    JSONObject labels;
    private JSONObject response;
    private JSONObject item;

    private final int textColor;
    private final int backgroundColor;
    private final int linkColor;
    private final int accentColor;
    /**
     * Used only in newStockDetail3 mode, in the same order as the seven keys set in setData, so
     * titles[i] labels keys[i].
     */
    private String[] titles;
    private int textSize;
    private int iconSize;

    CompanyListAdapter(CompanyFragment fragment) {
        this.fragment = fragment;
        textColor = -1973791;
        backgroundColor = -15657962;
        linkColor = -15954993;
        accentColor = -14142665;
        titles = new String[]{"權證類別", "申請機構", "履約開始", "履約截止", "最後交易", "到期日", "發行數量"};
    }

    /**
     * A JSON error sets item to null, so getCount returns zero rows. A null response leaves item
     * at its earlier value. Labels are only built in the default mode.
     */
    public void setData(JSONObject data) {
        response = data;

        try {
            if (response != null) {
                item = response.getJSONObject("root").getJSONArray("item").getJSONObject(0);
            }

            if (fragment.newStockDetail3) {
                keys = new String[]{"c", "d", "j", "k", "h", "i", "l"};
            } else {
                labels = new JSONObject("{\"a\": \"權證代號\"," +
                        "\"b\": \"權證簡稱\"," +
                        "\"c\": \"權證類別\"," +
                        "\"d\": \"申請機構\"," +
                        "\"e\": \"英文簡稱\"," +
                        "\"f\": \"履約方式\"," +
                        "\"g\": \"權證標的\"," +
                        "\"h\": \"最後交易\"," +
                        "\"i\": \"到期日\", " +
                        "\"j\": \"履約開始\"," +
                        "\"k\": \"履約截止\"," +
                        "\"l\": \"發行數量\"," +
                        "\"m\": \"上市櫃日期\", " +
                        "\"n\": \"原始履約價格\"," +
                        "\"o\": \"原始履約指數\"," +
                        "\"p\": \"原始限制指數\"," +
                        "\"q\": \"原始限制價格\"," +
                        "\"r\": \"最新履約價格\"," +
                        "\"s\": \"最新限制價格\"," +
                        "\"t\": \"最新履約指數\"," +
                        "\"u\": \"最新限制指數\"," +
                        "\"v\": \"原始履約配發標的證券單位數\", " +
                        "\"w\": \"最新履約配發標的證券單位數\"}");
            }
        } catch (JSONException e) {
            item = null;
        }

        // Sizes are recomputed from dp to pixels on each call. getView applies them only when it
        // inflates a new row, so recycled rows keep the sizes they were created with.
        textSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 14);
        iconSize = (int) DimensionTextUtility.scaleDp(fragment.activity, 20);
    }

    @Override
    public int getCount() {
        int result = 0;

        try {
            if (item != null) {
                // In the default mode the row count is the item's field count, not the length of
                // keys, e.g. an item with 23 fields gives 23 rows.
                result = fragment.newStockDetail3 ? 7 : item.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    public Object getItem(int position) {
        // Rows are built straight from keys and item, so no row object is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyItemHolder holder;
        // A new row is inflated and styled once and its holder stored as the tag. Recycled rows
        // reuse that holder and only update its position.
        if (convertView == null) {
            holder = new CompanyItemHolder(fragment);

            convertView = fragment.activity.getLayoutInflater().inflate(LayoutIds.sp_new_w_company_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.item_title);
            holder.titleView.setTextColor(textColor);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.contentView = (TextView) convertView.findViewById(ViewIds.item_content);
            holder.contentView.setTextColor(textColor);
            holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.addButton = (ImageView) convertView.findViewById(ViewIds.add_custom);
            holder.addButton.getLayoutParams().width = iconSize;
            holder.addButton.getLayoutParams().height = iconSize;
            holder.bottomLine = convertView.findViewById(ViewIds.bottom_line);
            holder.position = position;

            convertView.setBackgroundColor(backgroundColor);
            convertView.setTag(holder);
        } else {
            holder = (CompanyItemHolder) convertView.getTag();
            holder.position = position;
        }

        if (item != null && item.optString(keys[position]) != null) {
            if (fragment.newStockDetail3) {
                holder.titleView.setText(titles[position]);
                holder.contentView.setTextColor(textColor);
                // An empty value is shown as a dash.
                holder.contentView.setText(item.optString(keys[position]).length() > 0 ? item.optString(keys[position]) : "-");
                holder.addButton.setVisibility(View.GONE);
                holder.addButton.setOnClickListener(null);
                // Only the seventh row turns the bottom line on. Nothing here turns it off again.
                if (position == 6) {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }
            } else if (keys[position].equals("g")) {
                holder.titleView.setText(labels.optString(keys[position]));
                holder.contentView.setTextColor(linkColor);

                String champion = item.optString(keys[position]).length() > 0 ? item.optString(keys[position]) : "-";
                holder.contentView.setText(champion);

                // the underlying is given as "name(code)"
                final String name;
                final String code;
                // A dash or a bare "()" means there is no underlying, so no link or add action is
                // attached.
                if (champion.equals("-") || champion.equals("()")) {
                    code = null;
                    name = null;
                } else {
                    // Example: "ABC(1234)" gives code "1234" and name "ABC". The code is the text
                    // between the first "(" and the first ")", and the name is the text before the
                    // "(".
                    code = champion.substring(champion.indexOf("(") + 1, champion.indexOf(")"));
                    name = champion.substring(0, champion.indexOf("("));
                }
                if (code != null && !code.equals("()")) {
                    // The whole text becomes one clickable span plus a color span.
                    // LinkMovementMethod lets the TextView pass taps to the span, and the
                    // transparent highlight hides the pressed background.
                    SpannableString spanString = new SpannableString(champion);
                    StockLinkSpan spanData = new StockLinkSpan(this, code, name);
                    spanString.setSpan(spanData, 0, champion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new ForegroundColorSpan(linkColor), 0, champion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.contentView.setText(spanString);
                    holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.contentView.setHighlightColor(Color.TRANSPARENT);
                }


                holder.addButton.setBackgroundResource(DrawableRes.btn_add);
                holder.addButton.setVisibility(View.VISIBLE);
                if (code != null && !code.equals("()")) {
                    // A new listener is bound on every call, so a recycled view always targets
                    // this row's code.
                    holder.addButton.setOnClickListener(new AddClickListener(this, position, code));
                } else {
                    holder.addButton.setOnClickListener(null);
                }
            } else {
                holder.titleView.setText(labels.optString(keys[position]));
                holder.contentView.setTextColor(textColor);
                holder.contentView.setText(item.optString(keys[position]).length() > 0 ? item.optString(keys[position]) : "-");
                // Plain rows hide the add button and drop any listener left on this recycled view
                // by an earlier g row.
                holder.addButton.setVisibility(View.GONE);
                holder.addButton.setOnClickListener(null);
            }
        }

        return convertView;
    }

}
