/*
 * Adapts news entries for FrameMenuFragment's list: each NameValuePair becomes one row, with the
 * name shown as the date text and the value as the content. Rows are inflated once, sized to the
 * owner's itemHeight, and reused through a NewsItemHolder kept in the view tag. setItems only
 * swaps the list reference, so the caller must notify the adapter afterwards, as
 * ViewUpdateHandler's message 4 does.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.utility.DimensionTextUtility;

import java.util.List;

import org.apache.http.NameValuePair;

public class NewsListAdapter4 extends BaseAdapter {
    List<NameValuePair> items;
    final FrameMenuFragment owner;

    protected NewsListAdapter4(FrameMenuFragment fragment) {
        owner = fragment;
    }

    public void setItems(List<NameValuePair> data) {
        items = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows until setItems supplies
        // data.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsItemHolder holder;
        if (convertView == null) {
            holder = new NewsItemHolder(owner);
            LayoutInflater inflater = owner.activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.main_news_listview_adapter, parent, false);
            // The height is forced only when a row is inflated; reused rows keep the height they
            // were given then.
            convertView.getLayoutParams().height = owner.itemHeight;
            holder.container = (LinearLayout) convertView;
            holder.dateText = (TextView) convertView.findViewById(R.id.main_new_datetext);
            holder.contentText = (TextView) convertView.findViewById(R.id.main_new_content_text);
            convertView.setTag(holder);
        } else {
            holder = (NewsItemHolder) convertView.getTag();
        }
        // Clears any touch listener a recycled row may carry, so every bound row falls back to
        // default touch handling.
        convertView.setOnTouchListener(null);
        holder.position = position;
        // The unit is pixels, so the scaled value is applied as raw pixels.
        holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(owner.activity, 12));
        holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(owner.activity, 12));
        // Wrapping is reset on every bind so that long content text shows in full, with no
        // ellipsis.
        holder.contentText.setSingleLine(false);
        holder.contentText.setEllipsize(null);
        if (items != null) {
            holder.dateText.setText(items.get(position).getName());
            holder.contentText.setText(items.get(position).getValue());
        } else {
            holder.dateText.setText("");
            holder.contentText.setText("");
        }
        return convertView;
    }
}
