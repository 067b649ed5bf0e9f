/*
 * Shows news items as rows with a title and a date. The item count and each row's text come from
 * the owning fragment's newsItems list. The list is read on each call, so rows follow that list's
 * current contents after a data change is signalled. Rows are recycled through a NewsViewHolder
 * kept as the view's tag.
 */
package com.drateto.function.mtkeasy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;

import java.util.ArrayList;

class NewsAdapter extends BaseAdapter {
    private ArrayList<CellItem> items = new ArrayList<>();
    final NewsFragment fragment;

    public NewsAdapter(NewsFragment fragment, ArrayList list) {
        super();
        this.fragment = fragment;
        items = list;
    }

    @Override
    public int getCount() {
        // Reads the fragment's list directly, so newsItems must be assigned before this adapter is
        // attached to a list view.
        return fragment.newsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.newsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder vh;

        // A new row is inflated and its title and date views are found once; recycled rows reuse
        // the tagged holder.
        if(convertView == null) {
            vh = new NewsViewHolder(fragment);

            convertView = LayoutInflater.from(fragment.activity).inflate(
                    LayoutIds.easy_news_adapter_layout,
                    parent,
                    false);

            vh.titleView = (TextView)convertView.findViewById(ViewIds.mail_title);
            vh.dateView = (TextView)convertView.findViewById(ViewIds.mail_date);

            convertView.setTag(vh);
        }
        else
            vh = (NewsViewHolder) convertView.getTag();

        // Title and date are set again on every bind, so a recycled row never keeps text from its
        // previous position.
        vh.titleView.setText(fragment.newsItems.get(position).title);
        vh.dateView.setText(fragment.newsItems.get(position).date);

        return convertView;
    }
}
