/*
 * Feeds search results to a list whose rows show an add icon, a code, a name and, for some market
 * types, an interrelated button. Row sizes are copied from the search view when the adapter is
 * created. Each bind attaches fresh listeners, keyed by position, for the add icon, the row and
 * the interrelated button. requestInterrelated sends the related queries, and their callbacks
 * share requestCount and hasMatch with SearchResultRunnable, which is posted to handler.
 */
package com.drateto.function.financelist;

import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;

import java.util.ArrayList;

class SearchResultAdapter extends BaseAdapter {
    final CommonSearchView searchView;

    private ArrayList<STKItem> results;
    private int rowHeight;
    private int codeWidth;
    private int addIconSize;
    private int nameWidth;

    /**
     * Counts the answers received for the current interrelated search; callbacks add one per
     * answer, and the outcome is decided at 4.
     */
    int requestCount = 0;

    /**
     * Records whether the current interrelated search has already led to showing results; it is
     * reset together with requestCount before each search.
     */
    boolean hasMatch = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the adapter, so
     * posted runnables run on that thread.
     */
    Handler handler = new Handler();

    Runnable resultRunnable = new SearchResultRunnable(this);

    public SearchResultAdapter(CommonSearchView searchView) {
        this.searchView = searchView;
        // The sizes are read once, so later changes to the search view's dimensions do not reach
        // an existing adapter.
        this.rowHeight = searchView.actionBarHeight;
        this.codeWidth = searchView.tabWidth;
        this.addIconSize = searchView.tabHeight;
        this.nameWidth = searchView.remainingWidth;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (results == null) ? 0 : results.size();
    }

    public void setItems(ArrayList<STKItem> items) {
        // Clearing the old list also empties any list a caller got earlier from getItems, because
        // getItems returns this same reference.
        if (results != null) {
            results.clear();
        }
        if (items == null) {
            results = null;
        } else {
            results = new ArrayList<>();
            // A missing IsFromAlertSetting reads as false and keeps every item. When it is true,
            // only items with an alert setting stay; for example, 5 items of which 2 have alerts
            // give 2 rows.
            boolean isFromAlert = searchView.arguments.getBoolean("IsFromAlertSetting");
            for (int i = 0; i < items.size(); i++) {
                if (isFromAlert) {
                    if (AppHelper.hasAlertSetting(searchView.activity, items.get(i)))
                        results.add(items.get(i));
                } else {
                    results.add(items.get(i));
                }
            }
        }
    }

    public ArrayList<STKItem> getItems() {
        return results;
    }

    @Override
    public Object getItem(int position) {
        // This relies on position being below getCount; with null results it throws
        // NullPointerException.
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        if (convertView == null) {
            holder = new ResultViewHolder(searchView);
            // Inflating against parent without attaching still gives the root layout params, so
            // its height can be set on the next line.
            convertView = searchView.activity.getLayoutInflater().inflate(LayoutIds.item_common_search_v2, parent, false);
            convertView.getLayoutParams().height = rowHeight;
            holder.addIcon = (ImageView) convertView.findViewById(ViewIds.add_custom);
            holder.addIcon.getLayoutParams().width = addIconSize;
            holder.addIcon.getLayoutParams().height = addIconSize;
            holder.codeText = (TextView) convertView.findViewById(ViewIds.code);
            holder.codeText.getLayoutParams().width = codeWidth;
            holder.codeText.getLayoutParams().height = rowHeight;
            holder.codeText.setGravity(Gravity.CENTER_VERTICAL);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.name);
            holder.nameText.getLayoutParams().width = nameWidth;
            holder.nameText.getLayoutParams().height = rowHeight;
            holder.nameText.setGravity(Gravity.CENTER_VERTICAL);
            holder.interrelatedButton = (DratetoButton) convertView.findViewById(ViewIds.interrelated);
            // The height is the scaled 12dp plus twice the scaled 10dp; if scaleDp gives 2px per
            // dp, that is 24 + 40 = 64px.
            holder.interrelatedButton.getLayoutParams().height = (int) (
                    DimensionTextUtility.scaleDp(searchView.activity, 12)
                            + DimensionTextUtility.scaleDp(searchView.activity, 10) * 2.0F
            );
            holder.interrelatedButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.TEXT_COLOR));
            holder.interrelatedButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
            holder.interrelatedButton.setBackgroundResource(DrawableRes.btn_common_search_view_v2_interrelated);
            holder.interrelatedButton.setText(searchView.labels.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_INTERRELATED"));
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        // A recycled row keeps the previous item's content, so every field is reset before the new
        // item is bound.
        holder.addIcon.setBackgroundResource(0);
        holder.codeText.setText("");
        holder.nameText.setText("");
        holder.interrelatedButton.setVisibility(View.GONE);
        // Only market types 01, 02 and ZZ show the interrelated button; a null market type leaves
        // it hidden.
        if (((STKItem) getItem(position)).marketType != null && (
                ((STKItem) getItem(position)).marketType.equals("01") || ((STKItem) getItem(position)).marketType.equals("02") || ((STKItem) getItem(position)).marketType.equals("ZZ"))
        )
            holder.interrelatedButton.setVisibility(View.VISIBLE);
        holder.addIcon.setBackgroundResource(DrawableRes.btn_add);
        // New listeners are made on each bind so they carry the current position, since a recycled
        // row may now show another item.
        holder.addIcon.setOnClickListener(new AddItemClickListener(this, position));
        DimensionTextUtility.setFittedTextColor(
                holder.codeText, ((STKItem) getItem(position)).code, this.codeWidth,
                DimensionTextUtility.scaleDp(searchView.activity, 16),
                SkinUtility.getSkinColor(ThemeKeys.TEXT_COLOR));
        DimensionTextUtility.setFittedTextColor(
                holder.nameText, ((STKItem) getItem(position)).name, this.nameWidth,
                DimensionTextUtility.scaleDp(searchView.activity, 16),
                SkinUtility.getSkinColor(ThemeKeys.TEXT_COLOR));
        convertView.setOnClickListener(new ResultItemClickListener(this, position));
        holder.interrelatedButton.setOnClickListener(new InterrelatedClickListener(this, position));

        return convertView;
    }

    final void requestInterrelated(String code, String market, String type) {
        int result = PublishTelegram.getInstance().query("S",
                TelegramRequestBuilder.getInstance().buildRelatedQuery("A", code, type, "1", "100"),
                new SearchRequestCallback(this, type));
        // A negative return from query is turned into an error message by AppHelper and shown as a
        // toast.
        if (result < 0)
            ToastUtility.showToast(searchView.activity, AppHelper.getErrorMessage(searchView.activity, result));
    }
}
