/*
 * Feeds NewsFragment's newsRows to the list, one row per entry, each with a time label and a
 * headline. The font size comes from the constructor or setFontSize and is applied on every bind,
 * so a data change redraws the rows at the new size.
 */
package com.drateto.function;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.object.NewsViewHolder;

class NewsListAdapter extends BaseAdapter {
    final NewsFragment fragment;
    private float fontSize;


    public NewsListAdapter(NewsFragment newsFragment, float fontSize) {
        super();
        this.fragment = newsFragment;
        this.fontSize = fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public int getCount() {
        // Returns 0 while newsRows is still null, before the list reply arrives.
        return this.fragment.newsRows != null ? this.fragment.newsRows.length
                : 0;
    }

    @Override
    public Object getItem(int position) {
        // Items are identified only by position; the row data is read straight from newsRows.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holderView = null;

        // New row views get a NewsViewHolder stored as their tag; recycled views reuse it.
        if (convertView == null) {
            convertView = this.fragment.activity.getLayoutInflater().inflate(
                    R.layout.news_row, parent, false);

            holderView = new NewsViewHolder(convertView);

            convertView.setTag(holderView);

            holderView.setView(convertView);
        } else {
            holderView = (NewsViewHolder) convertView.getTag();

        }

        TextView date = holderView.getDateView();
        TextView content = holderView.getContentView();

        date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

        // Column 0 needs at least 12 characters; "abcdefghijkl" shows as "ef/gh ij:kl".
        date.setText(
                        this.fragment.newsRows[position][0].substring(4, 6) + "/"
                        + this.fragment.newsRows[position][0].substring(6, 8) + " "
                        + this.fragment.newsRows[position][0].substring(8, 10) + ":"
                        + this.fragment.newsRows[position][0].substring(10, 12));


        content.setText(this.fragment.newsRows[position][4]);

        return convertView;
    }
}
