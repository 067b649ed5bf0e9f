package com.drateto.trade.vote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the vote side menu: one title each, with a key naming the item and a state ("1" enabled).
 */
class VoteMenuAdapter extends BaseAdapter {
    final VoteMainFragment2 owner;
    private final String[] titles;
    private String[] states;
    private String[] keys;
    private View menuView;

    VoteMenuAdapter(VoteMainFragment2 owner, String[] titles) {
        this.owner = owner;
        this.titles = titles;
    }

    void setItemStates(String[] states) {
        this.states = states;
    }

    void setItemKeys(String[] keys) {
        this.keys = keys;
    }

    void setMenuView(View menuView) {
        this.menuView = menuView;
    }

    View getMenuView() {
        return menuView;
    }

    String getItemKey(int position) {
        return keys == null || position >= keys.length ? "" : keys[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return states == null || position >= states.length || "1".equals(states[position]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(owner.activity);
        row.setText(titles[position]);
        row.setEnabled(isEnabled(position));
        row.setTag(getItemKey(position));
        return row;
    }
}
